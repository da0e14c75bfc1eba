/*
 * Configures a stage whose constructor passes four wheel blocks to addPendingNode with no eyes
 * block. It then attaches a sequence of a positioned, disabled WhenRunClicked brick followed by
 * forward, turn 0, forward, forward, forward. createBoard builds when, forward, turn 0, forward,
 * forward. That board has one forward brick fewer than the attached sequence, and every other
 * position matches. addLevels selects only the four even values.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_3_3 extends HelloStage {

    public HelloStage1_3_3(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));
        // Both turn arguments, 0 and 1, are passed, but no eyes or repeat block is.
        addPendingNode(WheelTurnBlock.create(context, 1));

        BlockSequence sequence = new BlockSequence(context);
        Brick whenBrick = WhenRunClicked.create(context);
        whenBrick.setX(30);
        whenBrick.setY(20);
        // Same position 30, 20 and disabled state as the other attached when bricks.
        whenBrick.setEnabled(false);
        sequence.addBlock(whenBrick);
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // After the first forward, the turn takes 0 and three forwards follow, giving five bricks
        // after when.
        sequence.addBlock(WheelTurnBlock.create(context, 0));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // attachNode runs once the sequence holds all six bricks, including when.
        attachNode(sequence);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        // Neither 101 nor 604 is selected here, and onLevelChanged is not called.
        listener.onLevelSelected(8);
    }

    @Override
    protected BlockContainer createBoard(Context context) {
        BlockContainer board = new BlockContainer();

        // when
        BlockSequence sequence = new BlockSequence(context);
        board.addPendingNode(sequence);
        Brick whenBrick = WhenRunClicked.create(context);
        sequence.addBlock(whenBrick);

        // forward
        Brick forward = WheelMoveForwardBlock.create(context);
        sequence.addBlock(forward);

        // turn
        Brick left = WheelTurnBlock.create(context, 0);
        sequence.addBlock(left);

        // forward for 2 times
        for (int i = 0; i < 2; i++) {
            Brick loopForward = WheelMoveForwardBlock.create(context);
            sequence.addBlock(loopForward);
        }

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_3_3;
    }
}
