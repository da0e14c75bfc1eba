/*
 * Defines a stage whose solution check needs, besides the HintLevel check, that the mover has
 * passed through cell (0,1) during the run. setLocked registers this object with the controller as
 * its move listener, and onMove raises the completed flag at that cell. reset and setLocked clear
 * the flag, and isSolved consults the flag before delegating. The flag only gets set after
 * setLocked has run, because that is the only place this class registers itself.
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
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage228 extends HintLevel implements MoveListener {

	/**
	 * True once a move to (0,1) has been reported since the last reset or setLocked.
	 */
	private boolean completed;

	public ZooStage228(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged.
		super(context, x, y, rules, 10, 90, 7);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
		
		// Two repeat entries, built with 6 and 7, are offered alongside forward, both turns and a
		// wait brick. The script below uses the same two arguments.
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 6)); //반복횟수
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 7)); //반복횟수
		
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);

		Brick forward1 = MoveForwardBlock.create(context, this);
		sequence.addBlock(forward1);
		
		// This repeat holds forward, forward and turn(0), added through repeat.addBlock, while
		// forward1 before it sits directly in the sequence.
		RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 6); //반복횟수
		sequence.addBlock(repeat);
		Brick forward2 = MoveForwardBlock.create(context, this);
		repeat.addBlock(forward2);
		
		Brick forward3 = MoveForwardBlock.create(context, this);
		repeat.addBlock(forward3);
		
		Brick turn = TurnBlock.create(context, this, 0);
		repeat.addBlock(turn);
		
		// turn2 goes to the outer sequence, so it runs once, after the first repeat ends.
		Brick turn2 = TurnBlock.create(context, this, 0);
		sequence.addBlock(turn2);
		
		// The second repeat holds one forward brick.
		RepeatUntilArriveBlock2 repeat2 = RepeatUntilArriveBlock2.create(context, this, 7); //반복횟수
		sequence.addBlock(repeat2);
		Brick forward4 = MoveForwardBlock.create(context, this);
		repeat2.addBlock(forward4);
		
		return ret;
	}
	
	@Override
	public void onMove(int x, int y, int oldOrientation) {
		// Only the exact cell counts, and the orientation argument is ignored. For example, a move
		// to (0,1) sets the flag, and a later move to (1,1) leaves it true, so passing through
		// once is enough.
		if(x==0 && y == 1) {
			completed = true;
		}
	}
	
	@Override
	public void setLocked(boolean locked) {
		// The super call comes first, then the flag is cleared and the listener is (re)registered
		// on each lock change.
		super.setLocked(locked);
		completed = false;
		getController().setMoveListener(this);
	}

	@Override
	public void reset() {
		// HintLevel resets its own state before the flag is cleared.
		super.reset();
		// Each run starts without the visit, so a report from an earlier run cannot count.
		completed = false;
	}

	@Override
	public boolean isSolved(BlockContainer container) {
		// While the flag is false, super.isSolved is never called and the result is always false.
		if(completed) {
			// The container is passed through unchanged, so the HintLevel check decides once the
			// cell has been visited.
			return super.isSolved(container);
		}
		return false;
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		// Besides 10 to 12, this stage reports 606, 626 and 627, with no help pair.
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		listener.onLevelSelected(606);
		listener.onLevelSelected(626);
		listener.onLevelSelected(627);
	}


	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_8;
	}

}
