/*
 * Builds calculator stage 2-1-7. The constructor queues AddBlock 2, AddBlock 3, SubtractBlock 4
 * and RepeatTimesBlock 2 as pending nodes. It then attaches a disabled sequence named solution
 * holding a WhenRunClicked at (30, 20) and a single RepeatTimesBlock 3. createBoard returns a
 * container whose sequence is WhenRunClicked, an EventWaitBlock 3 wrapping AddBlock 2, and an
 * EventWaitBlock 2 wrapping SubtractBlock 4 then AddBlock 3. Level ids are split between
 * addOptionalLevels, which reports one, and addLevels, which reports three.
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
 * 계산기 스테이지 2-1-7
 */

public final class CalculatorStage217 extends ScoredStage {

    public CalculatorStage217(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 4, is forwarded to ScoredStage only.
        super(context, x, y, stage, 4);

        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 4));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // solution holds just the head brick and this one repeat block, with nothing nested inside
        // the repeat.
        Brick times1 = RepeatTimesBlock.create(context, 3);
        times1.setEnabled(false);
        solution.addBlock(times1);

        attachNode(solution);
    }

    @Override
    public void addOptionalLevels(SelectionListener listener) {
        // The single id 514 is reported through the optional path, separate from the three ids in
        // addLevels.
        listener.onLevelSelected(514);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // Three ids are reported in ascending order.
        listener.onLevelSelected(502);
        listener.onLevelSelected(503);
        listener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick blank = WhenRunClicked.create(context);
        sequence.addBlock(blank);

        // w is rebound partway through. AddBlock 2 goes into the first wait (3); SubtractBlock 4
        // and AddBlock 3 both go into the second wait (2), in that order.
        EventWaitBlock w = EventWaitBlock.create(context, this, 3);
        sequence.addBlock(w);

        Brick block = AddBlock.create(context, this, 2);
        w.addBlock(block);

        w = EventWaitBlock.create(context, this, 2);
        sequence.addBlock(w);

        block = SubtractBlock.create(context, this, 4);
        w.addBlock(block);

        // Because this is added to w and not to the sequence, AddBlock 3 is the last child of the
        // second wait rather than a top-level step.
        block = AddBlock.create(context, this, 3);
        w.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_7;
    }

}
