/*
 * Checks BlockContainer.sameBlocks with programs built by board. Each is a WhenRunClicked stack
 * holding a repeat of one turn and an if-else, with Eyes in the if-else's first branch, a given
 * block in its second, and an optional compare as condition. Each case changes one thing against
 * the reference and must no longer match. The stack helpers come from ControlBlocksTest.
 */
package org.caltevan.blocks.script.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prisarex.core.control.ControlBlocksTest.body;
import static org.prisarex.core.control.ControlBlocksTest.script;
import static org.prisarex.core.control.ControlBlocksTest.slot;

import android.content.Context;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.EyesBlock;
import org.a.b.a.blocks.CompareBlock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.Brick;
import org.prisarex.core.blocks.BeepBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A program as the mission checkers see it. */
@RunWith(RobolectricTestRunner.class)
public class BlockContainerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private BlockContainer board(int repeats, Brick orElse, boolean condition) {
        IfElseBlock ifElse = IfElseBlock.create(context);
        if (condition) {
            // slot puts the compare into the if-else's input 0; without it the condition is left
            // empty, and sameBlocks tells the two apart.
            slot(ifElse, 0, CompareBlock.create(context, "1", "2", 0));
        }
        body(ifElse.getSlot(0), EyesBlock.create(context));
        body(ifElse.getSlot(1), orElse);
        BlockContainer board = new BlockContainer();
        board.addPendingNode(script(context, WhenRunClicked.create(context),
                body(RepeatTimesBlock.create(context, repeats), WheelTurnBlock.create(context, 0)), ifElse));
        return board;
    }

    @Test
    public void sameBlocksMatchesProgramsBlockByBlock() {
        BlockContainer board = board(2, BeepBlock.create(context), false);
        assertTrue(board.sameBlocks(board(2, BeepBlock.create(context), false)));
        BlockContainer copy = new BlockContainer();
        // The copy holds a copy of the only stack, so it matches.
        copy.addPendingNode(((Brick) board.getBlocks().get(0)).copy());
        assertTrue("a copy, as the checkers keep", board.sameBlocks(copy));
        assertFalse("repeat count", board.sameBlocks(board(3, BeepBlock.create(context), false)));
        assertFalse("else branch", board.sameBlocks(board(2, SetBuzzerBlock.create(context), false)));
        assertFalse("condition", board.sameBlocks(board(2, BeepBlock.create(context), true)));
        // A second top block makes the copy unequal even though its first stack still matches.
        copy.addPendingNode(BeepBlock.create(context));
        assertFalse("one block more", board.sameBlocks(copy));
    }
}
