/*
 * Sets up a lesson stage with two RepeatTimesBlock loops in sequence. The constructor queues three
 * ColorEye blocks and a count-2 repeat, and addLevels reports 102, 103, 104 and 604. createBoard
 * builds one BlockSequence holding WhenRunClicked and both loops.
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

public final class EyesStage2_1_4 extends EyesLessonBase {
	public EyesStage2_1_4(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// After super, the pending order is 0xff0000, 0x00ff00, 0x0000ff, then a RepeatTimesBlock
		// with count 2. addDefaultNodes is called last.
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

		// The first loop has count 3 and a single 0x00ff00 block. It is created before
		// WhenRunClicked, but it is added after it.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
		seq.addBlock(WhenRunClicked.create(context));
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));

		// repeat2 goes on seq as a sibling of the first loop. It has count 2 and a two-block body
		// of 0xff0000 then 0x0000ff.
		RepeatTimesBlock repeat2 = RepeatTimesBlock.create(context, 2);
		seq.addBlock(repeat2);

		repeat2.addBlock(ColorEye.create(context, 0xff0000, true));

		repeat2.addBlock(ColorEye.create(context, 0x0000ff, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_4;
	}

}
