/*
 * Builds calculator stage 2-1-9. The constructor queues AddBlock 2, AddBlock 3, SubtractBlock 3
 * and RepeatTimesBlock 2. It then attaches a disabled, flat sequence named solution:
 * WhenRunClicked at (30, 20), AddBlock 2, RepeatTimesBlock 3 and AddBlock 3. createBoard returns a
 * sequence of WhenRunClicked, AddBlock 2 and an EventWaitBlock 3. That wait holds an inner
 * EventWaitBlock 2, which contains AddBlock 2 and SubtractBlock 3, and then an AddBlock 3.
 * addLevels reports four level ids, and getDescriptionId returns the 2-1-9 description.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;

/**
 * 계산기 스테이지 2-1-9
 */

public final class CalculatorStage219 extends ScoredStage {

    public CalculatorStage219(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 5, is forwarded to ScoredStage only.
        super(context, x, y, stage, 5);

        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 3));
        addPendingNode(RepeatTimesBlock.create(context, 2));


        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // All three bricks after the head are appended to solution, so the RepeatTimesBlock 3
        // between the two AddBlocks has no children.
        Brick block = AddBlock.create(context, this, 2);
        block.setEnabled(false);
        solution.addBlock(block);

        Brick times1 = RepeatTimesBlock.create(context, 3);
        times1.setEnabled(false);
        solution.addBlock(times1);

        Brick d2 = AddBlock.create(context, this, 3);
        d2.setEnabled(false);
        solution.addBlock(d2);

        attachNode(solution);
    }


    @Override
    public void addLevels(SelectionListener listener) {
        // Four ids are reported in ascending order.
        listener.onLevelSelected(502);
        listener.onLevelSelected(503);
        listener.onLevelSelected(513);
        listener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick blank = WhenRunClicked.create(context);
        sequence.addBlock(blank);

        // Unlike the wait contents, this AddBlock 2 is a top-level step, placed between the start
        // brick and the outer wait.
        Brick block = AddBlock.create(context, this, 2);
        sequence.addBlock(block);

        EventWaitBlock w = EventWaitBlock.create(context, this, 3);
        sequence.addBlock(w);

        // w2 is added to w, so the inner wait (2) is the first child of the outer wait (3), and
        // AddBlock 2 and SubtractBlock 3 go inside w2 in that order.
        EventWaitBlock w2 = EventWaitBlock.create(context, this, 2);
        w.addBlock(w2);

        block = AddBlock.create(context, this, 2);
        w2.addBlock(block);

        block = SubtractBlock.create(context, this, 3);
        w2.addBlock(block);

        // This AddBlock 3 is added to w after w2, so it is the outer wait's second child and sits
        // outside the inner wait.
        block = AddBlock.create(context, this, 3);
        w.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_9;
    }

}
