/*
 * An eyes lesson that registers three ColorEye pending nodes (0xFF0000, 0x00FF00, 0x0000FF) and a
 * RepeatTimesBlock created with 2. It attaches a script of a disabled WhenRunClicked brick and six
 * ColorEye blocks: 0x00FF00, 0x0000FF, then the pair 0xFF0000, 0x00FF00 twice. createBoard keeps
 * the first two blocks and puts that pair once inside a RepeatTimesBlock created with 2. addLevels
 * reports four level ids, and getDescriptionId returns a fixed string.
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

public final class EyesStage8Lesson extends EyesLessonBase {
	
	public EyesStage8Lesson(final Context context, final int stageTypeId,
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
		// Only this attached event brick is positioned at (30, 20) and disabled.
		event.setEnabled(false);
		sequence.addBlock(event);

		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence.addBlock(ColorEye.create(context, 0x0000FF, true));
		// From here the attached script writes the pair 0xFF0000, 0x00FF00 out twice, where
		// createBoard nests a single copy in a loop block.
		sequence.addBlock(ColorEye.create(context, 0xFF0000, true));
		sequence.addBlock(ColorEye.create(context, 0x00FF00, true));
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
		sequence1.addBlock(ColorEye.create(context, 0x00FF00, true));
		sequence1.addBlock(ColorEye.create(context, 0x0000FF, true));
		// The loop block is appended after the two plain ColorEye blocks, and its children are
		// added through block1 so they nest inside it.
		RepeatTimesBlock block1 = RepeatTimesBlock.create(context, 2);
		sequence1.addBlock(block1);
		block1.addBlock(ColorEye.create(context, 0xFF0000, true));
		block1.addBlock(ColorEye.create(context, 0x00FF00, true));
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_8;
	}
}
