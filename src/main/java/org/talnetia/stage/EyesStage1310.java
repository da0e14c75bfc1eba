/*
 * A lesson stage whose constructor queues three ColorEye bricks and a count-2 repeat block. It
 * also attaches a starting sequence with a disabled run event, positioned like stage 131's, rather
 * than calling addDefaultNodes. The starting sequence and createBoard have the same shape: event,
 * a 0x00ff00 brick, a count-2 repeat holding two bricks, then a 0x00ff00 brick after the repeat.
 * They differ in one color only, the first brick inside the repeat. addLevels reports four ids but
 * no help drawable or text.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage1310 extends EyesLessonBase {

	public EyesStage1310(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		this.addPendingNode(RepeatTimesBlock.create(context, 2));
		
		
		BlockSequence root = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		// This gives the event the same (30, 20) position and disabled state used by stages 131 to
		// 134.
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		root.addBlock(event);
		
		Brick b1 = ColorEye.create(context, 0x00ff00, true);
		root.addBlock(b1);

		
		RepeatTimesBlock r1 = RepeatTimesBlock.create(context, 2);
		root.addBlock(r1);

		// Here the first brick inside r1 is 0x00ff00. The board puts 0x0000ff in this slot, and
		// that is the single difference between the two sequences.
		Brick b2 = ColorEye.create(context, 0x00ff00, true);
		r1.addBlock(b2);
		
        Brick b3 = ColorEye.create(context, 0xff0000, true);
        r1.addBlock(b3);

        // b4 goes onto root, not r1, so it follows the repeat block in both sequences.
        Brick b4 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b4);
		
		

		this.attachNode(root);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		// Level 604 is reported here, as in the repeat-based 12x stages, but onLevelChanged is not
		// called.
		listener.onLevelSelected(604);
		

	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer workspace = new BlockContainer();
		BlockSequence root = new BlockSequence(context);
		workspace.addPendingNode(root);

		Brick e1 = WhenRunClicked.create(context);
		root.addBlock(e1);
		
		Brick b1 = ColorEye.create(context, 0x00ff00, true);
		root.addBlock(b1);

		
		RepeatTimesBlock r1 = RepeatTimesBlock.create(context, 2);
		root.addBlock(r1);

		Brick b2 = ColorEye.create(context, 0x0000ff, true);
		// This nested brick is 0x0000ff. The sequence attached by the constructor holds 0x00ff00
		// in the same place.
		r1.addBlock(b2);
		
        Brick b3 = ColorEye.create(context, 0xff0000, true);
        r1.addBlock(b3);

        Brick b4 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b4);

		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_10;
	}
}
