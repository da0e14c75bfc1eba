/*
 * A lesson stage with the shared constructor, levels and help of the 12x stages. Its board
 * reverses the layout of stage 128. Two ColorEye bricks come right after the run event, and a
 * count-2 repeat block holding two more bricks closes the sequence. Positions come from the order
 * of the addBlock calls, not from the b1 to b4 names, which are declared out of order.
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

public final class EyesStage129 extends EyesLessonBase {

	public EyesStage129(Context context, int image_width, int image_height) {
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
		
		
		// b3 and b4 are attached to root before r1 is created, so they precede the repeat block.
		Brick b3 = ColorEye.create(context, 0x00ff00, true);
		root.addBlock(b3);
		
		Brick b4 = ColorEye.create(context, 0x0000ff, true);
		root.addBlock(b4);
		
		// The repeat block is the last top-level item, so nothing runs after its two children.
		RepeatTimesBlock r1 = RepeatTimesBlock.create(context, 2);
		root.addBlock(r1);

		// The contents of r1 are 0xff0000 then 0x00ff00. The full order is therefore event,
		// 0x00ff00, 0x0000ff, r1[0xff0000, 0x00ff00].
		Brick b1 = ColorEye.create(context, 0xff0000, true);
		r1.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0x00ff00, true);
		r1.addBlock(b2);
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_2_9;
	}
}
