/*
 * Builds calculator stage 2-1-6. The constructor queues four pending nodes: AddBlock 2, AddBlock
 * 3, SubtractBlock 3 and RepeatTimesBlock 2. It then attaches a disabled sequence named solution:
 * a WhenRunClicked at (30, 20), RepeatTimesBlock 2 and RepeatTimesBlock 3. createBoard returns a
 * container whose sequence holds WhenRunClicked, an EventWaitBlock 2 wrapping AddBlock 3, and an
 * EventWaitBlock 3 wrapping SubtractBlock 3 and then AddBlock 2. The sequence ends with the second
 * wait. addLevels reports four level ids, and getDescriptionId returns the 2-1-6 description.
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
 * 계산기 스테이지 2-1-6
 */

public final class CalculatorStage216 extends ScoredStage {

    public CalculatorStage216(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 3, is forwarded to ScoredStage without further use here.
        super(context, x, y, stage, 3);

        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 3));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence solution = new BlockSequence(context);

        // Each solution brick is disabled before it is added, and only this head brick is
        // positioned, at x 30 and y 20.
        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // The repeat counts are appended in the order 2 then 3, flat on solution, with nothing
        // nested inside either.
        Brick times1 = RepeatTimesBlock.create(context, 2);
        times1.setEnabled(false);
        solution.addBlock(times1);

        Brick times2 = RepeatTimesBlock.create(context, 3);
        times2.setEnabled(false);
        solution.addBlock(times2);

        attachNode(solution);
    }


    @Override
    public void addLevels(SelectionListener listener) {
        // Four ids are reported in ascending order, and no optional levels are added by this
        // class.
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

        // w is reused for both wait blocks. Whatever is added to w goes into the wait most
        // recently created: first AddBlock 3 into the wait with 2, later SubtractBlock 3 into the
        // wait with 3.
        EventWaitBlock w = EventWaitBlock.create(context, this, 2);
        sequence.addBlock(w);

        Brick block = AddBlock.create(context, this, 3);
        w.addBlock(block);

        w = EventWaitBlock.create(context, this, 3);
        sequence.addBlock(w);

        block = SubtractBlock.create(context, this, 3);
        w.addBlock(block);

        // This AddBlock 2 is added to w, which now refers to the EventWaitBlock 3. It is therefore
        // nested after SubtractBlock 3 inside that wait, and the sequence has no top-level brick
        // after the wait.
        block = AddBlock.create(context, this, 2);
        w.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_6;
    }

}
