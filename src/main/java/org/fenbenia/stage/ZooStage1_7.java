/*
 * Defines a stage that offers forward and both turn bricks, reports ids 10 to 12 and the turn
 * help, and builds a flat script. The script is the run-click event followed by forward, turn(1),
 * forward, forward, turn(1), forward, seven bricks in all.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.dialog.SelectionListener;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_7 extends HintLevel {
	
	public ZooStage1_7(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged. The palette is queued before
		// addDefaultNodes.
		super(context, x, y, rules, 8, 90, 9);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
		
		// Run order is forward, turn(1), forward, forward, turn(1), forward. Go by the addBlock
		// calls, not the digits in the names.
		Brick forward = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward);
		
		Brick turn = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn);
			
		Brick forward3 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward3);
		
		Brick forward2 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward2);
		
		// This second turn uses 1, as the first one does, so both turns in the script are of the
		// same kind.
		Brick turn2 = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn2);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);
		
		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_7;
	}

}
