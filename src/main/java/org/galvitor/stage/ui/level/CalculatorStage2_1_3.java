/*
 * Defines a scored stage whose reference board chains two wait blocks one after the other.
 * WhenRunClicked is followed by an EventWaitBlock with 3 holding Add 2, then an EventWaitBlock
 * with 2 holding Subtract 2. The constructor registers four pending nodes, including a
 * RepeatTimesBlock with 2, and passes 2 to the superclass. It then attaches a disabled sequence of
 * the trigger and two empty repeats whose counts, 3 and 2, match the board's two waits in order.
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

public final class CalculatorStage2_1_3 extends ScoredStage {

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_2_1_3;
    }

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(513);
        selectionListener.onLevelSelected(605);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq1 = new BlockSequence(context);
        board.addPendingNode(seq1);

        seq1.addBlock(WhenRunClicked.create(context));

        EventWaitBlock wait1 = EventWaitBlock.create(context, this, 3);
        seq1.addBlock(wait1);

        wait1.addBlock(AddBlock.create(context, this, 2));

        EventWaitBlock wait2 = EventWaitBlock.create(context, this, 2);
        // wait2 is added to seq1, not to wait1, so it starts after the first wait ends instead of
        // being nested inside it.
        seq1.addBlock(wait2);

        wait2.addBlock(SubtractBlock.create(context, this, 2));

        return board;
    }

    public CalculatorStage2_1_3(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 2);
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(SubtractBlock.create(context, this, 2));
        // Subtract 3 is registered but never placed on the board.
        addPendingNode(SubtractBlock.create(context, this, 3));

        addPendingNode(RepeatTimesBlock.create(context, 2));
        BlockSequence seq = new BlockSequence(context);
        Brick when = WhenRunClicked.create(context);
        when.setX(30);
        when.setY(20);
        when.setEnabled(false);
        seq.addBlock(when);

        // The counts 3 and 2 on the two repeats follow the order of the board's waits, so swapping
        // these two blocks would no longer match the board.
        Brick repeat3 = RepeatTimesBlock.create(context, 3);
        repeat3.setEnabled(false);
        seq.addBlock(repeat3);

        Brick repeat2 = RepeatTimesBlock.create(context, 2);
        repeat2.setEnabled(false);
        seq.addBlock(repeat2);
        // Both repeats are left empty and disabled; the Add 2 and Subtract 2 that fill them on the
        // board come from the pending nodes.
        attachNode(seq);
    }
}
