/*
 * Defines a scored stage whose reference board puts Add 3 before the loop. The order is
 * WhenRunClicked, Add 3, then a RepeatUntilArriveBlock3 with 1 whose body is Add 2 and Subtract 3.
 * It does not call addDefaultNodes. Instead the constructor attaches its own sequence holding the
 * part of the board that comes before the loop, with each block disabled.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage1_4_9 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(502);
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(513);
    }

    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(611);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_9;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        // Add 3 is added to seq ahead of the loop, so it runs once before the loop starts. The
        // constructor's attached sequence repeats this same prefix.
        seq.addBlock(AddBlock.create(context, this, 3));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 1);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 2));
        loop.addBlock(SubtractBlock.create(context, this, 3));

        return board;
    }

    public CalculatorStage1_4_9(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 1);
        addPendingNode(AddBlock.create(context, this, 2));
        addPendingNode(AddBlock.create(context, this, 3));
        // Every pending block appears on the board; the extra Add 3 on the board comes from the
        // attached sequence, not from this list.
        addPendingNode(SubtractBlock.create(context, this, 3));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 1));

        // add default layer
        BlockSequence seq = new BlockSequence(context);

        Brick when = WhenRunClicked.create(context);
        // The sequence is placed by its first brick, which is set to 30, 20, the same spot used by
        // the 2_1_x stages.
        when.setX(30);
        when.setY(20);
        when.setEnabled(false);
        seq.addBlock(when);

        Brick add3 = AddBlock.create(context, this, 3);
        // Add 3 is disabled like the trigger, so the attached sequence matches the board's first
        // two blocks.
        add3.setEnabled(false);
        seq.addBlock(add3);

        attachNode(seq);
    }
}
