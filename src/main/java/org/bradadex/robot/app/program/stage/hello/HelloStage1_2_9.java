/*
 * Configures a stage that passes forward, backward, turn 0, eyes and a repeat created with 2 to
 * addPendingNode, followed by addDefaultNodes. createBoard builds a separate board whose top-level
 * sequence is a WhenRunClicked brick, a repeat created with 2, and an EyesBlock after that repeat.
 * The repeat body is a turn brick with 1 followed by a forward brick. addLevels selects the same
 * six values and help pair as HelloStage1_2_8.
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

public final class HelloStage1_2_9 extends HelloStage {

    public HelloStage1_2_9(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));

        Brick eyes = EyesBlock.create(context);
        addPendingNode(eyes);

        // The pending repeat is created with 2, matching the board's repeat.
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        addPendingNode(repeat);

        addDefaultNodes(context);
    }

    @Override
    public void addLevels(SelectionListener listener) {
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

        // turn, forward
        RepeatTimesBlock repeat = RepeatTimesBlock.create(context, 2);
        // The repeat is added right after the when brick and before eyes.
        sequence.addBlock(repeat);

        // This turn brick takes 1, while the turn block this constructor passes to addPendingNode
        // takes 0.
        Brick left = WheelTurnBlock.create(context, 1);
        repeat.addBlock(left);
        Brick forward = WheelMoveForwardBlock.create(context);
        repeat.addBlock(forward);

        // eyes
        Brick eyes = EyesBlock.create(context);
        // Eyes goes on sequence after the repeat, so the top level is when, repeat, eyes, and the
        // repeat body stays turn then forward.
        sequence.addBlock(eyes);

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_2_9;
    }
}
