/*
 * Sets up an eyes lesson stage with three registered ColorEye nodes (0xff0000, 0x00ff00, 0x0000ff)
 * and a five-block board sequence. Its level ids are split between two listener methods:
 * addOptionalLevels sends 104, while addLevels sends 102 and 103.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_1_5 extends EyesLessonBase {

	public EyesStage1_1_5(Context context, final int width, final int height) {
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, false));
		addPendingNode(ColorEye.create(context, 0x00ff00, false));
		addPendingNode(ColorEye.create(context, 0x0000ff, false));

		addDefaultNodes(context);
	}
	
	@Override
	public void addOptionalLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(104);
	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock(WhenRunClicked.create(context));
		// The board reads 0x00ff00, 0x00ff00, 0x0000ff, 0x00ff00, 0x00ff00, with a single 0x0000ff
		// between two pairs. 0xff0000 is registered but never placed on the board.
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0x0000ff, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_1_5;
	}

}
