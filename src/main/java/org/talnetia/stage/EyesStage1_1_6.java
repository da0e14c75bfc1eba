/*
 * Configures an eyes lesson stage whose constructor registers ColorEye nodes 0xff0000, 0x00ff00
 * and 0x0000ff ahead of addDefaultNodes. Its addLevels reports 102, 103 and 104, and its board is
 * one WhenRunClicked sequence of six ColorEye blocks.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_1_6 extends EyesLessonBase {

	public EyesStage1_1_6(Context context, final int width, final int height) {
		// Java requires super to run first, so the registrations below happen after the base
		// constructor has finished.
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, false));
		addPendingNode(ColorEye.create(context, 0x00ff00, false));
		addPendingNode(ColorEye.create(context, 0x0000ff, false));

		addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock(WhenRunClicked.create(context));
		// The blocks are grouped rather than alternating: three 0x00ff00, then three 0xff0000.
		// 0x0000ff is registered but does not appear.
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0x00ff00, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		when.addBlock(ColorEye.create(context, 0xff0000, false));
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_1_6;
	}

}
