/*
 * Builds a scored stage that queues an AddBlock of 3, SubtractBlocks of 2, 3 and 4, and a
 * RepeatTimesBlock of 2. Like CalculatorStage228, it attaches a disabled starting script in which
 * a RepeatUntilArriveBlock3, here of 3, holds a disabled EventWaitBlock of 3. createBoard nests a
 * repeat-times loop of 3 inside that repeat-until loop, with an AddBlock of 3 and a SubtractBlock
 * of 2 as the inner body, then adds a SubtractBlock of 2 on root. addLevels reports six ids.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.caltevan.blocks.script.model.BlockContainer;

public final class CalculatorStage229 extends ScoredStage {

    public CalculatorStage229(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        super(context, index, level, stage, 1);

        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 4));
        // The queued repeat piece uses 2, while the board's inner loop uses 3.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // The 3 matches the board's repeat-until block. Here the loop holds only the wait block.
        final RepeatUntilArriveBlock3 repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 3);
        repeatUntilArriveBlock.setEnabled(false);

        root.addBlock(repeatUntilArriveBlock);

        final Brick waitBlock = EventWaitBlock.create(context, this, 3);
        waitBlock.setEnabled(false);

        // The wait block is added inside the loop, so root ends with the loop.
        repeatUntilArriveBlock.addBlock(waitBlock);

        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // Six ids are reported in ascending order, one call each.
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(514);
        selectionListener.onLevelSelected(605);
        selectionListener.onLevelSelected(613);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 repeatBlock = RepeatUntilArriveBlock3.create(context, this, 3);
        root.addBlock(repeatBlock);


        RepeatTimesBlock repeatTimesBlock3 = RepeatTimesBlock.create(context, 3);
        // The inner loop is added to repeatBlock, so it sits inside the outer loop and is the
        // outer loop's only block.
        repeatBlock.addBlock(repeatTimesBlock3);
        repeatTimesBlock3.addBlock(AddBlock.create(context, this, 3));

        // The inner body pairs the AddBlock of 3 with a SubtractBlock of 2, in that order.
        repeatTimesBlock3.addBlock(SubtractBlock.create(context, this, 2));

        // This SubtractBlock of 2 is added to root, so it comes after the outer loop and is
        // outside both loops.
        root.addBlock(SubtractBlock.create(context, this, 2));

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_9;
    }
}
