/*
 * Builds a scored stage that queues AddBlocks of 1 and 2. Instead of calling addDefaultNodes, the
 * constructor builds its own starting script: a disabled run trigger positioned at (30, 20),
 * followed by a disabled AddBlock of 1, attached through attachNode. createBoard lays out the run
 * trigger followed by AddBlocks of 1, 2, 1, 2. addLevels reports 501 and 502.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.caltevan.blocks.script.model.BlockContainer;

public final class CalculatorStage1_10 extends ScoredStage {

    public CalculatorStage1_10(final Context context, final int index, final int level,
        final CalculatorStage stage) {
        // The 6 equals 1 + 2 + 1 + 2, the sum of the four AddBlocks on the board.
        super(context, index, level, stage, 6);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(AddBlock.create(context, this, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        // Only the trigger is given coordinates. The AddBlock added after it is placed with no
        // position set here.
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        // Both starting blocks are disabled before they join the sequence.
        whenRunBlock.setEnabled(false);
        root.addBlock(whenRunBlock);
        final Brick addBlock = AddBlock.create(context, this, 1);
        addBlock.setEnabled(false);
        root.addBlock(addBlock);
        // attachNode is called only after the sequence holds both blocks.
        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        selectionListener.onLevelSelected(501);
        selectionListener.onLevelSelected(502);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));
        // The board opens with the same AddBlock of 1 as the starting script, then repeats the
        // pair 1, 2 twice.
        root.addBlock(AddBlock.create(context, this, 1));
        root.addBlock(AddBlock.create(context, this, 2));
        root.addBlock(AddBlock.create(context, this, 1));
        root.addBlock(AddBlock.create(context, this, 2));

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_1_10;
    }
}
