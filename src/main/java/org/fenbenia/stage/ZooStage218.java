/*
 * Defines a hint stage that accepts a solution only after a particular move has been reported
 * since the last reset or setLocked. Each setLocked call registers the stage as the controller's
 * move listener. onMove sets the ready flag, reset and setLocked clear it, and isSolved consults
 * the HintLevel check only while the flag is set. createBoard builds a WhenRunClicked brick
 * followed by a ConditionWaitBlock with argument 2, which holds a turn, an inner
 * ConditionWaitBlock with argument 4 around a forward move, and a second turn.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.game.play.program.mission.MoveListener;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;

public final class ZooStage218  extends HintLevel implements MoveListener {

	// set once onMove has reported the required step; the solution only counts after that
	private boolean ready;

	public ZooStage218(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 4, 0 and 4 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 4, 0, 4);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));

        addDefaultNodes(context);
	}

	/**
	 * Only type 2 with x equal to 4 sets the flag. y is ignored, and nothing here clears the flag,
	 * so it stays set until the next reset or setLocked.
	 */
	@Override
	public void onMove(int type, int x, int y) {
	    if (type == 2) {
	        if (x == 4) {
	            ready = true;
	        }
	    }
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		// Because the flag is cleared here as well as in reset, a change of lock state also
		// discards any report made before it.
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
		// Example: with no onMove(2, 4, y) since the last clear, ready is false and this returns
		// false without calling the HintLevel check; after onMove(2, 4, 7) the result is whatever
		// super.isSolved returns.
		if (this.ready) {
			return super.isSolved(node);
		}

		return false;
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Level ids are reported one call at a time, in the order 10, 11, 12, 606.
        selList.onLevelSelected(10);
        selList.onLevelSelected(11);
        selList.onLevelSelected(12);
        selList.onLevelSelected(606);
    }

	@Override
	protected BlockContainer createBoard (Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		ConditionWaitBlock whileWall0 = ConditionWaitBlock.create(context, this, 2);
		sequence.addBlock(whileWall0);

		TurnBlock turnRight0 = TurnBlock.create(context, this, 1);
		// The turn is added to whileWall0 rather than to sequence, so it is nested inside that
		// wait block, and the later addBlock calls on whileWall0 append after it.
		whileWall0.addBlock(turnRight0);

		ConditionWaitBlock whileInner = ConditionWaitBlock.create(context, this, 4);
		whileWall0.addBlock(whileInner);

		MoveForwardBlock moveForward = MoveForwardBlock.create(context, this);
		whileInner.addBlock(moveForward);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		whileWall0.addBlock(turnRight);

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_1_8;
	}
}
