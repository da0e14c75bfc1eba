/*
 * Defines a zoo stage on HintLevel with the same setup as its neighbours. The constructor forwards
 * the position, move rules and three stage-specific integers, registers Move, Turn(0), Turn(1) and
 * a condition wait with argument 2, then hands the rest of the setup to addDefaultNodes.
 * createBoard returns a freshly built BlockContainer tree, and the other overrides return ids.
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

public final class ZooStage123 extends HintLevel {

	public ZooStage123(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 3, 90, 6);
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        addPendingNode(ConditionWaitBlock.create(context, this, 2));
        addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Reports 10, 11, 12 and 606 in order, then sets the repeat-times help drawable and
		// string.
		selectionListener.onLevelSelected(10);
		selectionListener.onLevelSelected(11);
		selectionListener.onLevelSelected(12);
		selectionListener.onLevelSelected(606);
	    selectionListener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		// A new root is created on each call, so separate calls never hand back the same
		// container.
		BlockContainer root = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        root.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        // Traced board: hat, then wait(2) holding Turn(0) followed by Move, so inside the body the
        // turn comes before the move.
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 2);
        sequence.addBlock(waiting);
        waiting.addBlock(TurnBlock.create(context, this, 0));
        waiting.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_2_3;
    }
}
