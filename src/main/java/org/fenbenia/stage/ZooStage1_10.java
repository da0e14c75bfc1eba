/*
 * Defines a stage that offers forward and both turn bricks, reports three selection ids plus the
 * turn help to the listener, and builds a one-sequence script of eight bricks. Each createBoard
 * call makes a new container and new bricks, so two calls never share brick objects.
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

public final class ZooStage1_10 extends HintLevel {
	
	public ZooStage1_10(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers are handed to HintLevel as they are, and addDefaultNodes runs
		// only after the palette entries are queued.
		super(context, x, y, rules, 6, 90, 10);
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
		// The help pair is reported after the ids, in the same call as them, because this stage
		// has no addOptionalLevels override.
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		// The run-click event is added first, so every brick after it follows it in the same
		// sequence.
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
		
		// Run order is turn(1), forward, forward, turn(1), forward, forward, forward. The numbers
		// in the local names do not match positions, so go by the order of the addBlock calls when
		// changing this script.
		Brick turn = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn);
			
		Brick forward3 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward3);
		
		Brick forward2 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward2);
		
		Brick turn2 = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn2);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);
		
		Brick forward4 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward4);
		
		Brick forward5 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward5);
		
		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_10;
	}

}
