/*
 * First stage here to use RepeatTimesBlock. The constructor registers three ColorEye nodes with
 * true, plus a RepeatTimesBlock created with 2. addLevels adds 604 to ids 102 to 104 and passes a
 * help drawable and string to onLevelChanged. createBoard nests one ColorEye inside a
 * RepeatTimesBlock, and getIntroRes supplies an intro string that no other shown stage overrides.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1_2_1 extends EyesLessonBase {

	public EyesStage1_2_1(Context context, final int width, final int height) {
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
		
		final BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock( WhenRunClicked.create(context) );
		
		// The board's repeat is created with 4, while the registered one uses 2. Its single child,
		// added after it joins the sequence, is 0x00ff00.
		RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 4);
		when.addBlock(repeat);
		
		repeat.addBlock( ColorEye.create(context, 0x00ff00, true) );
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_1;
	}
	
	@Override
	public int getIntroRes() {
		return R.string.intro_eyes_repeat_times;
	}

}
