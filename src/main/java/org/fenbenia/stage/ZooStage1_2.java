/*
 * Defines a stage that offers only the forward brick and reports only selection 10. Its
 * createBoard builds one sequence of the run-click event followed by three forward bricks.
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
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage1_2 extends HintLevel {
	
	public ZooStage1_2(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged. The single palette entry is queued
		// before addDefaultNodes.
		super(context, x, y, rules, 3, 0, 5);
		addPendingNode(MoveForwardBlock.create(context, this));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
		// All three forward bricks go straight into the sequence and run in the order added. The
		// digits in their names do not give their position.
		Brick forward3 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward3);
		
		Brick forward2 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward2);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);

		return ret;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_2;
	}

}
