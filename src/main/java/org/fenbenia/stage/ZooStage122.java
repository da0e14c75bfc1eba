/*
 * Builds one zoo stage on HintLevel. The constructor passes the position, move rules and three
 * stage-specific integers up, registers four blocks (Move, Turn(0), Turn(1) and a condition wait
 * with argument 2), then calls addDefaultNodes. createBoard assembles its own tree of new blocks,
 * and the other overrides return level ids and resource ids.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.control.ConditionWaitBlock;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.BlockSequence;

public final class ZooStage122 extends HintLevel {

	public ZooStage122(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 5, 180, 3);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        
        // Runs only after all four addPendingNode calls. No starter script is built in this
        // constructor, unlike the stages that attach their own disabled sequence.
        addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Same listener calls as the neighbouring stages: 10, 11, 12 and 606, then the
		// repeat-times help drawable and text.
		selectionListener.onLevelSelected(10);
		selectionListener.onLevelSelected(11);
		selectionListener.onLevelSelected(12);
		selectionListener.onLevelSelected(606);
	    selectionListener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer root = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        root.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        // This wait block is created with 3, while the registered one uses 2. Its body is a single
        // forward move, so the traced board is hat, then wait(3){Move}.
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 3);
        sequence.addBlock(waiting);
        waiting.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_2_2;
    }
}
