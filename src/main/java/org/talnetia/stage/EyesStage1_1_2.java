/*
 * Sets up an eyes lesson stage with two registered ColorEye nodes, 0xff0000 and 0x00ff00, and a
 * board whose WhenRunClicked sequence holds four ColorEye blocks. Like 1_1_5, it splits its level
 * ids between two methods: 102 goes through addOptionalLevels and 103 through addLevels.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_1_2 extends EyesLessonBase {

	public EyesStage1_1_2(Context context, final int width, final int height) {
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, false));
		addPendingNode(ColorEye.create(context, 0x00ff00, false));

		addDefaultNodes(context);
	}

	@Override
	public void addOptionalLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(103);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock( WhenRunClicked.create(context) );
		// All four blocks use 0xff0000, so the board uses only one of the two registered values.
		// The 0x00ff00 node is registered but does not appear on the board.
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		
		return board;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_1_2;
	}

}
