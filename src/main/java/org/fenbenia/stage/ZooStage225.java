/*
 * Defines a hint stage whose constructor registers move, turn and wait blocks and then attaches a
 * starting program to the stage. That program is a WhenRunClicked brick at 30, 20, a
 * RepeatUntilArriveBlock2 with argument 7 and a TurnBlock with argument 1, all three disabled.
 * createBoard builds the full program: the repeat block holds turn and forward, followed by a
 * turn, then a ConditionWaitBlock with argument 2 holding turn and forward, then a turn and a
 * forward move.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.core.control.RepeatUntilArriveBlock2;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;

public final class ZooStage225  extends HintLevel {

	public ZooStage225(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 5, 90 and 9 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 5, 90, 9);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
        BlockSequence sequence = new BlockSequence(context);

        Brick whenRun = WhenRunClicked.create(context);
        whenRun.setX(30);
        // Coordinates are set only on the first brick; the repeat block and the turn get none.
        whenRun.setY(20);
        whenRun.setEnabled(false);

        sequence.addBlock(whenRun);

        RepeatUntilArriveBlock2 arriveBlock =  RepeatUntilArriveBlock2.create(context, this, 7);
        arriveBlock.setEnabled(false);
        sequence.addBlock(arriveBlock);

        // brick4 is typed as Brick, and the TurnBlock with argument 1 is appended after the repeat
        // block rather than inside it, matching turnRight in createBoard.
        Brick brick4 = TurnBlock.create(context, this, 1);
        brick4.setEnabled(false);
        sequence.addBlock(brick4);
		// attachNode runs after all three disabled blocks have been added.
		attachNode(sequence);
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Level ids are reported in the order 10, 11, 12, 606, 627.
        selList.onLevelSelected(10);
        selList.onLevelSelected(11);
        selList.onLevelSelected(12);
        selList.onLevelSelected(606);
        selList.onLevelSelected(627);
    }

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		RepeatUntilArriveBlock2 repeatUntilArrive = RepeatUntilArriveBlock2.create(context, this, 7);
		sequence.addBlock(repeatUntilArrive);

		TurnBlock turnLeft = TurnBlock.create(context, this, 0);
		// The body of repeatUntilArrive is a turn with argument 0 followed by a forward move.
		repeatUntilArrive.addBlock(turnLeft);

		Brick move4 = MoveForwardBlock.create(context, this);
		repeatUntilArrive.addBlock(move4);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		sequence.addBlock(turnRight);

		ConditionWaitBlock whileWall = ConditionWaitBlock.create(context, this, 2);
		// whileWall holds a turn with argument 0 and then a forward move, the same pair as the
		// repeat block.
		sequence.addBlock(whileWall);

		TurnBlock turnLeft2 = TurnBlock.create(context, this, 0);
		whileWall.addBlock(turnLeft2);

		Brick move3 = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move3);

		TurnBlock turnRight2 = TurnBlock.create(context, this, 1);
		// turnRight2 and move5 are added to sequence, so they run once, after the wait block.
		sequence.addBlock(turnRight2);

		Brick move5 = MoveForwardBlock.create(context, this);
		sequence.addBlock(move5);

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_5;
	}
}
