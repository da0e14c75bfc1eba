/*
 * Defines a stage that offers forward and the 0 turn brick. The run-click event is followed by
 * forward, turn(0), forward. Selection 10 goes through addLevels. The optional list carries 11 and
 * the turn help, so the ids for one stage are split across the two callbacks.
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

public final class ZooStage1_3 extends HintLevel {
	
	public ZooStage1_3(Context context, int x, int y, ZooMoveRules rules) {
		// Only forward and turn(0) are queued as palette entries before addDefaultNodes, and the
		// script below uses only these two brick kinds.
		super(context, x, y, rules, 5, 180, 7);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addDefaultNodes(context);
	}

	/**
	 * Selection 11 and the help_turn help go through the hint list, while addLevels offers only
	 * 10.
	 */
	@Override
	public void addOptionalLevels(SelectionListener listener) {
		listener.onLevelSelected(11);
		listener.onLevelChanged(R.drawable.help_turn, R.string.help_turn);

	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		// Only one id is reported here, so anything added to the optional list is not repeated in
		// this list.
		listener.onLevelSelected(10);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
			
		Brick forward3 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward3);

		
		// Turn is built with 0, the same argument as the palette entry, so the script contains no
		// turn kind the palette lacks.
		Brick turn = TurnBlock.create(context, this, 0);
		sequence.addBlock(turn);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);
		

		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_3;
	}

}
