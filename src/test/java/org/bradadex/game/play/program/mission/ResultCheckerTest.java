/*
 * Exercises ResultChecker in two ways. check alone judges a program's shape before any run, and
 * checkWithContext compares the program with the reference program that an anonymous Stage builds
 * in createBoard. container adds each top stack with addPendingNode, and seq always starts a stack
 * with WhenRunClicked, so flat sizes count the hat. The shared out list receives hidden copies of
 * the offending or missing blocks and is read right after the call that filled it.
 */
package org.bradadex.game.play.program.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.model.BlockContainer;
import org.galvitor.stage.ui.Stage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules a mission's run rests on: the checker's codes, the block count and the saved progress. */
@RunWith(RobolectricTestRunner.class)
public class ResultCheckerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ResultChecker checker = new ResultChecker();
    private final ArrayList out = new ArrayList();

    private static BlockContainer container(Brick... tops) {
        BlockContainer c = new BlockContainer();
        for (Brick b : tops) {
            c.addPendingNode(b);
        }
        return c;
    }

    private BlockSequence seq(Brick... bricks) {
        BlockSequence s = new BlockSequence(context);
        s.addBlock(WhenRunClicked.create(context));
        for (Brick b : bricks) {
            s.addBlock(b);
        }
        return s;
    }

    private Brick fwd() {
        return WheelMoveForwardBlock.create(context);
    }

    private RepeatTimesBlock repeat(int n, Brick... body) {
        RepeatTimesBlock r = RepeatTimesBlock.create(context, n);
        for (Brick b : body) {
            r.addBlock(b);
        }
        return r;
    }

    /** A stage whose reference program is: when run clicked, repeat 2 { forward, turn }, backward, backward. */
    private final Stage stage = new Stage(context, 0, 2) {
        @Override
        protected BlockContainer createBoard(Context c) {
            return container(seq(repeat(2, fwd(), WheelTurnBlock.create(c, 0)), WheelMoveBackwardBlock.create(c),
                    WheelMoveBackwardBlock.create(c)));
        }

        @Override
        public int getDescriptionId() {
            return 0;
        }
    };

    @Test
    public void checkRejectsNoStackSeveralStacksNoBlockAndEmptyLoopsBeforeTheRun() {
        // -8 is returned for no stack and for two tops; -7 for a hat with nothing under it.
        assertEquals(-8, checker.check(container(), out));
        assertEquals(-8, checker.check(container(seq(fwd()), fwd()), out));
        assertEquals(-7, checker.check(container(seq()), out));
        Brick empty = repeat(3);
        // The empty loop is found even nested inside another loop.
        assertEquals(-5, checker.check(container(seq(fwd(), repeat(2, fwd(), empty))), out));
        assertEquals(1, out.size());
        // The reported block has the empty loop's id but is hidden while the loop itself stays
        // visible, so out holds a copy rather than the block.
        assertEquals(empty.getId(), ((Brick) out.get(0)).getId());
        assertFalse(((Brick) out.get(0)).isVisible());
        assertTrue(empty.isVisible());
        assertEquals(0, checker.check(container(seq(repeat(2, fwd()))), out));
    }

    private Brick back() {
        return WheelMoveBackwardBlock.create(context);
    }

    private Brick turn(int direction) {
        return WheelTurnBlock.create(context, direction);
    }

    private int check(BlockSequence program, Brick... loose) {
        BlockContainer c = container(program);
        for (Brick b : loose) {
            c.addPendingNode(b);
        }
        return checker.checkWithContext(context, stage, c, out);
    }

    @Test
    public void programIsCheckedAgainstTheStageByShapeCountAndMissingBlocks() {
        // Six counts the hat too: hat, repeat, forward, turn and two backwards.
        assertEquals(6, stage.countItems(context));
        assertEquals(6, container(seq(repeat(2, fwd(), turn(0)), back(), back())).getFlatSize());
        assertEquals(0, check(seq(repeat(2, fwd(), turn(0)), back(), back())));
        // Same blocks and count but another repeat count or another shape: wrong.
        assertEquals(-3, check(seq(repeat(3, fwd(), turn(0)), back(), back())));
        assertEquals(-3, check(seq(fwd(), turn(0), repeat(2, back(), back()))));
        // Seven blocks against six give -1 and five give -2. -3 is left for programs with the
        // right count and every kind present but another shape or repeat count.
        assertEquals(-1, check(seq(repeat(2, fwd(), turn(0)), back(), back(), back())));
        assertEquals(-2, check(seq(repeat(2, fwd(), turn(0)), back())));
        // Missing blocks are reported as hidden copies, and only the missing ones.
        assertEquals(-4, check(seq(fwd(), fwd(), fwd(), fwd(), fwd())));
        // Each missing kind is listed once: five forwards lack the repeat, the turn and the
        // backward. That makes three entries, although the reference holds two backwards.
        assertEquals(3, out.size());
        for (Object b : out) {
            assertFalse(((Brick) b).isVisible());
            // Ids compare kinds of block, as the turn check below shows, so no forward is among
            // the missing.
            assertFalse(((Brick) b).getId() == fwd().getId());
        }
        // The count is the same six, but the turn is missing, so only the turn is reported.
        assertEquals(-4, check(seq(repeat(2, fwd(), fwd()), back(), back())));
        assertEquals(1, out.size());
        assertEquals(turn(0).getId(), ((Brick) out.get(0)).getId());
    }
}
