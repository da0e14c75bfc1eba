/*
 * Defines one lesson stage. The constructor registers three ColorEye blocks and a
 * RepeatUntilFindHandBlock through addPendingNode, and addLevels reports four level ids to the
 * listener. createBoard returns a BlockContainer holding one BlockSequence: WhenRunClicked, a
 * 0x00ff00 ColorEye block, then a RepeatUntilFindHandBlock whose body holds 0xff0000 followed by
 * 0x0000ff.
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

public final class EyesStage1_4_10 extends EyesLessonBase {
	public EyesStage1_4_10(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// After super, the blocks go to addPendingNode in a fixed order: 0xff0000, 0x00ff00,
		// 0x0000ff, then the repeat block. addDefaultNodes is called last.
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

		// This block is added to seq ahead of the loop, so it is not part of the repeat body.
		seq.addBlock(ColorEye.create(context, 0x00ff00, true));

		RepeatUntilFindHandBlock repeat = RepeatUntilFindHandBlock.create(context);
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0xff0000, true));

		repeat.addBlock(ColorEye.create(context, 0x0000ff, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_4_10;
	}
}
