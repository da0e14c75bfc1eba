/*
 * Sets up a puzzle stage the same way as its sibling stage but with different blocks. The
 * constructor adds a forward block and turns with opcode 0 and 1 to the palette, then attaches a
 * script of disabled trigger, forward, forward, turn with opcode 1, forward. createBoard returns a
 * new container whose script is trigger followed by three forward blocks, with no turn. addLevels
 * reports levels 10 to 12, and getDescriptionId names the text resource.
 */
package org.fenbenia.stage;

import android.content.Context;

import kr.norsalor.android.stack.dialog.SelectionListener;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.bradadex.puzzle.core.game.board.zoo.ZooMoveRules;

public final class ZooStage134 extends HintLevel {
    public ZooStage134(final Context context, final int worldId, final int layoutId,
            final ZooMoveRules rules) {
        super(context, worldId, layoutId, rules, 0x5, 180, 3);

        int opcode;

        this.addPendingNode(MoveForwardBlock.create(context, this));
        opcode = 0;
        this.addPendingNode(TurnBlock.create(context, this, opcode));
        opcode = 1;
        this.addPendingNode(TurnBlock.create(context, this, opcode));

        final BlockSequence sequence = new BlockSequence(context);
        final Brick whenRunClicked = WhenRunClicked.create(context);
        whenRunClicked.setX(30);
        whenRunClicked.setY(20);
        // Positioned and disabled before insertion; everything added afterwards follows it in call
        // order.
        whenRunClicked.setEnabled(false);
        sequence.addBlock(whenRunClicked);
        sequence.addBlock(MoveForwardBlock.create(context, this));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        opcode = 1;
        sequence.addBlock(TurnBlock.create(context, this, opcode));
        sequence.addBlock(MoveForwardBlock.create(context, this));

        this.attachNode(sequence);
    }

    @Override
    public void addLevels(final SelectionListener listener) {
        // Three listener calls in a fixed order: 10, 11, then 12.
        listener.onLevelSelected(0xa);
        listener.onLevelSelected(0xb);
        listener.onLevelSelected(0xc);
    }

    @Override
    protected BlockContainer createBoard(final Context context) {
        final BlockContainer container = new BlockContainer();

        final BlockSequence startSequence = new BlockSequence(context);
        // Added to the container while still empty and filled afterwards; the trigger here is
        // neither positioned nor disabled.
        container.addPendingNode(startSequence);

        Brick brick;

        brick = WhenRunClicked.create(context);
        startSequence.addBlock(brick);

        brick = MoveForwardBlock.create(context, this);
        startSequence.addBlock(brick);

        brick = MoveForwardBlock.create(context, this);
        startSequence.addBlock(brick);

        brick = MoveForwardBlock.create(context, this);
        startSequence.addBlock(brick);

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_3_4;
    }
}
