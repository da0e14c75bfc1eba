/*
 * Builds a lesson stage with two count-3 RepeatTimesBlock loops separated by a plain ColorEye
 * block. The constructor queues three ColorEye blocks and a count-2 repeat, and addLevels reports
 * 102, 103, 104 and 604. createBoard places everything on one BlockSequence.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage2_1_5 extends EyesLessonBase {
	public EyesStage2_1_5(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// The super call comes first. The blocks go in as 0xff0000, 0x00ff00, 0x0000ff and the
		// count-2 repeat, then addDefaultNodes runs.
		addPendingNode(ColorEye.create(context, 0xff0000, true));
		addPendingNode(ColorEye.create(context, 0x00ff00, true));
		addPendingNode(ColorEye.create(context, 0x0000ff, true));
		addPendingNode(RepeatTimesBlock.create(context, 2));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(604);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence seq = new BlockSequence(context);
		container.addPendingNode(seq);

		// The first loop has count 3, and its body holds only 0x00ff00.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
		seq.addBlock(WhenRunClicked.create(context));
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));

		// This block is added to seq between the two loops, so 0xff0000 belongs to neither body.
		seq.addBlock(ColorEye.create(context, 0xff0000, true));

		// The second loop also has count 3, and it holds only 0x0000ff. It is added to seq, so it
		// comes after the lone 0xff0000 block.
		RepeatTimesBlock repeat2 = RepeatTimesBlock.create(context, 3);
		seq.addBlock(repeat2);

		repeat2.addBlock(ColorEye.create(context, 0x0000ff, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_5;
	}

}
