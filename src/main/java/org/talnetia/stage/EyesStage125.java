/*
 * A lesson stage built on EyesLessonBase. The constructor queues three ColorEye bricks and a
 * RepeatTimesBlock through addPendingNode, then calls addDefaultNodes. addLevels reports four
 * level ids plus a help drawable and text to the listener. createBoard separately builds a script:
 * a WhenRunClicked event followed by one repeat block that wraps three ColorEye bricks.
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

public final class EyesStage125 extends EyesLessonBase {

	public EyesStage125(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		// These three colors, in this order, are the same ones nested inside the repeat block in
		// createBoard.
		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		this.addPendingNode(RepeatTimesBlock.create(context, 2));

		// This is the last step of the constructor, so it runs after all four stage-specific
		// addPendingNode calls.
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
		// Every call creates a new container and new bricks, so two boards built by this method
		// share no objects.
		BlockContainer workspace = new BlockContainer();
		BlockSequence root = new BlockSequence(context);
		workspace.addPendingNode(root);

		Brick e1 = WhenRunClicked.create(context);
		root.addBlock(e1);
		
		// The count 2 matches the queued repeat block. The three bricks below go into r1, not
		// root, so root holds only the event and r1.
		RepeatTimesBlock r1 = RepeatTimesBlock.create(context, 2);
		root.addBlock(r1);

		Brick b1 = ColorEye.create(context, 0xff0000, true);
		r1.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0x00ff00, true);
		r1.addBlock(b2);
		Brick b3 = ColorEye.create(context, 0x0000ff, true);
		r1.addBlock(b3);
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_5;
	}
}
