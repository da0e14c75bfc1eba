/*
 * Defines a lesson stage that uses RepeatTimesBlock, a repeat that takes a count argument. The
 * constructor queues three ColorEye blocks and a repeat created with count 2. addLevels reports
 * 102, 103, 104 and 604, and createBoard builds one BlockSequence inside a new BlockContainer.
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

/**
 * Like the 1_4 stages, this board opens with the WhenRunClicked block, here followed by the repeat.
 */
public final class EyesStage2_1_1 extends EyesLessonBase {
	public EyesStage2_1_1(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// After super, the blocks are queued as 0xff0000, 0x00ff00, 0x0000ff, then a
		// RepeatTimesBlock with count 2. addDefaultNodes runs last.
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
		// This stage reports 604 where the 1_4 stages report 607. The first three ids are
		// unchanged.
		listener.onLevelSelected(604);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence seq = new BlockSequence(context);
		container.addPendingNode(seq);

		// The board's repeat gets count 3, while the pending one gets 2. The repeat is created
		// before WhenRunClicked is added, but its position comes from the addBlock calls.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
		seq.addBlock(WhenRunClicked.create(context));
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));

		repeat.addBlock(ColorEye.create(context, 0x0000ff, true));

		return container;
	}

	@Override
	public int getIntroRes() {
		return R.string.intro_eyes_2_1;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_1_1;
	}

}
