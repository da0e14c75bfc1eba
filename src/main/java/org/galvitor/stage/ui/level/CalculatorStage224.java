/*
 * Builds a scored stage whose queued pieces are an AddBlock of 3, SubtractBlocks of 2 and 3, and a
 * RepeatTimesBlock of 2. Its starting script, attached in place of the default nodes, is a
 * disabled run trigger at (30, 20) followed by a disabled, empty RepeatUntilArriveBlock3 of 2.
 * createBoard places a repeat-until loop of 2 around an AddBlock of 3 and a SubtractBlock of 2,
 * then a repeat-times loop of 2 with the same body. addLevels reports five ids.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.caltevan.blocks.script.model.BlockContainer;

public final class CalculatorStage224 extends ScoredStage {

    public CalculatorStage224(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        super(context, index, level, stage, 4);

        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 3));
        // RepeatTimesBlock.create takes no stage argument, whereas the add, subtract and
        // repeat-until factories are each passed this stage.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // This is created with the same 2 as the repeat-until block on the board, and it stays
        // empty here.
        final Brick repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 2);
        repeatUntilArriveBlock.setEnabled(false);
        root.addBlock(repeatUntilArriveBlock);
        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // Five ids are reported, each through its own listener call, in ascending order.
        selectionListener.onLevelSelected(503);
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

        // Blocks are added to repeatBlock after it joins root, so they nest inside this loop
        // rather than following it in the sequence.
        RepeatUntilArriveBlock3 repeatBlock = RepeatUntilArriveBlock3.create(context, this, 2);
        root.addBlock(repeatBlock);
        repeatBlock.addBlock(AddBlock.create(context, this, 3));
        repeatBlock.addBlock(SubtractBlock.create(context, this, 2));

        // This loop is added to root, after the repeat-until loop rather than inside it. Its body
        // repeats the AddBlock of 3 then SubtractBlock of 2 pair.
        RepeatTimesBlock repeatTimesBlock = RepeatTimesBlock.create(context, 2);
        root.addBlock(repeatTimesBlock);
        repeatTimesBlock.addBlock(AddBlock.create(context, this, 3));
        repeatTimesBlock.addBlock(SubtractBlock.create(context, this, 2));


        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_4;
    }
}
