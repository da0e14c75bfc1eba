/*
 * Builds one zoo stage on HintLevel. The constructor forwards the position and move rules, plus
 * three stage-specific integers, to HintLevel. It then registers three blocks through
 * addPendingNode and attaches a starter script whose bricks are each disabled. createBoard builds
 * a separate tree of new blocks, and the remaining overrides only report level ids and resource
 * ids.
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
import org.prisarex.core.Brick;

public final class ZooStage1210 extends HintLevel {

	public ZooStage1210(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 9, 90, 10);
		
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        
        // The starter script is built from new instances, none of which are among the three passed
        // to addPendingNode above. Only the hat gets coordinates, (30, 20); the later bricks are
        // just appended to the same sequence.
        BlockSequence sequence = new BlockSequence(context);
        Brick hat = WhenRunClicked.create(context);
        hat.setX(30);
        hat.setY(20);
        hat.setEnabled(false); // disabled
        sequence.addBlock(hat);
        // This block is held as a plain Brick and nothing is nested in it, so its body stays
        // empty, unlike the wait block that createBoard fills.
        Brick waiting = ConditionWaitBlock.create(context, this, 2);
        waiting.setEnabled(false); // disabled
        sequence.addBlock(waiting);
        Brick next = MoveForwardBlock.create(context, this);
        next.setEnabled(false); // disabled
        sequence.addBlock(next);
        attachNode(sequence);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// The listener receives 10, 11, 12 and 606 in that order, then one help drawable and
		// string pair.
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
        // Traced outer order: hat, this wait(2) with body Move, Turn(0), Move, then a final Move.
        // Counting the hat, that is seven bricks, and the outer shape matches the starter script.
        ConditionWaitBlock waiting = ConditionWaitBlock.create(context, this, 2);
        sequence.addBlock(waiting);
        waiting.addBlock(MoveForwardBlock.create(context, this));
        waiting.addBlock(TurnBlock.create(context, this, 0));
        waiting.addBlock(MoveForwardBlock.create(context, this));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_2_10;
    }
}
