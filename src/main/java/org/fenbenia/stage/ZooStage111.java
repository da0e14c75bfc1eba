/*
 * Defines a hint stage whose constructor registers one MoveForwardBlock and then calls
 * addDefaultNodes. Its createBoard builds a program of a WhenRunClicked brick followed by a single
 * MoveForwardBlock. It returns its intro and description ids from R and reports level id 10
 * through addOptionalLevels.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;

public final class ZooStage111 extends HintLevel {

	public ZooStage111(Context context, int level, int stageId, ZooMoveRules rules) {
		// The integers 2, 0 and 3 are passed unchanged to the HintLevel constructor, and this
		// class never reads them again.
		super(context, level, stageId, rules, 2, 0, 3);

		addPendingNode(MoveForwardBlock.create(context, this));

        addDefaultNodes(context);
	}


	/**
	 * This stage overrides addOptionalLevels rather than addLevels, and it passes a
	 * single id.
	 */
	@Override
    public void addOptionalLevels(SelectionListener selList) {
        selList.onLevelSelected(10);
    }

	@Override
	protected BlockContainer createBoard (Context context) {
		BlockContainer container = new BlockContainer();

		BlockSequence sequence = new BlockSequence(context);
		// The empty sequence goes into the container first, and the blocks are appended to that
		// same object afterwards.
		container.addPendingNode(sequence);

		Brick whenRun = WhenRunClicked.create(context);
		sequence.addBlock(whenRun);

		MoveForwardBlock moveForward = MoveForwardBlock.create(context, this);
		sequence.addBlock(moveForward);

		return container;
	}

	@Override
	public int getIntroRes() {
	    return R.string.intro_zoo_sequence;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_zoo_stage_1_1_1;
	}
}
