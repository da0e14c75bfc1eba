/*
 * Builds a lesson stage. The constructor queues three ColorEye blocks and a RepeatTimesBlock with
 * count 2, and addLevels reports 102, 103, 104 and 604. createBoard returns a container whose one
 * BlockSequence holds WhenRunClicked, two plain ColorEye blocks and a repeat.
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

public final class EyesStage2_1_2 extends EyesLessonBase {
	public EyesStage2_1_2(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// This runs after super. The pending blocks go in as 0xff0000, 0x00ff00, 0x0000ff and the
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

		seq.addBlock(WhenRunClicked.create(context));
		// These two blocks, 0x00ff00 and then 0x0000ff, go straight onto seq ahead of the loop.
		// Here WhenRunClicked is added before any repeat is created.
		seq.addBlock(ColorEye.create(context, 0x00ff00, true));

		seq.addBlock(ColorEye.create(context, 0x0000ff, true));

		// The count is 2, and the body holds 0x00ff00 followed by 0xff0000.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));

		repeat.addBlock(ColorEye.create(context, 0xff0000, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_2;
	}

}
