/*
 * Defines a stage that offers forward, both turn bricks and a wait brick in its palette, and whose
 * createBoard builds a script in which a forward brick sits inside a wait brick. The constructor
 * registers palette entries before calling addDefaultNodes. The listener callbacks report
 * selection ids and one help image and text pair, and the two getters return string resources for
 * the intro and the description.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.dialog.SelectionListener;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ConditionWaitBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage121 extends HintLevel {
	
	public ZooStage121(Context context, int x, int y, ZooMoveRules rules) {
		// The three integers after rules go to HintLevel unchanged; what they control is decided
		// there.
		super(context, x, y, rules, 2, 0, 5);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(SelectionListener listener) {
		// The optional list gets selection 606 and the repeat-times help pair, kept apart from the
		// three ids that addLevels reports.
		listener.onLevelSelected(606);
		listener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);

		// This wait brick is built with 4 while the palette entry uses 2. The forward brick below
		// goes in through wait.addBlock, so it is nested inside the wait rather than following it
		// in the sequence.
		ConditionWaitBlock wait = ConditionWaitBlock.create(context, this, 4); //반복횟수
		sequence.addBlock(wait);
			
		Brick forward3 = MoveForwardBlock.create(context, this);
		wait.addBlock(forward3);

		
		
		// The container holds one sequence: the run-click event, then the wait with its single
		// nested forward brick.
		return ret;
	}

	@Override
	public int getIntroRes() {
		return R.string.intro_zoo_repeat_times;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_2_1;
	}

}
