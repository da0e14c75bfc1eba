/*
 * Builds calculator stage 2-1-8, the layout in this group that nests containers two levels deep.
 * The constructor queues AddBlock 2, AddBlock 4, SubtractBlock 1 and RepeatTimesBlock 2. It then
 * attaches a disabled sequence named solution: a WhenRunClicked at (30, 20), a RepeatTimesBlock 2
 * containing AddBlock 4, and a top-level AddBlock 2. createBoard returns a sequence of
 * WhenRunClicked, an EventWaitBlock 2, and a top-level AddBlock 2. That wait holds AddBlock 4 and
 * an inner EventWaitBlock 3, and the inner wait holds SubtractBlock 1.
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
 * 계산기 스테이지 2-1-8
 */

public final class CalculatorStage218 extends ScoredStage {

    public CalculatorStage218(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 4, is passed to ScoredStage and not read again here.
        super(context, x, y, stage, 4);

        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(RepeatTimesBlock.create(context, 2));


        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // times1 is typed as RepeatTimesBlock rather than Brick, and addBlock is called on it
        // below to place d1.
        RepeatTimesBlock times1 = RepeatTimesBlock.create(context, 2);
        times1.setEnabled(false);
        solution.addBlock(times1);

        // d1 is disabled like every other solution brick, then placed inside times1 instead of on
        // solution, so it is the repeat's only child.
        Brick d1 = AddBlock.create(context, this, 4);
        d1.setEnabled(false);
        times1.addBlock(d1);

        // d2 goes onto solution directly, so it follows the repeat block rather than sitting
        // inside it.
        Brick d2 = AddBlock.create(context, this, 2);
        d2.setEnabled(false);
        solution.addBlock(d2);

        attachNode(solution);
    }


    @Override
    public void addLevels(SelectionListener listener) {
        // Four ids are reported in ascending order.
        listener.onLevelSelected(502);
        listener.onLevelSelected(504);
        listener.onLevelSelected(511);
        listener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick blank = WhenRunClicked.create(context);
        sequence.addBlock(blank);

        // The outer wait (2) is appended to the sequence, and everything up to the final AddBlock
        // goes inside it.
        EventWaitBlock w = EventWaitBlock.create(context, this, 2);
        sequence.addBlock(w);

        Brick block = AddBlock.create(context, this, 4);
        w.addBlock(block);

        // w2 is added to w, not to the sequence, so this wait (3) is nested after AddBlock 4
        // inside the outer wait.
        EventWaitBlock w2 = EventWaitBlock.create(context, this, 3);
        w.addBlock(w2);

        block = SubtractBlock.create(context, this, 1);
        w2.addBlock(block);

        // block is reused, but this AddBlock 2 is added to the sequence itself, so it follows the
        // outer wait at the top level.
        block = AddBlock.create(context, this, 2);
        sequence.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_8;
    }

}
