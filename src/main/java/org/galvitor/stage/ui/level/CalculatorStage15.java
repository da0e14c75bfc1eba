/*
 * Builds a scored stage from queued AddBlocks of 1 and 3 plus the default nodes. Its board is the
 * run trigger followed by AddBlocks of 1 and 3. addLevels reports 501, addOptionalLevels reports
 * 503, and getDescriptionId picks the matching text resource. The class has the same shape as
 * CalculatorStage14, with 3 where that stage uses 2.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.BlockSequence;
import org.caltevan.blocks.script.model.BlockContainer;

public final class CalculatorStage15 extends ScoredStage {

    public CalculatorStage15(final Context context, final int index, final int level,
                             final CalculatorStage stage) {
        // The 4 equals 1 + 3, the sum of the two AddBlock values on the board.
        super(context, index, level, stage, 4);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(AddBlock.create(context, this, 3));

        addDefaultNodes(context);
    }

    /**
     * This gives an enter code apart from the single addLevels entry, as in CalculatorStage14.
     */
    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        // This reports 503 where CalculatorStage14 reports 502. Neither id appears in either
        // stage's addLevels.
        selectionListener.onLevelSelected(503);
    }

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(501);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        root.addBlock(AddBlock.create(context, this, 1));
        // The second board value is 3, the same value queued second in the constructor.
        root.addBlock(AddBlock.create(context, this, 3));
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_5;
    }
}
