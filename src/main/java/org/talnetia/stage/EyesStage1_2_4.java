/*
 * Eyes stage identical to 1_2_3 apart from the board body and the description id. It registers the
 * same three ColorEye nodes with true and the same RepeatTimesBlock with 2, and reports the same
 * level ids and repeat help.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_2_4 extends EyesLessonBase {

	public EyesStage1_2_4(Context context, final int width, final int height) {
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
		
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		final BlockContainer board = new BlockContainer();
		
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		// The head goes directly into the sequence before the repeat, so the repeat is the
		// sequence's second and final entry.
		when.addBlock(WhenRunClicked.create(context));
		
		// This repeat is created with 3 and wraps 0x00ff00 then 0x0000ff, where 1_2_3 used
		// 0xff0000 as the second block.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
		when.addBlock(repeat);
		
		repeat.addBlock(ColorEye.create(context, 0x00ff00, true));
		repeat.addBlock( ColorEye.create(context, 0x0000ff, true) );
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_4;
	}

}
