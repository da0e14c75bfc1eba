/*
 * Describes an eyes lesson stage. The constructor registers ColorEye nodes 0xff0000 and 0x00ff00
 * before calling addDefaultNodes, and addLevels passes 102 then 103 to the listener. createBoard
 * returns a new container with one WhenRunClicked sequence.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_1_3 extends EyesLessonBase {

	public EyesStage1_1_3(Context context, final int width, final int height) {
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, false));
		addPendingNode(ColorEye.create(context, 0x00ff00, false));

		addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		final BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock( WhenRunClicked.create(context) );
		// Three 0xff0000 blocks come before a single 0x00ff00, which gives four ColorEye blocks
		// after the head. Each uses false, like the registered nodes.
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_1_3;
	}

}
