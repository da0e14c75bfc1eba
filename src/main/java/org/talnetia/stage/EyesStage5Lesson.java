/*
 * An eyes lesson that registers three ColorEye pending nodes with values 0xFF0000, 0x00FF00 and
 * 0x0000FF. It then attaches a script made of a disabled WhenRunClicked brick at (30, 20) followed
 * by six ColorEye blocks alternating 0x00FF00 and 0x0000FF. createBoard returns one sequence with
 * the same six-block pattern, except that its last ColorEye is 0xFF0000 instead of 0x0000FF.
 * addLevels reports three level ids, and getDescriptionId returns a fixed string.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.leds.ColorEye;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class EyesStage5Lesson extends EyesLessonBase {

	public EyesStage5Lesson(final Context context, final int stageTypeId,
			final int order) {
		super(context, stageTypeId, order);

		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		// Only the attached event brick is positioned and disabled; createBoard's WhenRunClicked
		// gets neither call.
		event.setEnabled(false);
		sequence.addBlock(event);

		// Six blocks follow, alternating 0x00FF00 and 0x0000FF; each ColorEye in this file is
		// created with true as its third argument.
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x0000FF, true));

		attachNode(sequence);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		// The listener receives 102, 103 and 104, one call each, in this order.
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence sequence1 = new BlockSequence(context);
		board.addPendingNode(sequence1);
		sequence1.addBlock(WhenRunClicked.create(context));
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence1.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence1.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		// This last block is the only position where the board's sequence differs from the
		// attached script: 0xFF0000 here versus 0x0000FF there.
		sequence1.addBlock(ColorEye.create(context, 0xFF0000, true));
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_5;
	}
}
