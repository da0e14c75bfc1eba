/*
 * A lesson stage whose constructor does two things. It queues three ColorEye bricks, with no
 * repeat block. It also builds and attaches, via attachNode, a starting sequence of a disabled run
 * event and three 0xff0000 bricks, instead of calling addDefaultNodes. createBoard builds the same
 * three bricks and appends one more 0x00ff00 brick, so the two sequences differ only in that final
 * brick. getIntroRes adds an intro text resource, and addLevels reports three level ids with no
 * help call.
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

public final class EyesStage131 extends EyesLessonBase {

	public EyesStage131(Context context, int image_width, int image_height) {
		super(context, image_width, image_height);

		this.addPendingNode(ColorEye.create(context, 0xff0000, true));
		this.addPendingNode(ColorEye.create(context, 0x00ff00, true));
		this.addPendingNode(ColorEye.create(context, 0x0000ff, true));
		
		BlockSequence root = new BlockSequence(context);
		Brick event = WhenRunClicked.create(context);
		// The event is positioned at (30, 20) and disabled before it joins the sequence. None of
		// the following bricks get a position call.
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
		
		

		// The sequence is handed over only after all of its bricks have been added.
		this.attachNode(root);
	}
	
	@Override
	public void addLevels(SelectionListener listener) {
		// Only three ids are reported here. Unlike the 12x stages, there is no 604 and no
		// onLevelChanged call.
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
		Brick b3 = ColorEye.create(context, 0xff0000, true);
        root.addBlock(b3);
        // This fourth brick is the only difference from the sequence attached in the constructor.
        Brick b4 = ColorEye.create(context, 0x00ff00, true);
        root.addBlock(b4);
		
		
		return workspace;
	}

	@Override
	public int getDescriptionId() {
		return R.string.desc_eyes_stage_1_3_1;
	}
	
	@Override
	public int getIntroRes() {
		return R.string.intro_eyes_debugging;
	}

	
}
