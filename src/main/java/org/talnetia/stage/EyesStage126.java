/*
 * A lesson stage with the same constructor, levels and help as stage 125. The constructor queues
 * three ColorEye bricks and a count-2 repeat block, then adds the defaults. It differs from stage
 * 125 only in its description id and in the script that createBoard builds. That script nests a
 * single brick inside a count-5 repeat block and places a second brick after the repeat, at the
 * top level.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage126 extends EyesLessonBase {

	public EyesStage126(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		this.addPendingNode(RepeatTimesBlock.create(context, 2));

		this.addDefaultNodes(context);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		listener.onLevelSelected(604);
		listener.onLevelChanged(R.drawable.help_repeat_times, R.string.help_repeat_times_1);
	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer workspace = new BlockContainer();
		BlockSequence root = new BlockSequence(context);
		workspace.addPendingNode(root);

		Brick e1 = WhenRunClicked.create(context);
		root.addBlock(e1);
		
		// The count here is 5, while the repeat block queued in the constructor is created with 2.
		RepeatTimesBlock r1 = RepeatTimesBlock.create(context, 5);
		root.addBlock(r1);

		Brick b1 = ColorEye.create(context, 0xff0000, true);
		// r1 receives only this one brick.
		r1.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0x00ff00, true);
		// b2 goes onto root rather than r1, so root ends up as event, r1 (holding only b1), then
		// b2.
		root.addBlock(b2);
		
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_6;
	}
}
