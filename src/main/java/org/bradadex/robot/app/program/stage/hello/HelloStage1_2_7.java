/*
 * Configures a stage that passes the same pending blocks as HelloStage1_2_6 to addPendingNode,
 * followed by addDefaultNodes. createBoard builds a separate board whose top-level sequence is a
 * WhenRunClicked brick, a repeat created with 3 holding one forward brick, and then an EyesBlock.
 * addLevels reports 101 together with the other fixed values, with no separate addOptionalLevels
 * override.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_2_7 extends HelloStage {

    public HelloStage1_2_7(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));

        Brick eyes = EyesBlock.create(context);
        addPendingNode(eyes);

        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        addPendingNode(repeat);

        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        // The values go in ascending order, 2, 4, 6, 8, 101 and 604, and then the help image and
        // text pair is passed.
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        listener.onLevelSelected(8);
        listener.onLevelSelected(101);
        listener.onLevelSelected(604);
        listener.onLevelChanged(
                R.drawable.help_repeat_times,
                R.string.help_repeat_times_1);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        // x3
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
        // The board's repeat takes 3, while the pending repeat in the constructor takes 2.
        sequence.addBlock(repeat);

        Brick forward = WheelMoveForwardBlock.create(context);
        // Forward goes into the repeat body, not into the top-level sequence.
        repeat.addBlock(forward);

        //eyes
        Brick eyes = EyesBlock.create(context);
        // Eyes is added to sequence, not to repeat, so the top level reads when, repeat, eyes, and
        // the eyes brick is outside the repeat body.
        sequence.addBlock(eyes);

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_2_7;
    }
}
