/*
 * Builds a zoo stage on HintLevel. The constructor forwards the position, move rules and three
 * stage-specific integers and registers only Move, Turn(0) and Turn(1), so no wait block is
 * registered even though the starter script it attaches contains one. That starter script is
 * disabled brick by brick. createBoard builds a separate, fuller tree of new blocks, and the other
 * overrides return ids.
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

public final class ZooStage129 extends HintLevel {

	public ZooStage129(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 10, 90, 9);
		
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        
        // The starter script is made of new instances, none of which were passed to
        // addPendingNode. Only the hat gets coordinates, (30, 20).
        BlockSequence sequence = new BlockSequence(context);
        Brick hat = WhenRunClicked.create(context);
        hat.setX(30);
        hat.setY(20);
        hat.setEnabled(false); // disabled
        sequence.addBlock(hat);
        // Held as a plain Brick with nothing nested, so this wait block's body stays empty.
        Brick waiting = ConditionWaitBlock.create(context, this, 2);
        waiting.setEnabled(false); // disabled
        sequence.addBlock(waiting);
        Brick next = MoveForwardBlock.create(context, this);
        next.setEnabled(false); // disabled
        sequence.addBlock(next);
        attachNode(sequence);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Reports 10, 11, 12 and 606, then the repeat-times help drawable and string.
		selectionListener.onLevelSelected(10);
		selectionListener.onLevelSelected(11);
		selectionListener.onLevelSelected(12);
		selectionListener.onLevelSelected(606);
	    selectionListener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer root = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        root.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        // Traced board: hat, wait(2){Move, Move, Turn(1)}, then a final Move. The outer shape
        // matches the starter script, but here the wait body is filled.
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 2);
        sequence.addBlock(waiting);
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(TurnBlock.create(context, this, 1));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_2_9;
    }
}
