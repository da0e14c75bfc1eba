/*
 * Builds a zoo stage on HintLevel. The constructor forwards the position, move rules and three
 * stage-specific integers, registers Move, Turn(0), Turn(1) and a wait with argument 2, and
 * attaches a starter script of hat, Move, wait(2){Move, Move, Turn(1)}. createBoard builds hat,
 * Move, wait(2){Move, Turn(1), Move}, so the two trees differ only in the order of the last two
 * nested blocks.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;

public final class ZooStage1310 extends HintLevel {

	public ZooStage1310(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 10, 90, 9);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
        // The starter script is built from new instances separate from the registered ones. Only
        // the hat gets coordinates, (30, 20).
        BlockSequence sequence = new BlockSequence(context);
        Brick hat = WhenRunClicked.create(context);
        hat.setX(30);
        hat.setY(20);
        hat.setEnabled(false); // disabled
        sequence.addBlock(hat);
        Brick move = MoveForwardBlock.create(context, this);
        move.setEnabled(false); // disabled
        sequence.addBlock(move);
        // Unlike the stages that store it as a Brick, this wait block is typed as
        // ConditionWaitBlock so addBlock can fill its body.
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 2);
        waiting.setEnabled(false); // disabled
        sequence.addBlock(waiting);
        // The nested blocks are not passed to setEnabled(false) here; that call is made only on
        // the hat, the first Move and the wait block.
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(TurnBlock.create(context, this, 1));
        attachNode(sequence);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Reports 10, 11, 12 and 606, with no help drawable or string call after them.
		selectionListener.onLevelSelected(10);
		selectionListener.onLevelSelected(11);
		selectionListener.onLevelSelected(12);
		selectionListener.onLevelSelected(606);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer root = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        root.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        // Compared with the starter script, Turn(1) moves from last to middle in the wait body:
        // Move, Turn(1), Move instead of Move, Move, Turn(1).
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 2);
        sequence.addBlock(waiting);
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(TurnBlock.create(context, this, 1));
        waiting.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_3_10;
    }
}
