/*
 * Works like the two-step stage, except that createBoard places three AddBlocks of 1 after the run
 * trigger. The constructor queues only one AddBlock of 1, a value the board repeats three times,
 * and then calls addDefaultNodes. addLevels reports 501, and getDescriptionId returns this stage's
 * text resource.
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

public final class CalculatorStage13 extends ScoredStage {

    public CalculatorStage13(final Context context, int index, final int level,
                             CalculatorStage stage) {
        // The 3 equals the sum of the board's AddBlock values, 1 + 1 + 1.
        super(context, index, level, stage, 3);

        addPendingNode(AddBlock.create(context, this, 1));

        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(501);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        // The root sequence goes into the container first, and the four blocks are then appended
        // to it in order.
        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        root.addBlock(AddBlock.create(context, this, 1));
        root.addBlock(AddBlock.create(context, this, 1));
        root.addBlock(AddBlock.create(context, this, 1));
        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_3;
    }
}
