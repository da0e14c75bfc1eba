/*
 * Builds a scored stage that queues AddBlocks of 1 and 2 and then calls addDefaultNodes. Its board
 * is the run trigger followed by two AddBlocks of 2, so the board's values differ from the set
 * queued in the constructor. addLevels reports two ids, and getDescriptionId returns the text
 * resource.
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

public final class CalculatorStage16 extends ScoredStage {

    public CalculatorStage16(final Context context, final int index, final int level,
                             final CalculatorStage stage) {
        // The 4 equals 2 + 2, the sum of the board's AddBlocks, even though the queued blocks
        // carry 1 and 2.
        super(context, index, level, stage, 4);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(AddBlock.create(context, this, 2));

        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(501);
        // The listener receives two separate calls, 501 first and then 502.
        selectionListener.onLevelSelected(502);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        // Both board blocks use the value 2, so the queued AddBlock of 1 does not appear on the
        // board.
        root.addBlock(AddBlock.create(context, this, 2));
        root.addBlock(AddBlock.create(context, this, 2));
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_6;
    }
}
