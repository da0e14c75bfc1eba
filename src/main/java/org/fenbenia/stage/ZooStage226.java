/*
 * Defines a hint stage whose constructor registers move, turn and wait blocks and then attaches a
 * starting program to the stage. That program is a WhenRunClicked brick at 30, 20, a
 * RepeatUntilArriveBlock2 with argument 8 and a TurnBlock with argument 1, all three disabled.
 * createBoard builds the full program: the repeat block holds forward, turn and forward, followed
 * by a turn, then a ConditionWaitBlock with argument 2 holding four steps, then a final forward
 * move.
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

public final class ZooStage226  extends HintLevel {
	public ZooStage226(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 9, 90 and 5 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 9, 90, 5);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
        BlockSequence sequence = new BlockSequence(context);

        Brick whenRun = WhenRunClicked.create(context);
        whenRun.setX(30);
        // Coordinates are set only on the WhenRunClicked brick; the other starting blocks get
        // none.
        whenRun.setY(20);
        whenRun.setEnabled(false);

        sequence.addBlock(whenRun);

        RepeatUntilArriveBlock2 arriveBlock =  RepeatUntilArriveBlock2.create(context, this, 8);
        arriveBlock.setEnabled(false);
        sequence.addBlock(arriveBlock);

        // The disabled turn with argument 1 sits after the repeat block on the top-level sequence,
        // matching turnRight in createBoard.
        Brick brick4 = TurnBlock.create(context, this, 1);
        brick4.setEnabled(false);
        sequence.addBlock(brick4);
		// attachNode runs after all three disabled blocks have been added.
		attachNode(sequence);
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Level ids are reported in the order 10, 11, 12, 606, 628.
        selList.onLevelSelected(10);
        selList.onLevelSelected(11);
        selList.onLevelSelected(12);
        selList.onLevelSelected(606);
        selList.onLevelSelected(628);
    }

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		RepeatUntilArriveBlock2 repeatUntilArrive = RepeatUntilArriveBlock2.create(context, this, 8);
		// The body of repeatUntilArrive is three blocks, in order: forward, turn with argument 0,
		// forward.
		sequence.addBlock(repeatUntilArrive);

		Brick move4 = MoveForwardBlock.create(context, this);
		repeatUntilArrive.addBlock(move4);

		TurnBlock turnLeft = TurnBlock.create(context, this, 0);
		repeatUntilArrive.addBlock(turnLeft);

		Brick move3 = MoveForwardBlock.create(context, this);
		repeatUntilArrive.addBlock(move3);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		sequence.addBlock(turnRight);

		ConditionWaitBlock whileWall = ConditionWaitBlock.create(context, this, 2);
		// whileWall holds four blocks in order: forward, turn with argument 1, forward, forward.
		sequence.addBlock(whileWall);

		Brick move5 = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move5);

		TurnBlock turnRight2 = TurnBlock.create(context, this, 1);
		whileWall.addBlock(turnRight2);

		Brick move6 = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move6);

		Brick move8 = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move8);

		Brick move9 = MoveForwardBlock.create(context, this);
		// move9 goes onto sequence rather than into whileWall, so it runs once, after the wait
		// block.
		sequence.addBlock(move9);

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_6;
	}
}
