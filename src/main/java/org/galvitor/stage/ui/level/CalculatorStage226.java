/*
 * Builds a scored stage with the widest set of queued pieces in this group: AddBlocks of 3 and 4,
 * SubtractBlocks of 2 and 4, and a RepeatTimesBlock of 2. The constructor attaches a disabled
 * starting script with four blocks on root: a run trigger at (30, 20), an AddBlock of 2, an empty
 * RepeatUntilArriveBlock3 of 6, and an EventWaitBlock of 3. createBoard keeps the first three of
 * these, fills the loop with a SubtractBlock of 2 and an AddBlock of 4, and ends with a
 * repeat-times loop of 3. addLevels reports seven ids.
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

public final class CalculatorStage226 extends ScoredStage {

    public CalculatorStage226(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        // No comment in this stage links the 3 to the board's values.
        super(context, index, level, stage, 3);

        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 4));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // Despite the variable name eventBlock, this is an AddBlock of 2. It matches the first
        // block createBoard places after the trigger.
        final Brick eventBlock = AddBlock.create(context, this, 2);
        eventBlock.setEnabled(false);
        root.addBlock(eventBlock);

        // The 6 matches the repeat-until block on the board, which is left empty here.
        final Brick repeatUntilBlock = RepeatUntilArriveBlock3.create(context, this, 6);
        repeatUntilBlock.setEnabled(false);
        root.addBlock(repeatUntilBlock);

        // The wait block goes on root after the loop. At that position the board has a
        // repeat-times loop instead.
        final Brick repeatUntilBlock2 = EventWaitBlock.create(context, this, 3);
        repeatUntilBlock2.setEnabled(false);
        root.addBlock(repeatUntilBlock2);

        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // Seven ids are reported, each through its own call, in ascending order.
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(504);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(514);
        selectionListener.onLevelSelected(605);
        selectionListener.onLevelSelected(616);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer container = new BlockContainer();

        final BlockSequence root = new BlockSequence(context);
        container.addPendingNode(root);

        root.addBlock(WhenRunClicked.create(context));

        root.addBlock(AddBlock.create(context, this, 2));

        RepeatUntilArriveBlock3 repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 6);
        root.addBlock(repeatUntilArriveBlock);
        // The loop body is a SubtractBlock of 2 followed by an AddBlock of 4, both added after the
        // loop joins root.
        repeatUntilArriveBlock.addBlock(SubtractBlock.create(context, this, 2));
        repeatUntilArriveBlock.addBlock(AddBlock.create(context, this, 4));

        RepeatTimesBlock repeatTimesBlock2 = RepeatTimesBlock.create(context, 3);
        root.addBlock(repeatTimesBlock2);
        // This body keeps the subtract-then-add order of the loop above, using the values 4 and 3.
        repeatTimesBlock2.addBlock(SubtractBlock.create(context, this, 4));
        repeatTimesBlock2.addBlock(AddBlock.create(context, this, 3));


        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_6;
    }
}
