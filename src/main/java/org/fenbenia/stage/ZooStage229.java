/*
 * Defines a stage whose solution check needs, besides the HintLevel check, that the mover has
 * passed through cell (4,0) during the run. setLocked registers this object with the controller as
 * its move listener, and onMove raises the completed flag at that cell. reset and setLocked clear
 * the flag, and isSolved checks it before delegating. The script built by createBoard nests bricks
 * inside two repeat bricks, with one turn between them in the outer sequence.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.dialog.SelectionListener;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage229 extends HintLevel implements MoveListener {

	/**
	 * True once a move to (4,0) has been reported since the last reset or setLocked.
	 */
	private boolean completed;

	public ZooStage229(Context context, int x, int y, ZooMoveRules rules) {
		// The last three integers go to HintLevel unchanged.
		super(context, x, y, rules, 7, 90, 10);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));

		// Repeat entries built with 5 and 10 are offered. The same two arguments are used by the
		// repeats in createBoard.
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 5)); //반복횟수
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 10)); //반복횟수
		
		addDefaultNodes(context);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer ret = new BlockContainer();
		BlockSequence sequence = new BlockSequence(context);
		ret.addPendingNode(sequence);
		Brick clicked = WhenRunClicked.create(context);
		sequence.addBlock(clicked);

		// The first repeat holds forward then turn(1).
		RepeatUntilArriveBlock2 repeat = RepeatUntilArriveBlock2.create(context, this, 5); //반복횟수
		sequence.addBlock(repeat);
		Brick forward1 = MoveForwardBlock.create(context, this);
		repeat.addBlock(forward1);
		
		Brick turn = TurnBlock.create(context, this, 1);
		repeat.addBlock(turn);

		// turn2 is added to the outer sequence, so it runs once between the two repeats.
		Brick turn2 = TurnBlock.create(context, this, 1);
		sequence.addBlock(turn2);

		// The second repeat holds five bricks in the order forward, turn(0), forward, forward,
		// turn(1).
		RepeatUntilArriveBlock2 repeat2 = RepeatUntilArriveBlock2.create(context, this, 10); //반복횟수
		sequence.addBlock(repeat2);
		
		Brick forward2 = MoveForwardBlock.create(context, this);
		repeat2.addBlock(forward2);
		
		Brick turn3 = TurnBlock.create(context, this, 0);
		repeat2.addBlock(turn3);

		Brick forward3 = MoveForwardBlock.create(context, this);
		repeat2.addBlock(forward3);
		
		Brick forward4 = MoveForwardBlock.create(context, this);
		repeat2.addBlock(forward4);
		
		Brick turn4 = TurnBlock.create(context, this, 1);
		repeat2.addBlock(turn4);

		return ret;
	}
	
	@Override
	public void onMove(int x, int y, int oldOrientation) {
		// Only cell (4,0) counts, and the orientation argument is ignored. Moving through (4,0)
		// and then on to (4,1) keeps the flag true.
		if(x == 4 && y==0) {
			completed = true;
		}
	}
	
	@Override
	public void setLocked(boolean locked) {
		// The super call runs first. The flag is then cleared and the controller's move listener
		// is set to this stage, without which onMove would not be reached through this class.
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
		// The container reaches HintLevel unchanged once the visit has happened.
		if(completed) {
			// While the flag is false, super.isSolved is never called.
			return super.isSolved(container);
		}
		return false;
	}
	

	@Override
	public void addLevels(SelectionListener listener) {
		// Besides 10 to 12, this stage reports 606, 625 and 630, with no help pair.
		listener.onLevelSelected(10);
		listener.onLevelSelected(11);
		listener.onLevelSelected(12);
		listener.onLevelSelected(606);
		listener.onLevelSelected(625);
		listener.onLevelSelected(630);
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_9;
	}

}
