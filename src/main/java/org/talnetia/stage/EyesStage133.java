/*
 * A lesson stage whose constructor queues three ColorEye bricks and attaches a starting sequence
 * instead of calling addDefaultNodes. That sequence is a disabled run event followed by seven
 * bricks that alternate 0x00ff00 and 0xff0000 and end with an extra 0x0000ff brick. createBoard
 * builds the same alternation of six bricks without that final one. Dropping the last brick of the
 * starting sequence gives exactly the board. addLevels reports three level ids and no help.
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

public final class EyesStage133 extends EyesLessonBase {

	public EyesStage133(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		
		BlockSequence root = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		event.setX(30);
		event.setY(20);
		event.setEnabled(false);
		root.addBlock(event);

		// The first six bricks alternate starting with 0x00ff00: 00ff00, ff0000, 00ff00, ff0000,
		// 00ff00, ff0000.
		Brick b1 = ColorEye.create(context, 0x00ff00, true);
		root.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b2);
		Brick b3 = ColorEye.create(context, 0x00ff00, true);
	    root.addBlock(b3);
	    Brick b4 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b4);
        Brick b5 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b5);
        Brick b6 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b6);
        // This seventh brick has no counterpart in createBoard, which stops after its b6.
        Brick b7 = ColorEye.create(context, 0x0000ff, true);
        root.addBlock(b7);
		
		

		// The whole seven-brick sequence is attached as a single node.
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
		
		// The board repeats the constructor's alternation brick for brick through b6.
		Brick b1 = ColorEye.create(context, 0x00ff00, true);
		root.addBlock(b1);
		Brick b2 = ColorEye.create(context, 0xff0000, true);
		root.addBlock(b2);
		Brick b3 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b3);
        Brick b4 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b4);
        Brick b5 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b5);
        Brick b6 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b6);
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_3;
	}
}
