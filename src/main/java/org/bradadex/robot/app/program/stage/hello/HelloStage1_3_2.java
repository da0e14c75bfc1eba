/*
 * Configures a stage whose constructor matches HelloStage1_3_1: five pending blocks, then an
 * attached sequence of a positioned, disabled WhenRunClicked brick and three forward bricks.
 * createBoard builds a separate board with the when brick, an EyesBlock, and then three forward
 * bricks. The board therefore equals the attached sequence with one eyes brick inserted right
 * after when. addLevels selects five fixed values, and there is no getIntroRes override.
 */
package org.bradadex.robot.app.program.stage.hello;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;

public final class HelloStage1_3_2 extends HelloStage {

    public HelloStage1_3_2(Context context, int stageId, int stageType) {
        super(context, stageId, stageType);

        addPendingNode(WheelMoveForwardBlock.create(context));
        addPendingNode(WheelMoveBackwardBlock.create(context));
        addPendingNode(WheelTurnBlock.create(context, 0));
        addPendingNode(WheelTurnBlock.create(context, 1));
        // Eyes is passed last among the pending blocks, after both turn variants.
        addPendingNode(EyesBlock.create(context));

        BlockSequence sequence = new BlockSequence(context);
        Brick whenBrick = WhenRunClicked.create(context);
        whenBrick.setX(30);
        whenBrick.setY(20);
        // The when brick is placed at 30, 20 and disabled before it joins the sequence, as in the
        // other HelloStage1_3 constructors.
        whenBrick.setEnabled(false);
        sequence.addBlock(whenBrick);
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        sequence.addBlock(WheelMoveForwardBlock.create(context));
        // The attached sequence contains no eyes brick, unlike the board built below.
        attachNode(sequence);
    }

    @Override
    public void addLevels(SelectionListener listener) {
        listener.onLevelSelected(2);
        listener.onLevelSelected(4);
        listener.onLevelSelected(6);
        listener.onLevelSelected(8);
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
        // Eyes comes right after the when brick and before the forwards, whereas HelloStage1_3_1
        // appends it after them.
        sequence.addBlock(eyes);

        // forward for 3 times
        for (int i = 0; i < 3; i++) {
            Brick forward = WheelMoveForwardBlock.create(context);
            sequence.addBlock(forward);
        }

        return board;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_hello_stage_1_3_2;
    }
}
