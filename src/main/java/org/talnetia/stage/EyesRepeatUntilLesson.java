/*
 * An eyes lesson that registers three ColorEye blocks (0xFF0000, 0x00FF00, 0x0000FF) and a
 * RepeatUntilFindHandBlock as pending nodes. It then calls addDefaultNodes, where the other eyes
 * lessons here build and attach their own script. createBoard returns one sequence: WhenRunClicked
 * followed by a RepeatUntilFindHandBlock whose only child is ColorEye 0x00FF00. addLevels reports
 * four level ids, and the two resource getters return fixed strings.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.leds.ColorEye;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class EyesRepeatUntilLesson extends EyesLessonBase {
	
	public EyesRepeatUntilLesson(Context context, int stageTypeId,
			int order) {
		super(context, stageTypeId, order);
		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		
		// addDefaultNodes, inherited through EyesLessonBase, runs only after all four pending
		// nodes are registered.
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		// The listener receives 102, 103, 104 and 607, one call each, in this order.
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(607);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();

		final BlockSequence sequence1 = new BlockSequence(context);
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		RepeatUntilFindHandBlock block1 = RepeatUntilFindHandBlock.create(context);
		sequence1.addBlock(block1);
		// The ColorEye is added through block1, not sequence1, so it sits inside the loop block
		// rather than after it.
		block1.addBlock(ColorEye.create(context, 0x00FF00, true));
		return board;
	}

	@Override
	public int getIntroRes(){
		return R.string.intro_eyes_repeat_until;
	}
	
	@Override
	public int getDescriptionId(){
		return R.string.desc_eyes_stage_1_4_1;
	}
}
