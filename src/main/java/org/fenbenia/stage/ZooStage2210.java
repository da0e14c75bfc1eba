/*
 * Defines a hint stage that accepts a solution only after a particular move has been reported
 * since the last reset or setLocked. setLocked clears the ready flag and registers the stage as
 * the controller's move listener, onMove sets the flag, and isSolved defers to the HintLevel check
 * only while the flag is set. The constructor registers two RepeatUntilArriveBlock2 instances with
 * arguments 9 and 3, and createBoard uses one of each. The board is a forward move, a repeat block
 * of three steps, a turn, and a repeat block of four steps.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;

public final class ZooStage2210  extends HintLevel implements MoveListener {

	// set once onMove has reported the required step; the solution only counts after that
	private boolean ready;

	public ZooStage2210(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 10, 90 and 3 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 10, 90, 3);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		// The two repeat blocks differ only in their third argument, 9 and 3, which are the same
		// values createBoard passes for repeatTimes and repeatTimes2.
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 9));
		addPendingNode(RepeatUntilArriveBlock2.create(context, this, 3));

        addDefaultNodes(context);
	}

	/**
	 * Only type 4 with x equal to 3 sets the flag. y is ignored, and the flag stays set until reset or
	 * setLocked clears it.
	 */
	@Override
	public void onMove(int type, int x, int y) {
	    if (type == 4) {
	        if (x == 3) {
	            ready = true;
	        }
	    }
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		// The flag is cleared here as well as in reset, so a change of lock state also discards
		// any earlier report.
		this.ready = false;

		// Registers this stage with the controller as its move listener, and repeats that
		// registration on every setLocked call.
		this.getController().setMoveListener(this);
	}

	@Override
	public void reset() {
		super.reset();
		// Each run starts without the visit, so a report from an earlier run cannot count.
		this.ready = false;
	}

	@Override
	public boolean isSolved(BlockContainer node) {
		// Example: onMove(4, 3, 0) sets ready, and this then returns super.isSolved(node); without
		// such a report it returns false and never calls the HintLevel check.
		if (this.ready) {
			return super.isSolved(node);
		}

		return false;
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Six level ids are reported in call order 10, 11, 12, 606, 629, 623, which is not sorted.
        selList.onLevelSelected(10);
        selList.onLevelSelected(11);
        selList.onLevelSelected(12);
        selList.onLevelSelected(606);
        selList.onLevelSelected(629);
        selList.onLevelSelected(623);
    }

	@Override
	protected BlockContainer createBoard (Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		MoveForwardBlock moveForward2 = MoveForwardBlock.create(context, this);
		// This forward move sits at top level before the first repeat block, so it is not part of
		// the repeated body.
		sequence.addBlock(moveForward2);

		RepeatUntilArriveBlock2 repeatTimes = RepeatUntilArriveBlock2.create(context, this, 9);
		// The body of repeatTimes is three blocks, appended in order: forward, turn with argument
		// 1, forward.
		sequence.addBlock(repeatTimes);

		MoveForwardBlock moveForward3 = MoveForwardBlock.create(context, this);
		repeatTimes.addBlock(moveForward3);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		repeatTimes.addBlock(turnRight);

		MoveForwardBlock moveForward8 = MoveForwardBlock.create(context, this);
		repeatTimes.addBlock(moveForward8);

		TurnBlock turnRight2 = TurnBlock.create(context, this, 1);
		// turnRight2 goes back onto sequence, between the two repeat blocks.
		sequence.addBlock(turnRight2);

		RepeatUntilArriveBlock2 repeatTimes2 = RepeatUntilArriveBlock2.create(context, this, 3);
		// The body of repeatTimes2 is four blocks, in order: turn with argument 1, forward, turn
		// with argument 0, forward.
		sequence.addBlock(repeatTimes2);

		TurnBlock turnRight3 = TurnBlock.create(context, this, 1);
		repeatTimes2.addBlock(turnRight3);

		MoveForwardBlock moveForward4 = MoveForwardBlock.create(context, this);
		repeatTimes2.addBlock(moveForward4);

		TurnBlock turnLeft = TurnBlock.create(context, this, 0);
		repeatTimes2.addBlock(turnLeft);

		MoveForwardBlock moveForward6 = MoveForwardBlock.create(context, this);
		repeatTimes2.addBlock(moveForward6);

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_10;
	}
}
