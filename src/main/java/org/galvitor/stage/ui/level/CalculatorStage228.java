/*
 * Builds a scored stage that queues an AddBlock of 4, SubtractBlocks of 1, 2 and 3, and a
 * RepeatTimesBlock of 2. The constructor attaches a disabled starting script: a run trigger at
 * (30, 20) and a RepeatUntilArriveBlock3 of 2 that holds a disabled EventWaitBlock of 3.
 * createBoard nests two loops. The outer repeat-until of 2 holds an AddBlock of 4 and then a
 * repeat-times loop of 3 around a SubtractBlock of 1. addLevels reports six ids.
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

public final class CalculatorStage228 extends ScoredStage {

    public CalculatorStage228(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        super(context, index, level, stage, 2);

        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 3));
        // No other repeat count is queued, although the board's loop uses 3.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // This loop is disabled before it is added to root, as the trigger is.
        final RepeatUntilArriveBlock3 repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 2);
        repeatUntilArriveBlock.setEnabled(false);

        root.addBlock(repeatUntilArriveBlock);

        final Brick waitBlock = EventWaitBlock.create(context, this, 3);
        waitBlock.setEnabled(false);

        // The wait block is nested inside the loop rather than placed after it, so root holds only
        // two blocks.
        repeatUntilArriveBlock.addBlock(waitBlock);

        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // Six ids are reported in ascending order, each through its own listener call.
        selectionListener.onLevelSelected(504);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(605);
        selectionListener.onLevelSelected(612);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 repeatBlock = RepeatUntilArriveBlock3.create(context, this, 2);
        root.addBlock(repeatBlock);
        repeatBlock.addBlock(AddBlock.create(context, this, 4));


        RepeatTimesBlock repeatTimesBlock3 = RepeatTimesBlock.create(context, 3);
        // The repeat-times loop is added to repeatBlock, not root, so it sits inside the outer
        // loop after the AddBlock of 4.
        repeatBlock.addBlock(repeatTimesBlock3);
        // The inner body is a single SubtractBlock of 1, which is the only queued subtract value
        // the board uses.
        repeatTimesBlock3.addBlock(SubtractBlock.create(context, this, 1));

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_8;
    }
}
