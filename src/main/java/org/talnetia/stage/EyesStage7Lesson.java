/*
 * An eyes lesson that registers three ColorEye pending nodes (0xFF0000, 0x00FF00, 0x0000FF) and a
 * RepeatTimesBlock created with 2. It attaches a script of a disabled WhenRunClicked brick
 * followed by the pair 0x00FF00, 0xFF0000 written out three times. createBoard instead places that
 * pair once inside a RepeatTimesBlock created with 3. addLevels reports four level ids, and
 * getDescriptionId returns a fixed string.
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

public final class EyesStage7Lesson extends EyesLessonBase {
	
	public EyesStage7Lesson(final Context context, final int stageTypeId,
			final int order) {
		super(context, stageTypeId, order);

		addPendingNode(ColorEye.create(context, 0xFF0000, true));
		addPendingNode(ColorEye.create(context, 0x00FF00, true));
		addPendingNode(ColorEye.create(context, 0x0000FF, true));
		// This pending RepeatTimesBlock is created with 2, while the one createBoard builds uses
		// 3.
		addPendingNode(RepeatTimesBlock.create(context, 2));

		BlockSequence sequence = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		sequence.addBlock(event);

		// The six blocks below are the pair 0x00FF00, 0xFF0000 three times in a row, with no loop
		// block in the attached script.
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));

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
		RepeatTimesBlock block1 = RepeatTimesBlock.create(context, 3);
		sequence1.addBlock(block1);
		// The two ColorEye blocks are added through block1, so they nest inside the
		// RepeatTimesBlock instead of following it in sequence1.
		block1.addBlock(ColorEye.create(context, 0x00FF00, true));
		block1.addBlock(ColorEye.create(context, 0xFF0000, true));
		return board;
	}

	@Override
	public int getDescriptionId(){
		return R.string.desc_eyes_stage_1_3_7;
	}
}
