/*
 * Builds a zoo stage on HintLevel that uses no wait block anywhere. The constructor forwards the
 * position, move rules and three stage-specific integers, registers Move and both Turn variants,
 * and attaches a disabled starter script of hat, Turn(1), Move. createBoard builds hat, Turn(1),
 * Move, Move, which is one Move longer. This stage also overrides getIntroRes.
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

public final class ZooStage131 extends HintLevel {

	public ZooStage131(Context context, int col, int row, ZooMoveRules moveRules) {
		super(context, col, row, moveRules, 2, 90, 4);
		
		addPendingNode(MoveForwardBlock.create(context, this));
		addPendingNode(TurnBlock.create(context, this, 0));
        addPendingNode(TurnBlock.create(context, this, 1));
        
        // New instances are used throughout; only the hat is positioned, at (30, 20), and
        // disabled. The Turn and Move bricks added after it are not disabled here.
        BlockSequence sequence = new BlockSequence(context);
        Brick hat = WhenRunClicked.create(context);
        hat.setX(30);
        hat.setY(20);
        hat.setEnabled(false); // disabled
        sequence.addBlock(hat);
        sequence.addBlock(TurnBlock.create(context, this, 1));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        attachNode(sequence);
	}
	
	@Override
	public void addLevels(SelectionListener selectionListener) {
		// Only 10, 11 and 12 are reported, and there is no help drawable or text call, unlike the
		// stages with a wait block.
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
        // Same first two blocks as the starter script; the board differs only by the extra Move at
        // the end.
        sequence.addBlock(TurnBlock.create(context, this, 1));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        return root;
	}
	
	@Override
	public int getIntroRes() {
		// Returns the debugging intro string, which the other stages shown here do not override.
		return R.string.intro_zoo_debugging;
	}

	@Override
	public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_3_1;
    }
}
