/*
 * Defines a stage with forward and both turn bricks in the palette, ids 10 to 12 and the turn help
 * in addLevels, and a one-sequence script. The script is the run-click event, then forward,
 * forward, turn(1), forward, forward. The constructor must queue palette entries before
 * addDefaultNodes, as every stage here does.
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

public final class ZooStage1_6 extends HintLevel {
	
	public ZooStage1_6(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged.
		super(context, x, y, rules, 6, 0, 8);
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
		// Every brick is added to the same sequence, so nothing here is nested.
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);

		// Run order is forward, forward, turn(1), forward, forward. The digits in the names do not
		// follow this order.
		Brick forward2 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward2);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);
		
		// Turn(1) is the only turn in this script.
		Brick turn = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn);
			
		Brick forward3 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward3);
		
		Brick forward4 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward4);
		
		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_6;
	}

}
