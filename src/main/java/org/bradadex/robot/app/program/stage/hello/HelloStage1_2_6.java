/*
 * Configures a stage that adds an EyesBlock to the wheel and repeat blocks passed to
 * addPendingNode, followed by addDefaultNodes. createBoard builds a separate board whose top-level
 * sequence is a WhenRunClicked brick, an EyesBlock, and a repeat created with 3 whose body holds
 * one forward brick. addLevels and addOptionalLevels both report fixed values to a
 * SelectionListener; 101 goes only through the optional method.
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

public final class HelloStage1_2_6 extends HelloStage {

    public HelloStage1_2_6(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));

        // Eyes is registered between the turn block and the repeat block.
        Brick eyes = EyesBlock.create(context);
        addPendingNode(eyes);

        // This pending repeat is created with 2, while the board's repeat uses 3; the two values
        // are set in separate create calls.
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        addPendingNode(repeat);

        addDefaultNodes(context);
    }

    @Override
    public void addOptionalLevels(SelectionListener listener) {
        // Only 101 is reported here; addLevels does not select it.
        listener.onLevelSelected(101);

    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        // eyes
        Brick eyes = EyesBlock.create(context);
        // Eyes goes on the top-level sequence before the repeat, not inside it.
        sequence.addBlock(eyes);

        // triple
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 3);
        sequence.addBlock(repeat);

        // forward forward forward
        Brick forward = WheelMoveForwardBlock.create(context);
        // The repeat body holds this one forward brick; no other brick is added to repeat.
        repeat.addBlock(forward);

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_2_6;
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        listener.onLevelSelected(8);

        // 604 is selected after the four even values, and then onLevelChanged supplies the
        // repeat-times help image and text.
        listener.onLevelSelected(604);
        listener.onLevelChanged(
                R.drawable.help_repeat_times,
                R.string.help_repeat_times_1);
    }
}
