/*
 * Sets up one puzzle stage in two parts. The constructor fills the palette with one forward block
 * and two turn blocks, then attaches a script of run trigger, forward, turn with opcode 1,
 * forward, forward. createBoard builds a separate, shorter script in a fresh container: trigger,
 * forward, turn with opcode 1, forward. addLevels reports three level numbers to the listener, and
 * getDescriptionId names the stage's text resource.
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

public final class ZooStage133 extends HintLevel {
    public ZooStage133(final Context context, final int worldId, final int layoutId,
            final ZooMoveRules rules) {
        super(context, worldId, layoutId, rules, 0x7, 90, 5);

        int opcode;

        // Palette entries, each created against this level: a forward block, then turn blocks with
        // opcode 0 and opcode 1.
        this.addPendingNode(MoveForwardBlock.create(context, this));
        opcode = 0;
        this.addPendingNode(TurnBlock.create(context, this, opcode));
        opcode = 1;
        this.addPendingNode(TurnBlock.create(context, this, opcode));

        final BlockSequence sequence = new BlockSequence(context);
        final Brick whenRunClicked = WhenRunClicked.create(context);
        whenRunClicked.setX(30);
        whenRunClicked.setY(20);
        // The trigger is placed at (30, 20) and disabled before it joins the sequence, and the
        // blocks added after it follow in the order of the addBlock calls.
        whenRunClicked.setEnabled(false);
        sequence.addBlock(whenRunClicked);
        sequence.addBlock(MoveForwardBlock.create(context, this));
        opcode = 1;
        sequence.addBlock(TurnBlock.create(context, this, opcode));
        sequence.addBlock(MoveForwardBlock.create(context, this));
        sequence.addBlock(MoveForwardBlock.create(context, this));

        this.attachNode(sequence);
    }

    @Override
    public void addLevels(final SelectionListener listener) {
        // Reports levels 10, 11 and 12 (0xa to 0xc), one call each, in that order.
        listener.onLevelSelected(0xa);
        listener.onLevelSelected(0xb);
        listener.onLevelSelected(0xc);
    }

    @Override
    protected BlockContainer createBoard(final Context context) {
        final BlockContainer container = new BlockContainer();

        final BlockSequence startSequence = new BlockSequence(context);
        // The sequence is registered with the container before it is filled. The trigger built
        // here gets no position and is left enabled, unlike the constructor's trigger.
        container.addPendingNode(startSequence);

        Brick brick;

        brick = WhenRunClicked.create(context);
        startSequence.addBlock(brick);

        brick = MoveForwardBlock.create(context, this);
        startSequence.addBlock(brick);

        final int opcode = 1;
        brick = TurnBlock.create(context, this, opcode);
        startSequence.addBlock(brick);

        brick = MoveForwardBlock.create(context, this);
        startSequence.addBlock(brick);

        return container;
    }

    @Override
    public int getDescriptionId() {
        return R.string.desc_zoo_stage_1_3_3;
    }
}
