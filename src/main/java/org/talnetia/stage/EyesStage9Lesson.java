/*
 * An eyes lesson that registers three ColorEye pending nodes (0xFF0000, 0x00FF00, 0x0000FF) and a
 * RepeatTimesBlock created with 2. It attaches a script of a disabled WhenRunClicked brick, a
 * RepeatTimesBlock(2) holding only ColorEye 0x00FF00, and then top-level ColorEye 0xFF0000 and
 * 0x00FF00. createBoard builds the same shape, except that its loop block holds 0x00FF00 followed
 * by 0x0000FF. addLevels reports four level ids, and getDescriptionId returns a fixed string.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.leds.ColorEye;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class EyesStage9Lesson extends EyesLessonBase {
	
	public EyesStage9Lesson(final Context context, final int stageTypeId,
			final int order) {
		super(context, stageTypeId, order);

		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		addPendingNode(RepeatTimesBlock.create(context, 2));

		BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		// The attached event brick is placed at (30, 20) and disabled, whereas createBoard's
		// WhenRunClicked is not.
		event.setEnabled(false);
		sequence.addBlock(event);

		RepeatTimesBlock block1 = RepeatTimesBlock.create(context, 2);
		sequence.addBlock(block1);
		// Only this one ColorEye is added through block1; the next two go through sequence, so
		// they follow the loop block instead of nesting in it.
		block1.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));

		attachNode(sequence);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		// The listener receives 102, 103, 104 and 604, one call each, in this order.
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(604);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();

		final BlockSequence sequence1 = new BlockSequence(context);
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		RepeatTimesBlock block1 = RepeatTimesBlock.create(context, 2);
		sequence1.addBlock(block1);
		block1.addBlock(ColorEye.create(context, 0x00FF00, true));
		// This second child of the loop block, 0x0000FF, is the only difference from the attached
		// script's loop, which holds 0x00FF00 alone.
		block1.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence1.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_9;
	}
}
