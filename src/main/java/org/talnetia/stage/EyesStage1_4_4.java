/*
 * Defines a lesson stage. The constructor queues three ColorEye blocks and a
 * RepeatUntilFindHandBlock, addLevels reports four fixed level ids, and createBoard returns a
 * container with one BlockSequence. That sequence starts with WhenRunClicked and ends with a
 * repeat whose body holds two ColorEye blocks.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_4_4 extends EyesLessonBase {
	public EyesStage1_4_4(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// This runs after super. The pending order is 0xff0000, 0x00ff00, 0x0000ff, then the
		// repeat block, with addDefaultNodes called last.
		addPendingNode(ColorEye.create(context, 0xff0000, true));
		addPendingNode(ColorEye.create(context, 0x00ff00, true));
		addPendingNode(ColorEye.create(context, 0x0000ff, true));
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		addDefaultNodes(context);
	}

	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(607);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer container = new BlockContainer();
		BlockSequence seq = new BlockSequence(context);
		container.addPendingNode(seq);

		seq.addBlock(WhenRunClicked.create(context));

		// The body holds 0xff0000 followed by 0x0000ff. No block comes after the loop on seq.
		RepeatUntilFindHandBlock repeat = RepeatUntilFindHandBlock.create(context);
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0xff0000, true));

		repeat.addBlock(ColorEye.create(context, 0x0000ff, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_4_4;
	}

}
