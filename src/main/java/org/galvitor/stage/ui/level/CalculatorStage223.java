/*
 * Builds calculator stage 2-2-3. The constructor queues AddBlock 2, AddBlock 4, SubtractBlock 5
 * and RepeatTimesBlock 2. It then attaches a disabled sequence named solution with a
 * WhenRunClicked at (30, 20) and an empty RepeatUntilArriveBlock3 6. createBoard returns a
 * sequence of WhenRunClicked, a RepeatUntilArriveBlock3 6 holding AddBlock 2, and a
 * RepeatTimesBlock 2 holding SubtractBlock 5 then AddBlock 4. Level ids are split: one through
 * addOptionalLevels and four through addLevels.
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
 * 계산기 스테이지 2-2-3
 */

public final class CalculatorStage223 extends ScoredStage {

    public CalculatorStage223(Context context, int x, int y, CalculatorStage stage) {
        // The final argument, 4, is passed to ScoredStage unchanged.
        super(context, x, y, stage, 4);

        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 4));
        addPendingNode(SubtractBlock.create(context, this, 5));
        addPendingNode(RepeatTimesBlock.create(context, 2));

        BlockSequence solution = new BlockSequence(context);

        Brick newPlay = WhenRunClicked.create(context);
        newPlay.setX(30);
        newPlay.setY(20);
        newPlay.setEnabled(false);
        solution.addBlock(newPlay);

        // The until value 6 in solution matches the one used in createBoard below, while the
        // solution's until block has no children.
        Brick times1 = RepeatUntilArriveBlock3.create(context, this, 6);
        times1.setEnabled(false);
        solution.addBlock(times1);

        attachNode(solution);
    }


    @Override
    public void addOptionalLevels(SelectionListener listener) {
        // Only id 515 goes through the optional path, separate from the ids reported by addLevels.
        listener.onLevelSelected(515);
    }

    @Override
    public void addLevels(SelectionListener listener) {

        // Four ids are reported in ascending order.
        listener.onLevelSelected(502);
        listener.onLevelSelected(504);
        listener.onLevelSelected(605);
        listener.onLevelSelected(616);

    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer blockContainer = new BlockContainer();

        BlockSequence sequence = new BlockSequence(context);
        blockContainer.addPendingNode(sequence);

        Brick newPlay = WhenRunClicked.create(context);
        sequence.addBlock(newPlay);

        // The until block is appended before its child, and AddBlock 2 is its only content.
        RepeatUntilArriveBlock3 times1 = RepeatUntilArriveBlock3.create(context, this, 6);
        sequence.addBlock(times1);

        Brick block = AddBlock.create(context, this, 2);
        times1.addBlock(block);

        // times2 follows the until block at the top level. SubtractBlock 5 is added before
        // AddBlock 4, so that is their order inside the repeat.
        RepeatTimesBlock times2 = RepeatTimesBlock.create(context, 2);
        sequence.addBlock(times2);
        times2.addBlock(SubtractBlock.create(context, this, 5));
        times2.addBlock(AddBlock.create(context, this, 4));

        return blockContainer;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_2_3;
    }
}
