/*
 * Builds a scored stage that queues AddBlocks of 3 and 4, SubtractBlocks of 3 and 4, and a
 * RepeatTimesBlock of 2. Its disabled starting script, attached in place of the default nodes, is
 * a run trigger at (30, 20), an empty RepeatUntilArriveBlock3 of 2, and an AddBlock of 2.
 * createBoard keeps that shape, fills the loop with an AddBlock of 4 and a SubtractBlock of 3, and
 * appends three more blocks to root. addLevels reports seven ids.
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

public final class CalculatorStage227 extends ScoredStage {

    public CalculatorStage227(final Context context, final int index, final int level,
                              final CalculatorStage stage) {
        // 2 equals the board's total: the repeat-until block's 2, plus 2, then −3 + 4 − 3 = −2,
        // gives 2.
        super(context, index, level, stage, 2);

        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 4));
        // The repeat-times piece is queued even though createBoard uses no repeat-times loop.
        addPendingNode(RepeatTimesBlock.create(context, 2));

        final BlockSequence root = new BlockSequence(context);
        final Brick whenRunBlock = WhenRunClicked.create(context);
        whenRunBlock.setX(30);
        whenRunBlock.setY(20);
        whenRunBlock.setEnabled(false);

        root.addBlock(whenRunBlock);
        // This uses the same 2 as the board's repeat-until block. Here its body stays empty.
        final Brick repeatUntilArriveBlock = RepeatUntilArriveBlock3.create(context, this, 2);
        repeatUntilArriveBlock.setEnabled(false);
        root.addBlock(repeatUntilArriveBlock);
        // The starting script places this AddBlock of 2 after the loop, the same position it holds
        // on the board.
        final Brick addBlock = AddBlock.create(context, this, 2);
        addBlock.setEnabled(false);
        root.addBlock(addBlock);

        // attachNode is called only after all three blocks are in the sequence.
        attachNode(root);
    }

    @Override
    public void addLevels(final SelectionListener selectionListener) {
        // Seven ids are reported, one call each, in ascending order.
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(504);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(514);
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
        // The loop body runs the AddBlock of 4 before the SubtractBlock of 3. The last three root
        // blocks use the same two values, beginning with the subtract.
        repeatBlock.addBlock(AddBlock.create(context, this, 4));
        repeatBlock.addBlock(SubtractBlock.create(context, this, 3));

        // This block comes after the loop and before the last three. The constructor's total
        // assumes that order.
        root.addBlock(AddBlock.create(context, this, 2));

        // From 4, twice (−4 + 3) would pass −1 and leave the row; −3 + 4 − 3 stays on it.
        root.addBlock(SubtractBlock.create(context, this, 3));
        root.addBlock(AddBlock.create(context, this, 4));
        // All three of the last blocks go on root, after the loop, so none of them nests inside
        // it.
        root.addBlock(SubtractBlock.create(context, this, 3));


        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_7;
    }
}
