/*
 * A lesson stage whose constructor queues three ColorEye bricks and attaches a starting sequence
 * instead of calling addDefaultNodes. That sequence is a disabled run event at (30, 20) followed
 * by four 0xff0000 bricks. createBoard builds a five-brick sequence: 0xff0000, 0xff0000, 0x00ff00,
 * 0xff0000, 0xff0000. Inserting one 0x00ff00 brick into the third slot of the starting sequence
 * therefore yields the board exactly. addLevels reports three level ids and no help.
 */
package org.talnetia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.ColorEye;

public final class EyesStage132 extends EyesLessonBase {

	public EyesStage132(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		
		BlockSequence root = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		// The event is placed and disabled before being added, matching stages 131, 133 and 134.
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		root.addBlock(event);

		Brick b1 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b2);
		Brick b3 = ColorEye.create(context, 0xff0000, true);
	    root.addBlock(b3);
	    Brick b4 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b4);
		
		

		// attachNode receives the sequence after its fourth brick is in place.
		this.attachNode(root);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		listener.onLevelSelected(102);
		listener.onLevelSelected(103);
		listener.onLevelSelected(104);
		

	}

	@Override
	protected BlockContainer createBoard(Context context) {
		BlockContainer workspace = new BlockContainer();
		BlockSequence root = new BlockSequence(context);
		workspace.addPendingNode(root);

		Brick e1 = WhenRunClicked.create(context);
		root.addBlock(e1);
		
		Brick b1 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b2);
		// Only this third brick breaks the run of 0xff0000 bricks. It is also what makes the board
		// one brick longer than the starting sequence.
		Brick b3 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b3);
        Brick b4 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b4);
        Brick b5 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b5);
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_2;
	}
}
