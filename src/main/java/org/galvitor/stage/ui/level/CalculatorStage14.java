/*
 * Builds a scored stage that queues AddBlocks of 1 and 2 before calling addDefaultNodes.
 * createBoard lays out the run trigger followed by those same two values in the same order. The
 * stage reports 501 through addLevels and 502 through addOptionalLevels, so it sends two level ids
 * to listeners. getDescriptionId returns its text resource.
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

public final class CalculatorStage14 extends ScoredStage {

    public CalculatorStage14(final Context context, final int index, final int level,
                             final CalculatorStage stage) {
        // The 3 equals 1 + 2, the values of the two AddBlocks that createBoard places.
        super(context, index, level, stage, 3);

        addPendingNode(AddBlock.create(context, this, 1));
        // This is queued after the 1, matching the order of the blocks on the board.
        addPendingNode(AddBlock.create(context, this, 2));

        addDefaultNodes(context);
    }

    /**
     * Among these stages, only this one and CalculatorStage15 override addOptionalLevels. The code
     * given here is not in the addLevels list.
     */
    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        // CalculatorStage16 reports this same 502 from its addLevels, next to 501.
        selectionListener.onLevelSelected(502);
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

        // Each AddBlock receives this stage along with its value, as the queued ones do.
        root.addBlock(AddBlock.create(context, this, 1));
        root.addBlock(AddBlock.create(context, this, 2));
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_4;
    }
}
