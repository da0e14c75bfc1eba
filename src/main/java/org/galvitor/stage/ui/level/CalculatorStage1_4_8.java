/*
 * Defines a scored stage whose level numbers are split between addLevels, which gets three, and
 * addOptionalLevels, which gets 612. The reference board is WhenRunClicked followed by a
 * RepeatUntilArriveBlock3 with 2, whose body is Add 3 and then Subtract 2. The constructor passes
 * 2 to the superclass, registers four pending nodes and then calls addDefaultNodes.
 */
package org.galvitor.stage.ui.level;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.RepeatUntilArriveBlock3;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class CalculatorStage1_4_8 extends ScoredStage {

    @Override
    public void addLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(503);
        selectionListener.onLevelSelected(512);
        selectionListener.onLevelSelected(513);
    }

    /**
     * As in 1_4_7, the 6xx value goes through addOptionalLevels.
     */
    @Override
    public void addOptionalLevels(SelectionListener selectionListener) {
        selectionListener.onLevelSelected(612);
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_calculator_stage_1_4_8;
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        BlockSequence seq = new BlockSequence(context);
        board.addPendingNode(seq);

        seq.addBlock(WhenRunClicked.create(context));

        RepeatUntilArriveBlock3 loop = RepeatUntilArriveBlock3.create(context, this, 2);
        seq.addBlock(loop);

        loop.addBlock(AddBlock.create(context, this, 3));
        // Subtract 2 goes into the loop body after Add 3, so the board has no block after the
        // loop.
        loop.addBlock(SubtractBlock.create(context, this, 2));

        return board;
    }

    public CalculatorStage1_4_8(Context context, int number, int delegation, CalculatorStage parent) {
        super(context, number, delegation, parent, 2);
        addPendingNode(AddBlock.create(context, this, 3));
        addPendingNode(SubtractBlock.create(context, this, 2));
        // Subtract 3 is the one pending block the board leaves out. Add 3, Subtract 2 and the loop
        // with 2 all match the board.
        addPendingNode(SubtractBlock.create(context, this, 3));

        addPendingNode(RepeatUntilArriveBlock3.create(context, this, 2));

        addDefaultNodes(context);
    }
}
