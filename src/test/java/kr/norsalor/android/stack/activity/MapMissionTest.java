/*
 * Plays the Zoo, Calculator and Town missions end to end under Robolectric. start() opens
 * MissionActivity with the home screen's extras, and run() loads a script into the workspace, taps
 * run and advances the paused main looper until a SUCCESS or ERROR dialog appears. The tests then
 * check the robot pose read from j.getRobot() and the sounds recorded in played. setUp must run
 * first, because its ShadowMediaPlayer create listener is what fills players, which run() scans
 * for started sound resources.
 */
package kr.norsalor.android.stack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.Workspace;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.galvitor.stage.ui.LockableStage;
import org.galvitor.stage.ui.Stage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.program.engine.block.core.motion.MoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnBlock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.smartrobot.android.Robot;
import org.smartrobot.android.j;

/** The Zoo, Calculator and Town missions, played from the home screen with the albert robot. */
@RunWith(RobolectricTestRunner.class)
public class MapMissionTest {

    /**
     * Story values passed as the "story" extra; start() takes the subject first, so start(7, TOWN,
     * ...) is subject 7 of the Town story.
     */
    private static final int ZOO = 3, CALC = 4, TOWN = 5;

    private final Context app = RuntimeEnvironment.getApplication();
    /** Data sources of the sound players started, in order. */
    private final List<Integer> played = new ArrayList<>();
    /**
     * Every player shadow created since setUp, in creation order; it is never cleared, so a
     * looping track started before a run is still STARTED and is recorded again by the next run().
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MissionActivity> controller;
    private MissionActivity activity;

    @Before
    public void setUp() {
        // Spoken clips last 0.4 s; the looping music outlasts any run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.toString().contains("android.resource") ? 400 : 600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The home screen sets the sound and music switches the missions play with.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Advances the paused main looper by ms of simulated time, running every task and delayed
     * message due in that span; all waiting goes through here, so a 60 s run costs no real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the mission as the home screen starts it, after `cleared` stages saved as done. */
    private void start(int subject, int story, int cleared, String prefKey) {
        // With a key, the saved int picks the opening stage: saving 8 for Town opens stage 9, the
        // one after it; a null key leaves stored progress as it is.
        if (prefKey != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(prefKey, cleared).commit();
        }
        Intent intent = new Intent(app, MissionActivity.class)
                .putExtra("level", 0).putExtra("subject", subject).putExtra("story", story);
        controller = Robolectric.buildActivity(MissionActivity.class, intent).setup();
        activity = controller.get();
        j.getRobot().place(60, 90, 90);
        idle(5000);
    }

    /**
     * Closes whichever of the four dialogs is showing; dismissAllowingStateLoss does not throw
     * once state is saved, and the 10 ms idle lets the removal commit so findFragmentByTag then
     * returns null.
     */
    private void closeDialogs() {
        for (String tag : new String[] {"SUCCESS", "ERROR", "HELP", "INTRO"}) {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
        idle(10);
    }

    /** Puts one stack into the workspace, taps run and returns the dialog shown when it ends. */
    private DialogFragment run(Brick... stack) {
        // Leftover dialogs must go first: the poll below returns any SUCCESS or ERROR fragment it
        // finds, so one left from the previous run would be taken as this run's result.
        closeDialogs();
        ArrayList<Brick> script = new ArrayList<>();
        // A lone BlockSequence, such as the reference copy from runReference(), is loaded
        // unchanged; anything else is chained in order under a new WhenRunClicked block, so
        // run(turn, forward) becomes start, turn, forward.
        if (stack.length == 1 && stack[0] instanceof BlockSequence) {
            script.add(stack[0]);
        } else {
            BlockSequence sequence = new BlockSequence(activity);
            sequence.addBlock(WhenRunClicked.create(activity));
            for (Brick brick : stack) {
                sequence.addBlock(brick);
            }
            script.add(sequence);
        }
        ((Workspace) activity.findViewById(R.id.workspace)).loadScript(script);
        played.clear();
        activity.findViewById(R.id.run).performClick();
        // At most 120 steps of 500 ms, 60 s of simulated time; null is returned when no result
        // dialog shows by then.
        for (int ms = 0; ms < 60_000; ms += 500) {
            idle(500);
            for (ShadowMediaPlayer player : players) {
                // PLAYBACK_COMPLETED counts too: a 400 ms spoken clip started within a 500 ms step
                // can already be over when it is sampled.
                if (player.getState() == ShadowMediaPlayer.State.STARTED
                        || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED) {
                    Integer id = player.getSourceResId() != 0 ? player.getSourceResId()
                            : Integer.valueOf(player.getSourceUri().getLastPathSegment());
                    if (!played.contains(id)) {
                        played.add(id);
                    }
                }
            }
            // SUCCESS is looked up before ERROR, so if both are showing the run counts as a
            // success.
            for (String tag : new String[] {"SUCCESS", "ERROR"}) {
                DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
                if (dialog != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /**
     * Runs a copy of the first block on the stage's board; being one BlockSequence, it goes to
     * run() without an added start block.
     */
    private DialogFragment runReference() {
        return run(((Brick) activity.getCurrentStage().getBoard(activity).getBlocks().get(0)).copy());
    }

    private static String messageOf(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString();
    }

    /**
     * Rounds the mat coordinates to the nearest int and tests them with Rect.contains, which
     * includes the left and top edges but not the right and bottom: in the start cell (13, 122,
     * 30, 139) an x of 29.6 rounds to 30 and falls outside.
     */
    private static boolean robotIn(Rect cell) {
        Robot robot = j.getRobot();
        return cell.contains((int) Math.round(robot.getMatX()), (int) Math.round(robot.getMatY()));
    }

    /**
     * Normalises the heading to -180..179: 350 gives (350 + 540) % 360 - 180 = -10 and -90 stays
     * -90, since Java's % keeps the sign; due west, 180, becomes -180, which is why the Town check
     * uses Math.abs.
     */
    private static int heading() {
        return (int) Math.round(((j.getRobot().getHeading() % 360) + 540) % 360 - 180);
    }

    private boolean playedRaw(int rawId) {
        return played.contains(rawId);
    }

    @Test
    public void zooAndTownDriveTheRobotCellByCellToTheGoal() {
        start(0, ZOO, -1, null);
        LockableStage stage = (LockableStage) activity.getCurrentStage();
        assertEquals(0, stage.getStageId());
        // The first stage starts in the top left cell, facing east, with the goal to its right.
        Rect startCell = new Rect(13, 122, 30, 139), goalCell = new Rect(33, 122, 50, 139);
        assertTrue(robotIn(startCell));
        // The third argument is the allowed error, so any heading within 8 degrees of east passes.
        assertEquals(0, heading(), 8);

        // Help shows the map with the robot facing east and the goal.
        closeDialogs();
        activity.findViewById(R.id.help).performClick();
        idle(10);
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HELP");
        GridView map = (GridView) help.getDialog().findViewById(R.id.items);
        List<Integer> icons = new ArrayList<>();
        // One entry per map cell: the resource the cell's image was created from, or 0 when the
        // image is hidden; the start and goal cells are the first two entries.
        for (int i = 0; i < map.getAdapter().getCount(); i++) {
            ImageView image = (ImageView) map.getAdapter().getView(i, null, map).findViewById(R.id.image);
            icons.add(image.getVisibility() == View.VISIBLE ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0);
        }
        assertEquals(25, icons.size());
        assertEquals(R.drawable.ic_albert_east, (int) icons.get(0));
        assertEquals(R.drawable.ic_map_target, (int) icons.get(1));

        // Forward into the closed cell above fails, and the robot stays in its cell.
        assertEquals("ERROR", run(TurnBlock.create(activity, stage, 0), MoveForwardBlock.create(activity, stage)).getTag());
        assertTrue(robotIn(startCell));
        // Stopping one cell past the goal fails.
        assertEquals("ERROR", run(MoveForwardBlock.create(activity, stage), MoveForwardBlock.create(activity, stage)).getTag());
        assertFalse(robotIn(goalCell));
        // Reaching the goal with more blocks than needed is "too many blocks".
        DialogFragment tooMany = run(TurnBlock.create(activity, stage, 0), TurnBlock.create(activity, stage, 1),
                MoveForwardBlock.create(activity, stage));
        assertTrue(robotIn(goalCell));
        // The expected text is formatted with the stage's countItems, the block count the stage
        // expects.
        assertEquals(activity.getString(R.string.error_all_used_but_too_many, stage.countItems(activity)), messageOf(tooMany));
        // The reference program drives back to the start, then one cell on, with the zoo music.
        assertEquals("SUCCESS", runReference().getTag());
        assertTrue(robotIn(goalCell));
        assertTrue(played.toString(), playedRaw(R.raw.chuchu));

        // Town's last stage must pass the police station on the way home; a visit made in an
        // earlier run does not count.
        controller.pause().stop().destroy();
        start(7, TOWN, 8, "preferences_mission_INTERMEDIATE_CONDITION_5_completed_stage");
        stage = (LockableStage) activity.getCurrentStage();
        assertEquals(9, stage.getStageId());
        // Math.abs makes 176, -176 and -179 all count as within 8 degrees of due west.
        assertEquals(180, Math.abs(heading()), 8);
        // Block 0 of the reference is its start block, so getBlock(1) below is the first loop,
        // which run() wraps under a new start block.
        BlockSequence reference = (BlockSequence) stage.getBoard(activity).getBlocks().get(0);
        // The reference's first loop alone stops at the police station.
        assertEquals("ERROR", run(reference.getBlock(1).copy()).getTag());
        // This run fails too, but it leaves the robot in the cell checked next, so the reference
        // run that follows starts there and must make its own visit.
        assertEquals("ERROR", run(MoveForwardBlock.create(activity, stage), MoveForwardBlock.create(activity, stage),
                TurnBlock.create(activity, stage, 1), MoveForwardBlock.create(activity, stage)).getTag());
        assertTrue(robotIn(new Rect(81, 83, 98, 100)));
        assertEquals("SUCCESS", runReference().getTag());
        assertTrue(playedRaw(R.raw.circus));
    }

    @Test
    public void calculatorMarkerStopsOnTheTargetAndSpeaksEachNumber() {
        start(0, CALC, -1, null);
        assertEquals("SUCCESS", runReference().getTag());
        // The marker went to 0 then on to the target 1, saying each number, with the music box.
        assertTrue(j.getRobot().getMatX() > 41 && j.getRobot().getMatX() < 63);
        assertTrue(played.toString(), playedRaw(R.raw.one));
        assertTrue(playedRaw(R.raw.musicbox));
        // A lone AddBlock of 2, placed under a start block by run(), does not solve the stage.
        assertEquals("ERROR", run(org.a.b.a.blocks.AddBlock.create(activity,
                (org.galvitor.stage.ui.TitledStage) activity.getCurrentStage(), 2)).getTag());
    }

    @Test
    public void everyStageIsPassedByItsReferenceProgram() {
        // Silent: the walk needs no sound players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        List<String> failed = new ArrayList<>();
        // Pairs of {subject, story}: six Zoo and six Calculator subjects plus Town subjects 6 and
        // 7, each walked through ten stages.
        int[][] missions = {{0, ZOO}, {1, ZOO}, {2, ZOO}, {3, ZOO}, {4, ZOO}, {5, ZOO},
                {0, CALC}, {1, CALC}, {2, CALC}, {3, CALC}, {4, CALC}, {5, CALC}, {6, TOWN}, {7, TOWN}};
        for (int[] mission : missions) {
            start(mission[0], mission[1], -1, null);
            // Nothing is saved, so stage ids must run 0 to 9 in order, each reached by the "Next"
            // choice made after the previous pass.
            for (int i = 0; i < 10; i++) {
                Stage stage = activity.getCurrentStage();
                assertEquals(i, stage.getStageId());
                DialogFragment result = runReference();
                // A missing result dialog also counts as a failure; failures are collected by
                // class name instead of stopping the walk, so one run lists every failing stage.
                if (result == null || !"SUCCESS".equals(result.getTag())) {
                    failed.add(stage.getClass().getSimpleName());
                }
                // "Next" on the result dialog goes on to the next stage.
                activity.onItemSelected(null, "SUCCESS", 2);
            }
            // Choosing next on stage 9 closes the mission instead of opening another stage.
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
