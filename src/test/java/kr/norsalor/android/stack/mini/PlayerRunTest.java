/*
 * Runs block programs on the free coding activity under Robolectric and checks what reaches the
 * robot. Each test builds scripts, loads them into the workspace and clicks Run. It then advances
 * the main looper clock and compares the values written to the robot's slots, or fed to its
 * sensors, at known milliseconds after the click. trace samples a slot once per 20 ms tick until
 * the Run button shows again, and tones reduces that sample to the sequence of sounded values. The
 * last test skips the screen and hands a program straight to the application's Player to count end
 * notifications.
 */
package kr.norsalor.android.stack.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.prisarex.core.control.ControlBlocksTest.body;
import static org.prisarex.core.control.ControlBlocksTest.script;
import static org.prisarex.core.control.ControlBlocksTest.slot;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kr.norsalor.android.stack.activity.FreeCodingActivity;
import kr.norsalor.android.stack.activity.FreeCodingActivityTest;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.Workspace;
import org.a.b.a.b.a.events.Broadcast;
import org.a.b.a.b.a.events.BroadcastAndWait;
import org.a.b.a.b.a.events.WhenReceive;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.a.b.a.b.a.leds.BodyLed;
import org.a.b.a.b.a.leds.EyesBlock;
import org.a.b.a.b.a.leds.FrontLed;
import org.a.b.a.b.a.leds.SetEyesColorTo;
import org.a.b.a.blocks.ArithmeticBlock;
import org.a.b.a.blocks.CompareBlock;
import org.caltevan.blocks.script.model.BlockContainer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obverel.script.model.brick.core.sensor.LightBlock;
import org.obverel.script.model.brick.core.sensor.ProximityBlock;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.blocks.BeepBlock;
import org.prisarex.core.blocks.NoteForBeatsBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.core.blocks.SetTempoBlock;
import org.prisarex.core.control.BreakRepetitionBlock;
import org.prisarex.core.control.ForeverBlock;
import org.prisarex.core.control.IfElseBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.core.control.StopScriptBlock;
import org.prisarex.core.control.WaitSecsBlock;
import org.prisarex.core.control.WaitUntilTrueBlock;
import org.prisarex.program.engine.block.core.motion.OrientationBlock;
import org.prisarex.program.engine.block.core.motion.PositionXBlock;
import org.prisarex.program.engine.block.core.motion.PositionYBlock;
import org.prisarex.program.engine.block.core.motion.SetPadSizeBlock;
import org.prisarex.program.engine.block.core.motion.SetWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.smartrobot.android.Robot;
import org.smartrobot.android.j;

/**
 * Programs of each kind of block, put on the free coding screen's workspace and started with its
 * Run button: the app's Player runs them, ticked by the robot link through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRunTest {
    /**
     * Slot addresses passed to getWritten and setSensor. Most checks read element 0 of the written
     * array; the eye slot's three elements are compared whole.
     */
    private static final int LEFT_WHEEL = 0x200003, RIGHT_WHEEL = 0x200004, LEFT_EYE = 0x200005,
            BUZZER = 0x200007, LEFT_PROXIMITY = 0x200009, LIGHT = 0x20000e, BODY_LED = 0x200013,
            FRONT_LED = 0x200014;

    /**
     * Reassigned by the alpha test, so the helpers below act on whichever screen is current.
     */
    private FreeCodingActivity activity;
    private Robot robot;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FreeCodingActivity.class).setup().get();
        // The link connects, then ticks every 20 ms; the clock is left between two ticks.
        idle(30);
        // Taken only after the idle above; the alpha test repeats the same order after opening its
        // own screen.
        robot = j.getRobot();
    }

    private void idle(long ms) {
        // Robolectric's main looper is paused, so time moves only here, running every posted task
        // that falls due inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The scripts must be in the workspace before the click, since Run starts whatever the
     * workspace holds at that moment.
     */
    private void run(BlockSequence... scripts) {
        ((Workspace) activity.findViewById(R.id.workspace))
                .loadScript(new ArrayList<Brick>(Arrays.asList(scripts)));
        activity.findViewById(R.id.run).performClick();
    }

    private boolean running() {
        // The Run button is hidden for the length of a run, so its visibility doubles as the
        // running flag.
        return activity.findViewById(R.id.run).getVisibility() != View.VISIBLE;
    }

    /** What the slot held at each tick until the run ended. */
    private List<Integer> trace(int address) {
        List<Integer> values = new ArrayList<>();
        // The 1000-tick cap (20 s of clock) keeps a run that never ends from hanging the test; the
        // assertion below then fails instead.
        for (int tick = 0; tick < 1000 && running(); tick++) {
            idle(20);
            // Sampled after each 20 ms step, so each entry is the slot's value after one more link
            // tick.
            values.add(robot.getWritten(address)[0]);
        }
        assertTrue("the run ends", !running());
        return values;
    }

    /** The values that were held in turn, zeros (rests) left out. */
    private static List<Integer> tones(List<Integer> trace) {
        List<Integer> tones = new ArrayList<>();
        int last = 0;
        for (int value : trace) {
            // A run of equal values counts once, and a zero between them splits it. For example,
            // [0, 440, 440, 0, 440, 1000] gives [440, 440, 1000]: repeated beeps separated by
            // rests stay distinct.
            if (value != last && value != 0) {
                tones.add(value);
            }
            last = value;
        }
        return tones;
    }

    @Test
    public void motionBlocksDriveTheWheels() {
        run(script(activity, WhenRunClicked.create(activity), WheelMoveForwardBlock.create(activity, 40),
                new SetWheelSpeedBlock(activity, -30, 60), new WaitSecsBlock(activity, 0.2f)));
        // Checks fall at 500, 1300 and 1600 ms after the click: first speed, second speed, then
        // the end with both wheels reset to 0.
        idle(500);
        assertEquals(40, robot.getWritten(LEFT_WHEEL)[0]);
        assertEquals(40, robot.getWritten(RIGHT_WHEEL)[0]);
        idle(800);
        assertEquals(-30, robot.getWritten(LEFT_WHEEL)[0]);
        assertEquals(60, robot.getWritten(RIGHT_WHEEL)[0]);
        assertTrue(running());
        idle(300);
        assertTrue(!running());
        assertEquals(0, robot.getWritten(LEFT_WHEEL)[0]);
        assertEquals(0, robot.getWritten(RIGHT_WHEEL)[0]);
    }

    @Test
    public void ledBlocksLightEyesAndLeds() {
        // Eyes on, then red (the colour block's default), body LED on, front LED on.
        run(script(activity, WhenRunClicked.create(activity), EyesBlock.create(activity),
                SetEyesColorTo.create(activity), BodyLed.create(activity), FrontLed.create(activity)));
        // Checks fall at 400, 920, 1440 and 1960 ms, one per block in order, and the end comes by
        // 2160 ms.
        idle(400);
        assertEquals(Arrays.asList(255, 255, 255), asList(robot.getWritten(LEFT_EYE)));
        idle(520);
        assertEquals(Arrays.asList(255, 0, 0), asList(robot.getWritten(LEFT_EYE)));
        idle(520);
        assertEquals(100, robot.getWritten(BODY_LED)[0]);
        idle(520);
        assertEquals(1, robot.getWritten(FRONT_LED)[0]);
        idle(200);
        assertTrue(!running());
        // Ending the run switches every light back off, not just the last one set.
        assertEquals(Arrays.asList(0, 0, 0), asList(robot.getWritten(LEFT_EYE)));
        assertEquals(0, robot.getWritten(BODY_LED)[0]);
        assertEquals(0, robot.getWritten(FRONT_LED)[0]);
    }

    @Test
    public void soundBlocksPlayTheBuzzerAtTheTempo() {
        // The first note (C, 262 Hz) for one beat.
        // (The first samples may hold two ticks, so the note comes after a wait.)
        run(script(activity, WhenRunClicked.create(activity), new SetTempoBlock(activity, 120),
                new WaitSecsBlock(activity, 0.1f), new NoteForBeatsBlock(activity, 0, 3),
                BeepBlock.create(activity), new SetBuzzerBlock(activity, 1000),
                new WaitSecsBlock(activity, 0.1f)));
        List<Integer> buzzer = trace(BUZZER);
        // 440 is the beep and 1000 the buzzer block's value, so all three sound blocks appear in
        // order.
        assertEquals(Arrays.asList(262, 440, 1000), tones(buzzer));
        // One beat at tempo 120 lasts 25 ticks, the last 5 of them silent.
        assertEquals(20, buzzer.stream().filter(v -> v == 262).count());
        // The buzzer is silenced once the run has ended.
        assertEquals(0, (int) buzzer.get(buzzer.size() - 1));
    }

    @Test
    public void sensorBlocksReadTheRobot() {
        // At 20 the wait stays blocked, and once the value is 80 it passes. So compare mode 2 acts
        // here as "proximity above 50".
        robot.setSensor(LEFT_PROXIMITY, 20);
        robot.setSensor(LIGHT, 700);
        run(script(activity, WhenRunClicked.create(activity),
                slot(WaitUntilTrueBlock.create(activity), 0,
                        slot(CompareBlock.create(activity, "0", "50", 2), 0, ProximityBlock.create(activity))),
                slot(SetBuzzerBlock.create(activity), 0, LightBlock.create(activity)),
                slot(new SetWheelSpeedBlock(activity, 0, 30), 0, ProximityBlock.create(activity)),
                new WaitSecsBlock(activity, 0.2f)));
        idle(300);
        assertTrue(running());
        // Still waiting: the buzzer block after the wait has not run yet.
        assertEquals(0, robot.getWritten(BUZZER)[0]);
        robot.setSensor(LEFT_PROXIMITY, 80);
        // Three ticks are enough for the wait to see the new reading and for the next two blocks
        // to write.
        idle(60);
        assertEquals(700, robot.getWritten(BUZZER)[0]);
        // The proximity reporter fills slot 0 of the wheel block, so the left wheel takes the
        // reading, 80.
        assertEquals(80, robot.getWritten(LEFT_WHEEL)[0]);
        idle(300);
        assertTrue(!running());
    }

    @Test
    public void controlBlocksWithOperatorsSteerTheRun() {
        // The arithmetic on 9 and 2 must exceed 5, since the if branch (1000) sounds and the else
        // branch (2000) never does.
        IfElseBlock ifElse = slot(IfElseBlock.create(activity), 0,
                slot(CompareBlock.create(activity, "0", "5", 2), 0, new ArithmeticBlock(activity, 9, 2, 1)));
        body(ifElse.getSlot(0), new SetBuzzerBlock(activity, 1000), new WaitSecsBlock(activity, 0.1f));
        body(ifElse.getSlot(1), new SetBuzzerBlock(activity, 2000), new WaitSecsBlock(activity, 0.1f));
        run(script(activity, WhenRunClicked.create(activity),
                body(RepeatTimesBlock.create(activity, 3), BeepBlock.create(activity)),
                ifElse,
                body(ForeverBlock.create(activity), new SetBuzzerBlock(activity, 1500),
                        new WaitSecsBlock(activity, 0.1f), BreakRepetitionBlock.create(activity)),
                StopScriptBlock.create(activity),
                new SetBuzzerBlock(activity, 2500)));
        // Three beeps, one pass of the if, one pass of the forever loop before the break. Stop
        // ends the script before 2500 is set.
        assertEquals(Arrays.asList(440, 440, 440, 1000, 1500), tones(trace(BUZZER)));
    }

    @Test
    public void broadcastStartsTheScriptThatReceivesIt() {
        run(script(activity, WhenRunClicked.create(activity), new SetBuzzerBlock(activity, 1000),
                        new WaitSecsBlock(activity, 0.1f), new Broadcast(activity, 1),
                        new WaitSecsBlock(activity, 0.3f)),
                script(activity, new WhenReceive(activity, 0), new SetBuzzerBlock(activity, 2500)),
                script(activity, new WhenReceive(activity, 1), new SetBuzzerBlock(activity, 2000),
                        new WaitSecsBlock(activity, 0.1f), StopScriptBlock.create(activity)));
        // Only the receiver of message 1 runs. The receiver of 0 never sets 2500, and the first
        // script's final wait lets the 2000 be sampled before the run ends.
        assertEquals(Arrays.asList(1000, 2000), tones(trace(BUZZER)));
    }

    @Test
    public void broadcastAndWaitGoesOnWhenTheScriptsThatReceiveItHaveEnded() {
        run(script(activity, WhenRunClicked.create(activity), new BroadcastAndWait(activity, 0),
                        new SetBuzzerBlock(activity, 1000), new WaitSecsBlock(activity, 0.1f)),
                script(activity, new WhenReceive(activity, 0), new SetBuzzerBlock(activity, 2000),
                        new WaitSecsBlock(activity, 0.2f), new SetBuzzerBlock(activity, 2500),
                        new WaitSecsBlock(activity, 0.1f)));
        // The sender resumes with 1000 only after the receiver has played both of its values.
        assertEquals(Arrays.asList(2000, 2500, 1000), tones(trace(BUZZER)));
    }

    @Test
    public void aStartWithTheAlphaIdDrivesAnAlphaRobotThatReportsItsPlace() {
        activity = (FreeCodingActivity) FreeCodingActivityTest.open(0, "alpha");
        idle(30);
        robot = j.getRobot();
        // The "alpha" start id selects the alpha robot, which supports place().
        assertEquals(Robot.ALPHA, robot.getName());
        robot.place(200, 30, -45);
        // On a pad twice the mat's size, the place reads in pad units.
        run(script(activity, WhenRunClicked.create(activity), new SetPadSizeBlock(activity, 434, 306),
                new WaitSecsBlock(activity, 0.05f),
                slot(SetBuzzerBlock.create(activity), 0, PositionXBlock.create(activity)),
                slot(slot(new SetWheelSpeedBlock(activity, 0, 0), 0, PositionYBlock.create(activity)),
                        1, OrientationBlock.create(activity)),
                new WaitSecsBlock(activity, 0.1f)));
        idle(100);
        // 200 × 2 = 400 for x on the buzzer, 30 × 2 = 60 for y on the left wheel. Orientation −45
        // goes unscaled to the right wheel through slot 1.
        assertEquals(400, robot.getWritten(BUZZER)[0]);
        assertEquals(60, robot.getWritten(LEFT_WHEEL)[0]);
        assertEquals(-45, robot.getWritten(RIGHT_WHEEL)[0]);
    }

    @Test
    public void theListenerHearsTheEndOnce() {
        Player player = ((StackApplication) activity.getApplication()).getPlayer();
        int[] heard = {0};
        player.setListener(() -> heard[0]++);
        BlockContainer program = new BlockContainer();
        program.addPendingNode(
                script(activity, WhenRunClicked.create(activity), new WaitSecsBlock(activity, 0.2f)));
        // Loading straight into the Player starts the run with no Run click, as the check at 150
        // ms shows.
        player.loadProgram(program);
        idle(150);
        assertTrue(player.isRunning());
        assertEquals(0, heard[0]);
        idle(150);
        // At 300 ms the 0.2 s wait has passed and the listener has fired once.
        assertTrue(!player.isRunning());
        assertEquals(1, heard[0]);
        // Further idling must not fire it again.
        idle(200);
        assertEquals(1, heard[0]);
    }

    /**
     * Boxes each element so the result equals an Arrays.asList of Integers; Arrays.asList on an
     * int[] would yield a one-element list holding the array.
     */
    private static List<Integer> asList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int v : values) list.add(v);
        return list;
    }
}
