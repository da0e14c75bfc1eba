/*
 * An eyes lesson that registers three ColorEye pending nodes with values 0xFF0000, 0x00FF00 and
 * 0x0000FF. It attaches a script made of a disabled WhenRunClicked brick and six ColorEye blocks:
 * 0x00FF00, 0x0000FF, 0x00FF00, 0x00FF00, 0x00FF00, 0xFF0000. createBoard returns one sequence of
 * six ColorEye blocks that matches this script at every position except the fourth. addLevels
 * reports three level ids, and getDescriptionId returns a fixed string.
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

public final class EyesStage6Lesson extends EyesLessonBase {

	public EyesStage6Lesson(final Context context, final int stageTypeId,
			final int order) {
		super(context, stageTypeId, order);

		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		// The attached event brick is moved to (30, 20) and disabled; the board's event brick is
		// left as created.
		event.setEnabled(false);
		sequence.addBlock(event);

		// The attached script repeats 0x00FF00 at the third, fourth and fifth places and ends with
		// 0xFF0000.
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x0000FF, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));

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
		// This fourth ColorEye is the only difference from the attached script, where the same
		// position holds 0x00FF00.
		sequence1.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence1.addBlock(ColorEye.create(context, 0xFF0000, true));
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_6;
	}
}
