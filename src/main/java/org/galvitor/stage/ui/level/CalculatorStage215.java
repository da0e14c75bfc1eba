/*
 * Builds calculator stage 2-1-5 in three parts. The constructor queues four pending nodes:
 * AddBlock 1, AddBlock 2, SubtractBlock 2 and RepeatTimesBlock 2. It then attaches a sequence
 * named solution whose bricks are all disabled: a WhenRunClicked at (30, 20), RepeatTimesBlock 3
 * and RepeatTimesBlock 2. createBoard separately returns a container whose sequence is
 * WhenRunClicked, then an EventWaitBlock 3 wrapping AddBlock 2, then an EventWaitBlock 2 wrapping
 * SubtractBlock 2, and finally a top-level AddBlock 1. addLevels reports four level ids, and
 * getDescriptionId supplies the description string.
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
 * 계산기 스테이지 2-1-5
 */

public final class CalculatorStage215 extends ScoredStage {

    public CalculatorStage215(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 3, is passed on to ScoredStage and is not used again in this class.
        super(context, x, y, stage, 3);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        // Bricks are appended to solution in the order shown, and the finished sequence is handed
        // to attachNode only once all of them are in place.
        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        // Only the head brick gets explicit coordinates; the repeat blocks are appended to the
        // same sequence without positions of their own.
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // The two repeat blocks are appended to solution one after the other, not nested, so
        // neither contains the other or any brick.
        Brick times1 = RepeatTimesBlock.create(context, 3);
        times1.setEnabled(false);
        solution.addBlock(times1);

        Brick times2 = RepeatTimesBlock.create(context, 2);
        times2.setEnabled(false);
        solution.addBlock(times2);

        attachNode(solution);
    }


    @Override
    public void addLevels(SelectionListener listener) {
        // Four ids are reported, in ascending order, and this class does not override
        // addOptionalLevels.
        listener.onLevelSelected(501);
        listener.onLevelSelected(502);
        listener.onLevelSelected(512);
        listener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick blank = WhenRunClicked.create(context);
        sequence.addBlock(blank);

        // The variable w is reused. The first EventWaitBlock (3) receives AddBlock 2, then w is
        // rebound to a new EventWaitBlock (2) that receives SubtractBlock 2, so each block sits
        // inside the wait created just before it.
        EventWaitBlock w = EventWaitBlock.create(context, this, 3);
        sequence.addBlock(w);

        Brick block = AddBlock.create(context, this, 2);
        w.addBlock(block);

        w = EventWaitBlock.create(context, this, 2);
        sequence.addBlock(w);

        block = SubtractBlock.create(context, this, 2);
        w.addBlock(block);

        // This AddBlock 1 is added to the sequence rather than to w, so it comes after both wait
        // blocks instead of inside the second one.
        block = AddBlock.create(context, this, 1);
        sequence.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_5;
    }

}
