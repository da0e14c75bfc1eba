/*
 * Defines the first scored stage of the 2_1 group, and the only stage here that overrides
 * getIntroRes. Its reference board is WhenRunClicked, then an EventWaitBlock with 2 that holds Add
 * 3 and Subtract 2, then Subtract 1 after it. The constructor registers pending nodes that include
 * a RepeatTimesBlock with 2. It then attaches a sequence in which both the trigger and a
 * RepeatTimesBlock are disabled, in place of calling addDefaultNodes.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.EventWaitBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage2_1_1 extends ScoredStage {

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_1;
    }

    @Override
    public int getIntroRes() {
        return R.string.intro_calculator_2_1;
    }

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(511);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq1 = new BlockSequence(context);
        board.addPendingNode(seq1);

        seq1.addBlock(WhenRunClicked.create(context));

        // The board wraps its two blocks in an EventWaitBlock with 2, while the constructor's
        // attached sequence uses a RepeatTimesBlock with the same count.
        EventWaitBlock wait1 = EventWaitBlock.create(context, this, 2);
        seq1.addBlock(wait1);

        wait1.addBlock(AddBlock.create(context, this, 3));
        wait1.addBlock(SubtractBlock.create(context, this, 2));

        // Subtract 1 is added to seq1, so it follows the wait block once and is not part of its
        // body.
        seq1.addBlock(SubtractBlock.create(context, this, 1));

        return board;
    }

    public CalculatorStage2_1_1(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 1);
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 1));
        addPendingNode(SubtractBlock.create(context, this, 2));

        // RepeatTimesBlock.create takes only a context and a count, without the stage reference
        // the other create calls receive.
        addPendingNode(RepeatTimesBlock.create(context, 2));
        BlockSequence seq = new BlockSequence(context);
        Brick when = WhenRunClicked.create(context);
        when.setX(30);
        when.setY(20);
        when.setEnabled(false);
        seq.addBlock(when);

        // This repeat is left empty; the Add 3 and Subtract blocks the board puts inside it are
        // offered only as pending nodes.
        Brick repeat = RepeatTimesBlock.create(context, 2);
        repeat.setEnabled(false);
        seq.addBlock(repeat);
        attachNode(seq);
    }
}
