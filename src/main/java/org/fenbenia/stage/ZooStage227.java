/*
 * Defines a stage whose palette adds a wait brick and a repeat-until-arrive brick to forward and
 * both turns. The constructor also builds a preset sequence, and createBoard builds a separate
 * script in which two repeat bricks each hold one forward brick, with a turn between them.
 * addLevels reports six ids, and getDescriptionId returns the description string.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.dialog.SelectionListener;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

/**
 * Stage whose constructor attaches a preset sequence through attachNode and does not call
 * addDefaultNodes, unlike the other stages here.
 */
public final class ZooStage227 extends HintLevel {

	public ZooStage227(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged. The five palette entries are queued
		// before the preset sequence is attached.
		super(context, x, y, rules, 5, 180, 10);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
		// The palette repeat entry uses 10, which matches the second repeat in createBoard, not
		// the 4 used in the preset.
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 10));

		BlockSequence sequence = new BlockSequence(context);

		Brick clicked = WhenRunClicked.create(context);
		// The preset event brick is placed at (30, 20) and disabled, as is the repeat below it.
		// Both are set on the bricks before they enter the sequence.
		clicked.setX(30);
		clicked.setY(20);
		clicked.setEnabled(false);
		sequence.addBlock(clicked);
		
		RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 4);
		repeat.setEnabled(false);
		sequence.addBlock(repeat);
		
		// The preset sequence is handed over with attachNode after all its bricks are added. This
		// takes the place of the addDefaultNodes call that the other stages make.
		this.attachNode(sequence);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);
		
		RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 4); //반복
		sequence.addBlock(repeat);
		
		Brick forward1 = MoveForwardBlock.create(context, this);
		repeat.addBlock(forward1);
		
		Brick turn = TurnBlock.create(context, this, 0);
		sequence.addBlock(turn);
		
		// Reassigning repeat does not drop the first repeat brick, because that brick was already
		// added to the sequence.
		repeat = RepeatUntilArriveBlock2.create(context, this, 10); //반복
		sequence.addBlock(repeat);
		
		Brick forward2 = MoveForwardBlock.create(context, this);
		repeat.addBlock(forward2);
		return ret;
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		// Besides 10 to 12, this stage reports 606, 624 and 630, with no help pair.
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		listener.onLevelSelected(606);
		listener.onLevelSelected(624);
		listener.onLevelSelected(630);
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_7;
	}


}
