/*
 * Defines a hint stage that accepts a solution only after a particular move has been reported
 * since the last reset or setLocked. setLocked clears the ready flag and registers the stage as
 * the controller's move listener, onMove sets the flag, and isSolved consults the HintLevel check
 * only while the flag is set. createBoard nests two ConditionWaitBlocks, both with argument 2. The
 * inner one holds a turn and a forward move, and the outer one holds the inner one followed by a
 * turn.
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

public final class ZooStage219  extends HintLevel implements MoveListener {

	// set once onMove has reported the required step; the solution only counts after that
	private boolean ready;

	public ZooStage219(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 4, 90 and 5 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 4, 90, 5);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));

        addDefaultNodes(context);
	}

	@Override
	public void onMove(int type, int x, int y) {
	    // Only type 3 with x equal to 1 sets the flag, and y is ignored: onMove(3, 1, 0) sets
	    // ready, while onMove(3, 2, 0) and onMove(1, 1, 0) leave it as it was. No branch clears
	    // it.
	    if (type == 3) {
	        if (x == 1) {
	            ready = true;
	        }
	    }
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		// The flag is cleared before the listener is registered, so a change of lock state
		// discards any earlier report.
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
		// While ready is false this returns false without calling the HintLevel check; after
		// onMove(3, 1, y) the result comes from super.isSolved.
		if (this.ready) {
			return super.isSolved(node);
		}

		return false;
	}

	@Override
    public void addLevels(SelectionListener selList) {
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

		ConditionWaitBlock whileWall2 = ConditionWaitBlock.create(context, this, 2);
		// whileWall2 is nested in whileWall0. The turn and the forward move go inside the inner
		// block, and the last turn goes into the outer block after it.
		whileWall0.addBlock(whileWall2);

		TurnBlock turnRight3 = TurnBlock.create(context, this, 1);
		whileWall2.addBlock(turnRight3);

		MoveForwardBlock moveForward = MoveForwardBlock.create(context, this);
		whileWall2.addBlock(moveForward);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		whileWall0.addBlock(turnRight);
		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_1_9;
	}
}
