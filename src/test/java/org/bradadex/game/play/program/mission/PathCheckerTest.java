/*
 * Builds programs as a BlockContainer of stacks and checks PathChecker's return codes and the out
 * list it fills. One RepeatTimesBlock is reused and grown between checks. Empty, it gives -5;
 * holding an empty if, it gives -6; once the if holds a move, it passes with 0. The last check
 * sets PathChecker, which passes two stacks, against ResultChecker, which refuses them with -8.
 */
package org.bradadex.game.play.program.mission;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.IfBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free coding checker's codes: -7 no block, -5 an empty loop, -6 an empty if, else 0. */
@RunWith(RobolectricTestRunner.class)
public class PathCheckerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private BlockContainer script(Brick... stacks) {
        BlockContainer container = new BlockContainer();
        container.addBlocks(new ArrayList<Brick>(Arrays.asList(stacks)));
        return container;
    }

    private Brick stack(Brick... blocks) {
        BlockSequence sequence = new BlockSequence(context);
        sequence.addBlocks(new ArrayList<Brick>(Arrays.asList(blocks)));
        return sequence;
    }

    @Test
    public void checkerCodes() {
        PathChecker checker = new PathChecker();
        // A raw list reused across checks; it is read only after the -5 result, where it holds the
        // empty loop as one hidden block.
        ArrayList out = new ArrayList();
        assertEquals(-7, checker.check(script(), out));

        RepeatTimesBlock loop = RepeatTimesBlock.create(context, 2);
        assertEquals(-5, checker.check(script(stack(WhenRunClicked.create(context), loop)), out));
        assertEquals(1, out.size());
        assertTrue(out.get(0) instanceof RepeatTimesBlock);
        assertFalse(((Brick) out.get(0)).isVisible());

        // an empty if inside a filled loop is found
        IfBlock condition = IfBlock.create(context);
        // The checker looks inside the loop's body, so the loop no longer counts as empty and the
        // empty if inside it is reported instead.
        loop.insertChild(0, condition);
        assertEquals(-6, checker.check(script(stack(WhenRunClicked.create(context), loop)), out));
        condition.insertChild(0, WheelMoveForwardBlock.create(context));
        assertEquals(0, checker.check(script(stack(WhenRunClicked.create(context), loop)), out));

        // an if-else wants both branches
        IfElseBlock branch = IfElseBlock.create(context);
        // Only the first branch is filled, so the if-else still counts as empty.
        branch.getSlot(0).insertChild(0, WheelMoveForwardBlock.create(context));
        assertEquals(-6, checker.check(script(stack(WhenRunClicked.create(context), branch)), out));
        branch.getSlot(1).insertChild(0, WheelMoveForwardBlock.create(context));

        // free coding runs several stacks; a mission's checker refuses them
        BlockContainer two = script(stack(WhenRunClicked.create(context), branch), WhenRunClicked.create(context));
        assertEquals(0, checker.check(two, out));
        assertEquals(-8, new ResultChecker().check(two, out));
    }
}
