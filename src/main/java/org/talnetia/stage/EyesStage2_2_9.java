/*
 * Eyes stage combining two loop kinds. The constructor registers three ColorEye nodes with true, a
 * RepeatTimesBlock with 2 and a RepeatUntilFindHandBlock. addLevels reports 102, 103, 104, 604 and
 * 607 without the repeat help call, and createBoard places both loop blocks in one WhenRunClicked
 * sequence.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.RepeatUntilFindHandBlock;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage2_2_9 extends EyesLessonBase {

	public EyesStage2_2_9(Context context, int width, int height) {
		super(context, width, height);

		addPendingNode(ColorEye.create(context, 0xff0000, true));
		addPendingNode(ColorEye.create(context, 0x00ff00, true));
		addPendingNode(ColorEye.create(context, 0x0000ff, true));
		
		addPendingNode(RepeatTimesBlock.create(context, 2));
		addPendingNode(RepeatUntilFindHandBlock.create(context));
		
		addDefaultNodes(context);

	}
	
	@Override
	public void addLevels(kr.norsalor.android.stack.dialog.SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		
		listener.onLevelSelected(604);
		listener.onLevelSelected(607);
	}
	
	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer board = new BlockContainer();
		
		// Like the 1_x stages, this sequence opens with the WhenRunClicked head, then the 0xff0000
		// and 0x00ff00 blocks.
		BlockSequence when = new BlockSequence(context);
		board.addPendingNode(when);
		
		when.addBlock(WhenRunClicked.create(context));
		when.addBlock(ColorEye.create(context, 0xff0000, true));
		when.addBlock(ColorEye.create(context, 0x00ff00, true));
		
		// The RepeatUntilFindHandBlock follows the two plain blocks and wraps 0x0000ff then
		// 0xff0000. Unlike RepeatTimesBlock, it is created from the context alone, with no count
		// argument.
		RepeatUntilFindHandBlock repeat4 = RepeatUntilFindHandBlock.create(context);
		when.addBlock(repeat4);
		
		repeat4.addBlock(ColorEye.create(context, 0x0000ff, true));
		repeat4.addBlock(ColorEye.create(context, 0xff0000, true));
		
		// Created with 3, this RepeatTimesBlock is added to when after repeat4, so it follows
		// repeat4 as a sibling rather than being nested inside it. It wraps a single 0x00ff00.
		RepeatTimesBlock repeat3 = RepeatTimesBlock.create(context, 3);
		when.addBlock(repeat3);
		
		repeat3.addBlock(ColorEye.create(context, 0x00ff00, true));
		
		return board;
	}
	
	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_2_2_9;
	}
}
