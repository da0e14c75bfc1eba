/*
 * Eyes stage that registers ColorEye nodes 0xff0000, 0x00ff00 and 0x0000ff, all with true, and a
 * RepeatTimesBlock with 2. It reports levels 102, 103, 104 and 604 along with a repeat help pair,
 * and builds a board of one repeat around one ColorEye.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_2_2 extends EyesLessonBase {

	public EyesStage1_2_2(Context context, final int width, final int height) {
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, true));
		addPendingNode(ColorEye.create(context, 0x00ff00, true));
		addPendingNode(ColorEye.create(context, 0x0000ff, true));
		
		addPendingNode(RepeatTimesBlock.create(context, 2));
		
		addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		
		// 604 is reported after the three ColorEye ids. The onLevelChanged call that follows sends
		// the same help drawable and string as every shown repeat stage except 2_2_9.
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock(WhenRunClicked.create(context));
		
		// Created with 6, this repeat's only child is 0xff0000.
		RepeatTimesBlock repeat1 = RepeatTimesBlock.create(context, 6);
		when.addBlock(repeat1);
		
		repeat1.addBlock( ColorEye.create(context, 0xff0000, true) );
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_2;
	}

}
