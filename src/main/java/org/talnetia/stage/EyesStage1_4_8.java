/*
 * Sets up a lesson stage. The pending blocks and level ids match the other 1_4 stages. createBoard
 * returns a container with one BlockSequence: WhenRunClicked, a 0x00ff00 ColorEye block, and a
 * RepeatUntilFindHandBlock whose body holds only 0xff0000.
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

public final class EyesStage1_4_8 extends EyesLessonBase {
	public EyesStage1_4_8(Context context, int index, int typeIndex) {
		super(context, index, typeIndex);
		// This runs after super. The blocks are queued as 0xff0000, 0x00ff00, 0x0000ff and the
		// repeat block, then addDefaultNodes runs.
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

		// This block is added to seq before the repeat, so it sits ahead of the loop and not
		// inside it.
		seq.addBlock(ColorEye.create(context, 0x00ff00, true));

		RepeatUntilFindHandBlock repeat = RepeatUntilFindHandBlock.create(context);
		seq.addBlock(repeat);

		repeat.addBlock(ColorEye.create(context, 0xff0000, true));

		return container;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_4_8;
	}
}
