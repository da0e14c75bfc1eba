/*
 * Builds calculator stage 2-2-1, whose containers include a RepeatUntilArriveBlock3 that is
 * created with the stage itself and a number. The constructor queues AddBlock 1, SubtractBlock 1,
 * SubtractBlock 2 and RepeatTimesBlock 2. It then attaches a disabled sequence named solution
 * holding a WhenRunClicked at (30, 20) and an empty RepeatUntilArriveBlock3 3. createBoard returns
 * a sequence of WhenRunClicked, RepeatUntilArriveBlock3 3 containing AddBlock 1, and
 * RepeatTimesBlock 3 containing another AddBlock 1. This class also overrides getIntroRes, unlike
 * most of these stages.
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
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;

/**
 * 계산기 스테이지 2-2-1
 */

public final class CalculatorStage221 extends ScoredStage {

    public CalculatorStage221(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 6, is passed to ScoredStage unchanged.
        super(context, x, y, stage, 6);

        addPendingNode(AddBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 2));
        addPendingNode(RepeatTimesBlock.create(context, 2));


        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // RepeatUntilArriveBlock3.create takes this stage as well as the count, whereas
        // RepeatTimesBlock.create takes only context and count.
        Brick times = RepeatUntilArriveBlock3.create(context, this, 3);
        times.setEnabled(false);
        solution.addBlock(times);

        attachNode(solution);
    }


    @Override
    public void addLevels(SelectionListener listener) {
        // Five ids are reported in ascending order.
        listener.onLevelSelected(501);
        listener.onLevelSelected(511);
        listener.onLevelSelected(512);
        listener.onLevelSelected(605);
        listener.onLevelSelected(613);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick blank = WhenRunClicked.create(context);
        sequence.addBlock(blank);

        // until is typed as RepeatUntilArriveBlock3, and addBlock is called on it below to place
        // AddBlock 1.
        RepeatUntilArriveBlock3 until = RepeatUntilArriveBlock3.create(context, this, 3);
        sequence.addBlock(until);

        // block is added to until, so this AddBlock 1 is nested inside the until block rather than
        // following it.
        Brick block = AddBlock.create(context, this, 1);
        until.addBlock(block);

        // The RepeatTimesBlock 3 is appended to the sequence after until, and block is rebound to
        // a fresh AddBlock 1 that is placed inside it. The two AddBlocks are separate instances
        // even though they have the same argument.
        RepeatTimesBlock times = RepeatTimesBlock.create(context, 3);
        sequence.addBlock(times);

        block = AddBlock.create(context, this, 1);
        times.addBlock(block);

        return blockContainer;
    }

    @Override
    public int getIntroRes() {
        // The intro resource returned here is the 2-2 intro string.
        return R.string.intro_calculator_2_2;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_1;
    }

}
