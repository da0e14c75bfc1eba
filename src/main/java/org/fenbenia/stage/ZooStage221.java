/*
 * Defines a hint stage whose constructor registers move, turn and wait blocks and then attaches a
 * starting program to the stage. That program is a WhenRunClicked brick placed at 30, 20 and a
 * RepeatUntilArriveBlock2 with argument 4, and both are disabled with setEnabled(false).
 * createBoard builds a fuller program in which that repeat block wraps a forward move, followed at
 * top level by a turn and a ConditionWaitBlock around another forward move. The stage also
 * supplies intro and description ids and five level ids.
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

public final class ZooStage221  extends HintLevel {
	public ZooStage221(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 2, 0 and 10 are passed unchanged to the HintLevel constructor.
		super(context, level, stageId, rules, 2, 0, 10);

		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
		addPendingNode(TurnBlock.create(context, this, 1));
		addPendingNode(ConditionWaitBlock.create(context, this, 2));
        // This sequence is separate from the one createBoard builds, and it reaches the stage only
        // through the attachNode call at the end of the constructor.
        BlockSequence sequence = new BlockSequence(context);

        Brick whenRun = WhenRunClicked.create(context);
        // Coordinates are set only on the first brick; the repeat block gets none here.
        whenRun.setX(30);
        whenRun.setY(20);
        whenRun.setEnabled(false);

        sequence.addBlock(whenRun);

        RepeatUntilArriveBlock2 arriveBlock =  RepeatUntilArriveBlock2.create(context, this, 4);
        arriveBlock.setEnabled(false);
        sequence.addBlock(arriveBlock);
		// attachNode runs last, so the sequence already holds both disabled blocks when it is
		// attached.
		attachNode(sequence);
	}

	@Override
    public void addLevels(SelectionListener selList) {
        // Five level ids are reported in the order 10, 11, 12, 606, 624.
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

        Brick onrun = WhenRunClicked.create(context);
        sequence.addBlock(onrun);

        RepeatUntilArriveBlock2 whileb = RepeatUntilArriveBlock2.create(context, this, 4);
        sequence.addBlock(whileb);

        Brick move2 = MoveForwardBlock.create(context, this);
        whileb.addBlock(move2);

        TurnBlock brick3 = TurnBlock.create(context, this, 1);
        // This turn is added to sequence rather than to whileb, so it follows the repeat block
        // instead of sitting inside it.
        sequence.addBlock(brick3);

        ConditionWaitBlock whilew = ConditionWaitBlock.create(context, this, 4);
        sequence.addBlock(whilew);

        Brick move4 = MoveForwardBlock.create(context, this);
        whilew.addBlock(move4);

		return container;
	}

	@Override
	public int getIntroRes() {
	    return R.string.intro_zoo_2_2;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_2_2_1;
	}

}
