/*
 * Builds a zoo stage on HintLevel without any wait block. The constructor forwards the position,
 * move rules and three stage-specific integers, including a negative one, registers Move and both
 * Turn variants, and attaches a disabled starter script of hat, Move, Move. createBoard builds
 * hat, Move, Turn(0), Move, and the other overrides return ids.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;

public final class ZooStage132 extends HintLevel {

	public ZooStage132(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 4, -90, 7);
		
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        
        // The starter script uses new instances and positions only the hat, at (30, 20). The two
        // Move bricks appended after it are not disabled here.
        BlockSequence sequence = new BlockSequence(context);
        Brick hat = WhenRunClicked.create(context);
        hat.setX(30);
        hat.setY(20);
        hat.setEnabled(false); // disabled
        sequence.addBlock(hat);
        sequence.addBlock(MoveForwardBlock.create(context, this));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        attachNode(sequence);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Only 10, 11 and 12 reach the listener; no help drawable or text is set.
		selectionListener.onLevelSelected(10);
		selectionListener.onLevelSelected(11);
		selectionListener.onLevelSelected(12);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer root = new BlockContainer();
        BlockSequence sequence = new BlockSequence(context);
        root.addPendingNode(sequence);
        sequence.addBlock(WhenRunClicked.create(context));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        // The board places Turn(0) between the two moves that the starter script has back to back.
        sequence.addBlock(TurnBlock.create(context, this, 0));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_3_2;
    }
}
