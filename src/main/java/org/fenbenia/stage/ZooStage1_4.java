/*
 * Defines a stage that offers forward and both turn bricks, and builds a four-brick script: the
 * run-click event, then forward, turn(1), forward. Ids 10 and 11 and the turn help go through
 * addLevels, while 12 goes through the optional list alone.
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

public final class ZooStage1_4 extends HintLevel {
	
	public ZooStage1_4(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged. Palette entries are queued before
		// addDefaultNodes.
		super(context, x, y, rules, 7, 180, 4);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// Selection 12 is reported only here, not together with 10 and 11.
		listener.onLevelSelected(12);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
		
		Brick forward = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward);
		
		// The turn is built with 1, although the palette offers both 0 and 1.
		Brick turn = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn);
			
		Brick forward2 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward2);
		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_4;
	}

}
