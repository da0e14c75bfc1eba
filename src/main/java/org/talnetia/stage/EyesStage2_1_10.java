/*
 * Sets up a lesson stage with nested RepeatTimesBlock loops. The constructor queues three ColorEye
 * blocks and a count-2 repeat, and addLevels reports 102, 103, 104 and 604. createBoard places
 * WhenRunClicked and an outer repeat on one BlockSequence, and puts a second repeat inside it.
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

public final class EyesStage2_1_10 extends EyesLessonBase {
	public EyesStage2_1_10(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// The super call comes first. The pending order is 0xff0000, 0x00ff00, 0x0000ff, then a
		// RepeatTimesBlock with count 2, with addDefaultNodes last.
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

		// This outer repeat is created with count 2. Its body is 0x00ff00 followed by repeat2.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
		seq.addBlock(WhenRunClicked.create(context));
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));

		// repeat2 is added to repeat, not seq, so it nests inside the outer body two levels below
		// seq. It also uses count 2, and its own body holds 0x0000ff then 0xff0000.
		RepeatTimesBlock repeat2 = RepeatTimesBlock.create(context, 2);
		repeat.addBlock(repeat2);

		repeat2.addBlock(ColorEye.create(context, 0x0000ff, true));

		repeat2.addBlock(ColorEye.create(context, 0xff0000, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_10;
	}

}
