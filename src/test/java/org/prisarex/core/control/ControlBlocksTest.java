/*
 * Runs block programs on the application's Player one tick at a time and reads the result from the
 * timer's tempo. Each ChangeTempo block adds to the tempo, so the final value sums what ran. setUp
 * fetches the Player from the StackApplication and adds a stub Robot as input; its sensors feed
 * conditions and its written slots show the outputs. load wraps the scripts in a BlockContainer
 * and resets the step count, step advances while the run lasts, and run does both and returns the
 * tempo. The static helpers script, body and slot are also used by BlockContainerTest.
 */
package org.prisarex.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.StackApplication;
import org.a.b.a.b.a.events.WhenReceive;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.blocks.AndBlock;
import org.a.b.a.blocks.ArithmeticBlock;
import org.a.b.a.blocks.CompareBlock;
import org.a.b.a.blocks.NotBlock;
import org.a.b.a.blocks.OrBlock;
import org.caltevan.blocks.script.model.BlockContainer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obverel.script.model.brick.core.sensor.LightBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.prisarex.core.blocks.ChangeTempoBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.program.engine.block.core.motion.SetWheelSpeedBlock;
import org.robolectric.RobolectricTestRunner;
import org.smartrobot.android.Robot;

/**
 * The rules runs rest on, stepped on the app's Player one tick at a time. ChangeTempo blocks count
 * what ran: the tempo starts at 60 on each load.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlBlocksTest {
    private Context context;
    private Player player;
    private Robot robot;
    private int steps;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        player = ((StackApplication) context).getPlayer();
        robot = new Robot(null);
        player.addInput(robot);
    }

    public static BlockSequence script(Context context, Brick... blocks) {
        BlockSequence sequence = new BlockSequence(context);
        for (Brick block : blocks) {
            sequence.addBlock(block);
        }
        return sequence;
    }

    public static <T extends ContainerBlock> T body(T container, Brick... blocks) {
        for (Brick block : blocks) {
            container.addBlock(block);
        }
        return container;
    }

    /** Drops a reporter into an input slot, as the editor does. */
    public static <T extends Brick> T slot(T brick, int index, Brick value) {
        // setChild takes a Value, so only a reporter block may go in a slot; setTag then ties the
        // reporter to the brick it sits in.
        brick.setChild(index, (Value) value);
        value.setTag(brick);
        return brick;
    }

    private BlockSequence hatted(Brick... blocks) {
        BlockSequence sequence = script(context, WhenRunClicked.create(context));
        for (Brick block : blocks) {
            sequence.addBlock(block);
        }
        return sequence;
    }

    private Brick tempo(int by) {
        return new ChangeTempoBlock(context, by);
    }

    private Brick compare(String left, int operator, String right) {
        return CompareBlock.create(context, left, right, operator);
    }

    private Brick wait(float secs) {
        return new WaitSecsBlock(context, secs);
    }

    private void load(BlockSequence... scripts) {
        BlockContainer program = new BlockContainer();
        for (BlockSequence script : scripts) {
            program.addPendingNode(script);
        }
        player.loadProgram(program);
        steps = 0;
    }

    private void step(int count) {
        // Stops when the run ends, so steps counts only the ticks that ran.
        for (int i = 0; i < count && player.isRunning(); i++) {
            player.step();
            steps++;
        }
    }

    /** Runs the scripts to their end; gives the tempo they leave. */
    private int run(BlockSequence... scripts) {
        load(scripts);
        // The 5000 ticks bound a run that never ends, so the assertion fails instead of the test
        // hanging.
        step(5000);
        assertTrue("the run ends", !player.isRunning());
        return player.getTimer().getTempo();
    }

    @Test
    public void stacksStepTogetherAndQuickBlocksChainInOneStep() {
        // 75 is 60 + 10 + 5: the hatless stack's +100 never runs, and both quick blocks run in the
        // same single step.
        assertEquals(75, run(hatted(tempo(10), tempo(5)), script(context, tempo(100))));
        assertEquals("quick blocks and a stack without a hat take one step", 1, steps);
        // 0.1 s takes 5 steps, so a step is 0.02 s. The two waits run side by side, and the tempo
        // changes follow in a sixth step: 60 + 1 + 2. A 1 s wait likewise takes 50 steps plus one.
        assertEquals(63, run(hatted(wait(0.1f), tempo(1)), hatted(wait(0.1f), tempo(2))));
        assertEquals("0.1 s is 5 waiting steps, both stacks at once", 6, steps);
        assertEquals(61, run(hatted(wait(1f), tempo(1))));
        assertEquals(51, steps);
    }

    @Test
    public void repeatRunsItsBodyTheGivenNumberOfTimes() {
        // 60 + 3 x 10 = 90; a count of 0 still gives one pass, 70.
        assertEquals(90, run(hatted(body(RepeatTimesBlock.create(context, 3), tempo(10)))));
        assertEquals("a count below 1 runs once", 70,
                run(hatted(body(RepeatTimesBlock.create(context, 0), tempo(10)))));
        // The reporter's 2.5 gives two passes: 60 + 2 x 10.
        assertEquals("a reported 2.5 runs twice", 80, run(hatted(body(
                slot(RepeatTimesBlock.create(context, 1), 0, new ArithmeticBlock(context, 5, 2, 3)), tempo(10)))));
        // 2 outer by 3 inner passes add 6.
        assertEquals("an inner loop counts anew on each pass", 66, run(hatted(body(
                RepeatTimesBlock.create(context, 2), body(RepeatTimesBlock.create(context, 3), tempo(1))))));
    }

    @Test
    public void ifAndIfElseRunTheBranchOfTheirCondition() {
        IfElseBlock orElse = slot(IfElseBlock.create(context), 0,
                slot(slot(new OrBlock(context), 0, compare("1", 0, "2")), 1, compare("b", 4, "a")));
        body(orElse.getSlot(0), tempo(100));
        body(orElse.getSlot(1), tempo(-50));
        IfElseBlock empty = IfElseBlock.create(context);
        body(empty.getSlot(0), tempo(-40));
        body(empty.getSlot(1), tempo(20));
        Brick not = slot(new NotBlock(context), 0, compare("1", 0, "2"));
        Brick and = slot(slot(new AndBlock(context), 0, compare("3", 2, "2.5")), 1, compare("1", 3, "1"));
        // The sum shows which branches ran: the not and the or hold, and the and does not. An if
        // with no condition skips its +1000, and an if-else with no condition takes its second
        // branch, +20.
        assertEquals(60 + 1 + 100 + 20, run(hatted(
                body(slot(IfBlock.create(context), 0, not), tempo(1)),
                body(slot(IfBlock.create(context), 0, and), tempo(10)),
                body(IfBlock.create(context), tempo(1000)),
                orElse, empty)));
    }

    @Test
    public void waitUntilHoldsTheScriptTillItsConditionHolds() {
        // This is the light sensor's address: at 10 the condition fails, and at 80 it holds.
        robot.setSensor(0x20000e, 10);
        load(hatted(slot(WaitUntilTrueBlock.create(context), 0,
                slot(compare("0", 2, "50"), 0, LightBlock.create(context))), tempo(1)));
        // After twenty ticks the script still waits, and nothing after the wait has run.
        step(20);
        assertTrue(player.isRunning());
        assertEquals(60, player.getTimer().getTempo());
        robot.setSensor(0x20000e, 80);
        // A single tick both ends the wait and runs the +1, finishing the run.
        step(1);
        assertTrue(!player.isRunning());
        assertEquals(61, player.getTimer().getTempo());
    }

    @Test
    public void stopScriptStopsTheChosenScripts() {
        // 161 = 60 + 1 + 100: stopping its own script skips the +10 while the other script goes
        // on.
        assertEquals("this script", 161, run(hatted(tempo(1), new StopScriptBlock(context, 1), tempo(10)),
                hatted(wait(0.1f), tempo(100))));
        // The first script stops the other before that script's 0.04 s wait ends, so only the
        // first script's own +1 runs.
        assertEquals("other scripts", 61, run(hatted(new StopScriptBlock(context, 2), wait(0.1f), tempo(1)),
                hatted(wait(0.04f), tempo(100))));
        // Stopping all ends the script waiting on WhenReceive as well, so its +100 never runs and
        // the run ends.
        assertEquals("all, a waiting script too", 61,
                run(hatted(tempo(1), new StopScriptBlock(context, 0), tempo(10)),
                        script(context, new WhenReceive(context, 3), tempo(100))));
    }

    @Test
    public void breakLeavesOnlyTheLoopItIsIn() {
        // Break leaves the forever loop after one +1.
        assertEquals(61, run(hatted(body(ForeverBlock.create(context), tempo(1), BreakRepetitionBlock.create(context)))));
        // Break inside an if ends the repeat after its first pass, and then the +1 after the loop
        // runs, giving 62.
        assertEquals("through an if", 62, run(hatted(body(RepeatTimesBlock.create(context, 5), tempo(1),
                body(slot(IfBlock.create(context), 0, compare("1", 0, "1")), BreakRepetitionBlock.create(context))), tempo(1))));
        // Each of the 3 outer passes runs the forever loop once (+1) and then +10, giving 60 + 33.
        assertEquals("the inner loop runs again on each outer pass", 60 + 3 * 11, run(hatted(body(
                RepeatTimesBlock.create(context, 3),
                body(ForeverBlock.create(context), tempo(1), BreakRepetitionBlock.create(context)), tempo(10)))));
    }

    @Test
    public void reportedValuesAreClampedToTheOutputsRange() {
        // The reporters give values beyond each output's range. The robot stub records the clamped
        // values at its default 0x200000 base: wheel speeds of 100 and -100, and a buzzer value of
        // 2500.
        load(hatted(slot(slot(new SetWheelSpeedBlock(context, 0, 0), 0, new ArithmeticBlock(context, 200, 50, 0)),
                        1, new ArithmeticBlock(context, -100, 3, 2)),
                slot(SetBuzzerBlock.create(context), 0, new ArithmeticBlock(context, 9000, 2, 2)),
                wait(0.1f)));
        // One tick runs the three quick blocks, and the 0.1 s wait keeps the run alive while the
        // writes are read.
        step(1);
        assertEquals(100, robot.getWritten(0x200003)[0]);
        assertEquals(-100, robot.getWritten(0x200004)[0]);
        assertEquals(2500, robot.getWritten(0x200007)[0]);
    }
}
