/*
 * Builds calculator stage 2-2-10, which queues five pending nodes instead of the four in its
 * neighbours: AddBlock 2, AddBlock 3, SubtractBlock 2, SubtractBlock 4 and RepeatTimesBlock 2. It
 * then attaches a disabled sequence named solution: WhenRunClicked at (30, 20), then
 * RepeatUntilArriveBlock3 4 wrapping an EventWaitBlock 2, then a top-level EventWaitBlock 2.
 * createBoard returns a sequence of RepeatUntilArriveBlock3 4 around RepeatTimesBlock 2, which
 * holds AddBlock 3 and SubtractBlock 2, followed by a second RepeatTimesBlock 2 holding AddBlock 2
 * and SubtractBlock 4. addLevels reports six ids.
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
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;

/**
 * 계산기 스테이지 2-2-10
 */

public final class CalculatorStage2210 extends ScoredStage {

    public CalculatorStage2210(Context context, int x, int y, CalculatorStage stage) {
        // The final argument here is 0, and it is forwarded to ScoredStage as is.
        super(context, x, y, stage, 0);
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 4));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // times1 is typed as RepeatUntilArriveBlock3, and addBlock is called on it below to place
        // wt.
        RepeatUntilArriveBlock3 times1 = RepeatUntilArriveBlock3.create(context, this, 4);
        times1.setEnabled(false);
        solution.addBlock(times1);

        // wt is added to times1, so this EventWaitBlock 2 is the only child of the until block in
        // solution.
        Brick wt = EventWaitBlock.create(context, this, 2);
        wt.setEnabled(false);
        times1.addBlock(wt);

        // wt2 is appended to solution directly, so it follows the until block at the top level
        // instead of being nested.
        Brick wt2 = EventWaitBlock.create(context, this, 2);
        wt2.setEnabled(false);
        solution.addBlock(wt2);

        attachNode(solution);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // Six ids are reported in ascending order.
        listener.onLevelSelected(502);
        listener.onLevelSelected(503);
        listener.onLevelSelected(512);
        listener.onLevelSelected(514);
        listener.onLevelSelected(605);
        listener.onLevelSelected(614);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick newPlay = WhenRunClicked.create(context);
        sequence.addBlock(newPlay);

        // times1 is appended to the sequence before anything is added to it. Its only child,
        // times2, is attached next.
        RepeatUntilArriveBlock3 times1 = RepeatUntilArriveBlock3.create(context, this, 4);
        sequence.addBlock(times1);

        // times2 is added to times1, and its two children are created inline: AddBlock 3 first,
        // then SubtractBlock 2. Their order in the repeat follows the call order.
        RepeatTimesBlock times2 = RepeatTimesBlock.create(context, 2);
        times1.addBlock(times2);
        times2.addBlock(AddBlock.create(context, this, 3));
        times2.addBlock(SubtractBlock.create(context, this, 2));

        // times3 is created with count 2 and added to the sequence rather than to times1, so it
        // follows the until block. It holds AddBlock 2 and then SubtractBlock 4.
        RepeatTimesBlock times3 = RepeatTimesBlock.create(context, 2);
        sequence.addBlock(times3);
        times3.addBlock(AddBlock.create(context, this, 2));
        times3.addBlock(SubtractBlock.create(context, this, 4));

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_10;
    }

}
