/*
 * Defines a hint stage whose constructor registers move, turn and wait blocks and then attaches a
 * starting program to the stage. That program is a WhenRunClicked brick placed at 30, 20 and a
 * RepeatUntilArriveBlock2 with argument 4, both disabled. createBoard extends that start: the
 * repeat block holds forward, turn and forward, and a ConditionWaitBlock with argument 2 holds
 * four steps. A final turn and forward move follow at top level.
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

public final class ZooStage223  extends HintLevel {
	public ZooStage223(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 7, -90 and 9 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 7, -90, 9);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
        BlockSequence sequence = new BlockSequence(context);

        Brick whenRun = WhenRunClicked.create(context);
        // Coordinates are set only on the WhenRunClicked brick, which is then disabled along with
        // the repeat block.
        whenRun.setX(30);
        whenRun.setY(20);
        whenRun.setEnabled(false);

        sequence.addBlock(whenRun);

        RepeatUntilArriveBlock2 repeatUntilArrive = RepeatUntilArriveBlock2.create(context, this, 4);
        repeatUntilArrive.setEnabled(false);
        sequence.addBlock(repeatUntilArrive);
		// attachNode runs after both blocks are added, so the stage receives the complete
		// two-block sequence.
		attachNode(sequence);
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Level ids are reported in the order 10, 11, 12, 606, 624.
        selList.onLevelSelected(10);
        selList.onLevelSelected(11);
        selList.onLevelSelected(12);
        selList.onLevelSelected(606);
        selList.onLevelSelected(624);
    }

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		RepeatUntilArriveBlock2 repeatUntilArrive = RepeatUntilArriveBlock2.create(context, this, 4);
		// The body of repeatUntilArrive is three blocks, in order: forward, turn with argument 1,
		// forward.
		sequence.addBlock(repeatUntilArrive);

		Brick move4 = MoveForwardBlock.create(context, this);
		repeatUntilArrive.addBlock(move4);

		TurnBlock turnRight = TurnBlock.create(context, this, 1);
		repeatUntilArrive.addBlock(turnRight);

		Brick move3 = MoveForwardBlock.create(context, this);
		repeatUntilArrive.addBlock(move3);

		ConditionWaitBlock whileWall = ConditionWaitBlock.create(context, this, 2);
		// whileWall follows the repeat block on sequence and holds four blocks: turn with argument
		// 1, forward, turn with argument 0, forward.
		sequence.addBlock(whileWall);

		TurnBlock turnRight2 = TurnBlock.create(context, this, 1);
		whileWall.addBlock(turnRight2);

		Brick move2 = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move2);

		TurnBlock turnLeft = TurnBlock.create(context, this, 0);
		whileWall.addBlock(turnLeft);

		Brick move = MoveForwardBlock.create(context, this);
		whileWall.addBlock(move);

		TurnBlock turnRight3 = TurnBlock.create(context, this, 1);
		// turnRight3 and move5 are added to sequence rather than to whileWall, so they run once,
		// after the wait block.
		sequence.addBlock(turnRight3);

		Brick move5 = MoveForwardBlock.create(context, this);
		sequence.addBlock(move5);

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_3;
	}
}
