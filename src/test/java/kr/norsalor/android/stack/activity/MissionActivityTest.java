/*
 * Robolectric tests for the mission screen: its look at start, intro and help dialogs, the checks
 * a run goes through, success rewards, and saved progress. Before each test, media players are
 * given a fixed 500 ms length and recorded as they are created, and the home screen is built once.
 * open destroys the previous screen, can save stage progress through MissionFactory, then starts
 * MissionActivity with level, subject and story extras. run loads a program, taps run and advances
 * the clock until an ERROR or SUCCESS dialog appears. Helpers find dialogs by fragment tag on the
 * shared activity field, so they act on whatever screen open built last.
 */
package kr.norsalor.android.stack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kr.norsalor.android.stack.lesson.Step;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.photo.PhotoActivity;
import kr.norsalor.android.stack.script.Workspace;
import kr.norsalor.android.stack.shop.ShopManager;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.bradadex.game.play.program.mission.MissionFactory;
import org.galvitor.stage.ui.Stage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.RepeatTimesBlock;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.WheelTurnBlock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.smartrobot.android.j;

/** The mission screen's jobs, on the intent the home screen starts (level/subject/story extras). */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {

    /**
     * Filled by the create listener in creation order. A test clears it before the run whose sound
     * it checks.
     */
    private final List<ShadowMediaPlayer> clips = new ArrayList<>();
    private ActivityController<MissionActivity> controller;
    private MissionActivity activity;

    @Before
    public void startHome() {
        // MediaInfo(500, 0) gives every source a 500 ms length and no preparation delay, so clips
        // can prepare and play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow));
        // The home screen reads the sound settings the mission plays by.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Uses level 0.
     */
    private MissionActivity open(int story, int subject, int savedStage) {
        return open(0, story, subject, savedStage);
    }

    /**
     * The previous screen is torn down first, since only one controller and activity are kept. A
     * negative savedStage saves nothing. MissionFactory.create takes level, subject, story, while
     * this method takes story before subject.
     */
    private MissionActivity open(int level, int story, int subject, int savedStage) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (savedStage >= 0) {
            MissionFactory.create(level, subject, story).saveStage(RuntimeEnvironment.getApplication(), savedStage);
        }
        Intent intent = new Intent().putExtra("level", level).putExtra("subject", subject).putExtra("story", story);
        controller = Robolectric.buildActivity(MissionActivity.class, intent).setup();
        activity = controller.get();
        // The 100 ms idle lets the intro and help dialogs scheduled at start appear before the
        // test looks.
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null when no fragment has the tag.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Dismisses only if the dialog is shown, then idles so the dismissal commits.
     */
    private void close(String tag) {
        if (dialog(tag) != null) {
            dialog(tag).dismiss();
            idle(10);
        }
    }

    private Button stageButton(int i) {
        return (Button) ((ViewGroup) activity.findViewById(R.id.stage_button_bar)).getChildAt(i);
    }

    /**
     * The resource id the background was inflated from, compared with R.drawable ids.
     */
    private static int drawableRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Adds the bricks in order, so a sequence can stand in the program as one brick, as a loop
     * body or a group.
     */
    private static BlockSequence sequence(Brick... bricks) {
        BlockSequence seq = new BlockSequence(RuntimeEnvironment.getApplication());
        for (Brick b : bricks) {
            seq.addBlock(b);
        }
        return seq;
    }

    private static Brick start() {
        return WhenRunClicked.create(RuntimeEnvironment.getApplication());
    }

    private static Brick forward() {
        return WheelMoveForwardBlock.create(RuntimeEnvironment.getApplication());
    }

    private static Brick turn() {
        // The turn block is created with the argument 0.
        return WheelTurnBlock.create(RuntimeEnvironment.getApplication(), 0);
    }

    /** Enters the program, taps run and lets the robot play it; returns the dialog shown. */
    private String run(Brick... program) {
        ((Workspace) activity.findViewById(R.id.workspace)).loadScript(new ArrayList<>(Arrays.asList(program)));
        // Up to 30 steps of 1000 ms. Dialogs are checked before each step, so a refusal right
        // after the click returns without advancing time. After 30 s with no dialog, this returns
        // null.
        activity.findViewById(R.id.run).performClick();
        for (int t = 0; t < 30; t++) {
            if (dialog("ERROR") != null) {
                String message = ((TextView) dialog("ERROR").getView().findViewById(R.id.message)).getText().toString();
                return message;
            }
            if (dialog("SUCCESS") != null) {
                return ((TextView) dialog("SUCCESS").getView().findViewById(R.id.message)).getText().toString();
            }
            // The value 100 is set only on every third step (t = 2, 5, 8, ...) and 0 on the
            // others.
            j.getRobot().setSensor(0x200009, t % 3 == 2 ? 100 : 0);
            idle(1000);
        }
        return null;
    }

    private Brick[] reference() {
        // The program that passes the current stage, built by MissionWalkTest.program and turned
        // into an array for run.
        return MissionWalkTest.program(activity.getCurrentStage(), activity).toArray(new Brick[0]);
    }

    @Test
    public void missionOpensForEachSubjectWithLogoTitleStageButtonsAndStageSetup() {
        // Each Hello and Eyes subject the home screen lists, opened with the extras it starts the mission with.
        int opened = 0;
        // Stories 0 and 1. Every step of both is opened with saved stage 2, so stage 3 is the
        // current one.
        for (int story = 0; story <= 1; story++) {
            for (Object o : ((StackApplication) RuntimeEnvironment.getApplication()).getCurriculum().getStepsForStory(story)) {
                Step step = (Step) o;
                assertEquals(story, step.getStoryIndex());
                open(step.getLevelIndex(), story, step.getSubjectIndex(), 2);
                opened++;
                assertEquals(story == 0 ? R.drawable.ic_story_hello : R.drawable.ic_story_eyes,
                        shadowOf(((ImageView) activity.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
                assertEquals(activity.getString(story == 0 ? R.string.title_story_hello : R.string.title_story_eyes),
                        ((TextView) activity.findViewById(R.id.title)).getText().toString());
                assertEquals(10, ((ViewGroup) activity.findViewById(R.id.stage_button_bar)).getChildCount());
                for (int i = 0; i < 10; i++) {
                    Button b = stageButton(i);
                    // Buttons before the current stage show as done and take clicks. The rest do
                    // not, and only button 3 is selected.
                    assertEquals("button " + i, i < 3 ? R.drawable.bg_btn_stage_done : R.drawable.bg_btn_stage, drawableRes(b));
                    assertEquals("button " + i, i < 3, b.hasOnClickListeners());
                    assertEquals(i == 3, b.isSelected());
                }
                assertEquals("4", stageButton(3).getText().toString());
                Stage stage = activity.getCurrentStage();
                assertEquals(3, stage.getStageId());
                ListView palette = activity.findViewById(R.id.palette_items);
                // The palette lists exactly the stage's attached nodes, and there must be at least
                // one.
                assertEquals(stage.getAttachedNodes().size(), palette.getAdapter().getCount());
                assertTrue(palette.getAdapter().getCount() > 0);
                // The workspace starts with the stage's node count as its flat size, and the label
                // shows that count and the item count.
                assertEquals(stage.countNodes(), ((Workspace) activity.findViewById(R.id.workspace)).getScript().getFlatSize());
                assertEquals(activity.getString(R.string.title_mission_block_count, stage.countNodes(), stage.countItems(activity)),
                        ((TextView) activity.findViewById(R.id.count)).getText().toString());
            }
        }
        // Ten subjects in all across the two stories.
        assertEquals(10, opened);
    }

    @Test
    public void introShowsOnceThenHelpWithDescriptionBlocksAndEyesDemo() {
        // Story 1, subject 0 with nothing saved opens stage 0 and shows the intro before any help.
        open(1, 0, -1);
        Stage stage = activity.getCurrentStage();
        assertEquals(0, stage.getStageId());
        assertNull(dialog("HELP"));
        DialogFragment intro = dialog("INTRO");
        assertEquals(activity.getString(stage.getIntroRes()),
                ((TextView) intro.getView().findViewById(R.id.message)).getText().toString());
        intro.getView().findViewById(R.id.ok).performClick();
        idle(10);
        View help = dialog("HELP").getView();
        assertEquals(activity.getString(stage.getDescriptionId()),
                ((TextView) help.findViewById(R.id.description)).getText().toString());
        ViewGroup added = help.findViewById(R.id.new_contents);
        assertEquals(View.VISIBLE, added.getVisibility());
        // The last row of the new-blocks section must draw at least one block.
        assertTrue(((ViewGroup) added.getChildAt(added.getChildCount() - 1).findViewById(R.id.blocks)).getChildCount() > 0);
        // The demo plays the stage's own program on the robot: its eyes light, then the run button returns.
        help.findViewById(R.id.run).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.stop).getVisibility());
        boolean eyesLit = false;
        // Up to 200 steps of 100 ms, ending early when the stop button hides. It checks whether
        // any of the first three values of either written array was ever above zero.
        for (int t = 0; t < 200 && help.findViewById(R.id.stop).getVisibility() == View.VISIBLE; t++) {
            idle(100);
            int[] left = j.getRobot().getWritten(0x200005);
            int[] right = j.getRobot().getWritten(0x200006);
            eyesLit |= left[0] + left[1] + left[2] + right[0] + right[1] + right[2] > 0;
        }
        assertTrue(eyesLit);
        assertEquals(View.VISIBLE, help.findViewById(R.id.run).getVisibility());
        help.findViewById(R.id.tryit).performClick();
        idle(10);
        assertNull(dialog("HELP"));
        // The next stage shows its help at once, no intro again, with the blocks already known drawn.
        run(reference());
        dialog("SUCCESS").getView().findViewById(R.id.next).performClick();
        idle(10);
        assertEquals(1, activity.getCurrentStage().getStageId());
        assertNull(dialog("INTRO"));
        ViewGroup known = dialog("HELP").getView().findViewById(R.id.old_contents);
        assertEquals(View.VISIBLE, known.getVisibility());
        assertTrue(((ViewGroup) known.getChildAt(known.getChildCount() - 1).findViewById(R.id.blocks)).getChildCount() > 0);
        // Back while the demo runs closes the help and stops the demo on the robot.
        dialog("HELP").getView().findViewById(R.id.run).performClick();
        assertTrue(activity.getPlayer().isRunning());
        // Cancelling the help, as Back does, must also stop the demo.
        dialog("HELP").getDialog().cancel();
        idle(10);
        assertNull(dialog("HELP"));
        assertFalse(activity.getPlayer().isRunning());
    }

    @Test
    public void helpExplainsTheBlocksOfTheStagesPalette() {
        open(4, 2, 9); // Calculator, debugging
        close("INTRO");
        close("HELP");
        // Stage button 6 is reachable because saved progress 9 unlocks it.
        stageButton(6).performClick();
        idle(10);
        ViewGroup known = dialog("HELP").getView().findViewById(R.id.old_contents);
        List<String> rows = new ArrayList<>(), palette = new ArrayList<>();
        // Child 0 is skipped; each later row's description is compared, in order, with the help
        // text of the palette's blocks.
        for (int i = 1; i < known.getChildCount(); i++) {
            rows.add(((TextView) known.getChildAt(i).findViewById(R.id.description)).getText().toString());
        }
        for (Object block : activity.getCurrentStage().getAttachedNodes()) {
            palette.add(activity.getString(((Brick) block).getHelpId()));
        }
        assertEquals(palette, rows);
    }

    @Test
    public void runShowsCheckerErrorsFirstThenTheStageCheckAtTheProgramEnd() {
        open(0, 0, 9);
        close("INTRO");
        close("HELP");
        stageButton(4).performClick(); // reference: start, forward, forward
        close("HELP");
        // Only the start block: the checker stops the run before it starts.
        assertEquals(activity.getString(R.string.error_no_block), run(start()));
        assertFalse(activity.getPlayer().isRunning());
        close("ERROR");
        Brick repeat = RepeatTimesBlock.create(activity, 2);
        assertEquals(activity.getString(R.string.error_empty_repeat_block), run(sequence(start(), forward(), repeat)));
        // The error dialog draws one block, the empty loop.
        assertEquals(1, ((ViewGroup) dialog("ERROR").getView().findViewById(R.id.blocks)).getChildCount());
        close("ERROR");
        // One block too many: the message carries the number 3.
        assertEquals(activity.getString(R.string.error_all_used_but_too_many, 3),
                run(sequence(start(), forward(), forward(), forward())));
        close("ERROR");
        assertEquals(activity.getString(R.string.error_all_used_but_need_more), run(sequence(start(), forward())));
        close("ERROR");
        stageButton(6).performClick(); // reference: start, turn, forward
        close("HELP");
        assertEquals(activity.getString(R.string.error_all_used_but_something_wrong),
                run(sequence(start(), forward(), turn())));
        close("ERROR");
        assertEquals(activity.getString(R.string.error_need_more_blocks), run(sequence(start(), forward(), forward())));
        // The missing turn block is drawn in the error dialog.
        ViewGroup missing = dialog("ERROR").getView().findViewById(R.id.blocks);
        assertEquals(View.VISIBLE, missing.getVisibility());
        assertEquals(1, missing.getChildCount());
        // A fresh WheelTurnBlock's id must match the first block the activity lists. An empty list
        // gives -1 so the check fails instead of throwing.
        assertEquals(new WheelTurnBlock(activity, 0).getId(), activity.getBlocks().isEmpty() ? -1 : ((Brick) activity.getBlocks().get(0)).getId());
        assertNull(dialog("SUCCESS"));
    }

    @Test
    public void successPlaysClipGivesStarsOnceAndTheTenthStageAPhoto() {
        ShopManager shop = ((StackApplication) RuntimeEnvironment.getApplication()).getShop();
        // Story 1, subject 0 with 8 saved opens stage 9, the tenth.
        open(1, 0, 8);
        close("INTRO");
        close("HELP");
        assertEquals(9, activity.getCurrentStage().getStageId());
        int stars = shop.getStars();
        int photoCredits = shop.getItem(4).getLevel();
        // The stage type is the number of stars this stage gives.
        int gained = activity.getCurrentStage().getStageType();
        clips.clear();
        assertEquals(activity.getString(R.string.success_photo, 10, gained, stars + gained), run(reference()));
        boolean clipPlayed = false;
        for (ShadowMediaPlayer clip : clips) {
            // The success clip counts as played only if a player loaded the raw success resource
            // and moved past PREPARED.
            clipPlayed |= clip.getDataSource().equals(DataSource.toDataSource(activity,
                    Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.success)))
                    && clip.getState() != ShadowMediaPlayer.State.PREPARED;
        }
        assertTrue(clipPlayed);
        // A new ShopManager reads the stored values back, so this checks what was saved, not just
        // memory.
        ShopManager saved = new ShopManager(activity);
        assertEquals(stars + gained, saved.getStars());
        // Shop item 4 gains one level for the tenth stage, and the photo store enables its
        // background 1.
        assertEquals(photoCredits + 1, saved.getItem(4).getLevel());
        assertTrue(Arrays.stream(((StackApplication) RuntimeEnvironment.getApplication()).getPhotoStore()
                .getEnabledBackgrounds()).anyMatch(id -> id != 0 && id == ((StackApplication) RuntimeEnvironment
                .getApplication()).getPhotoStore().getBackgroundResource(1)));
        View result = dialog("SUCCESS").getView();
        // The last stage offers retry, photo and done, and hides next.
        assertEquals(View.VISIBLE, result.findViewById(R.id.retry).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.photo).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.done).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.next).getVisibility());
        result.findViewById(R.id.retry).performClick();
        idle(10);
        // Passing the same stage again gives no more stars or photo credits.
        assertEquals(activity.getString(R.string.success_no_star, 10, stars + gained), run(reference()));
        assertEquals(stars + gained, shop.getStars());
        assertEquals(photoCredits + 1, shop.getItem(4).getLevel());
        // The photo button saves the progress and opens the photo screen of this story.
        dialog("SUCCESS").getView().findViewById(R.id.photo).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
        // The photo button saves stage 9 for level 0, subject 0, story 1, then opens the photo
        // screen with story 1.
        assertEquals(9, MissionFactory.create(0, 0, 1).loadStage(activity));
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("story", -1));
    }

    @Test
    public void progressIsSavedNextRetryDoneAndStageButtonsWork() {
        open(0, 1, -1);
        close("INTRO");
        close("HELP");
        // performClick returns false when a button has no listener, so this locked button neither
        // opens a stage nor changes the current one.
        assertFalse(stageButton(1).performClick()); // locked
        assertEquals(0, activity.getCurrentStage().getStageId());
        run(reference());
        View result = dialog("SUCCESS").getView();
        assertEquals(View.VISIBLE, result.findViewById(R.id.next).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.done).getVisibility());
        result.findViewById(R.id.next).performClick();
        idle(10);
        // After passing stage 0 and tapping next, the saved progress reads 0 and button 0 shows as
        // done.
        assertEquals(0, MissionFactory.create(0, 1, 0).loadStage(activity));
        assertEquals(1, activity.getCurrentStage().getStageId());
        assertEquals(R.drawable.bg_btn_stage_done, drawableRes(stageButton(0)));
        assertTrue(stageButton(1).isSelected());
        close("HELP");
        run(reference());
        dialog("SUCCESS").getView().findViewById(R.id.retry).performClick();
        idle(10);
        // Retry keeps the stage and its program, and saves nothing.
        assertEquals(1, activity.getCurrentStage().getStageId());
        assertEquals(0, MissionFactory.create(0, 1, 0).loadStage(activity));
        // After retry, the workspace's flat size equals the stage's item count.
        assertEquals(activity.getCurrentStage().countItems(activity),
                ((Workspace) activity.findViewById(R.id.workspace)).getScript().getFlatSize());
        // A done stage's button reopens that stage.
        assertTrue(stageButton(0).performClick());
        idle(10);
        assertEquals(0, activity.getCurrentStage().getStageId());
        close("HELP");
        run(reference());
        dialog("SUCCESS").getView().findViewById(R.id.next).performClick();
        idle(10);
        assertEquals(1, activity.getCurrentStage().getStageId());
        close("HELP");
        run(reference());
        dialog("SUCCESS").getView().findViewById(R.id.done).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
        // Done saves stage 1 and finishes the screen.
        assertEquals(1, MissionFactory.create(0, 1, 0).loadStage(activity));
    }

    @Test
    public void allStagesDoneOpensTheTenthAndPassingAnEarlierStageKeepsTheProgress() {
        open(0, 0, 9);
        assertEquals(9, activity.getCurrentStage().getStageId());
        for (int i = 0; i < 9; i++) {
            assertEquals(R.drawable.bg_btn_stage_done, drawableRes(stageButton(i)));
            assertTrue(stageButton(i).hasOnClickListeners());
        }
        assertEquals("10", stageButton(9).getText().toString());
        close("INTRO");
        close("HELP");
        stageButton(2).performClick();
        close("HELP");
        run(reference());
        dialog("SUCCESS").getView().findViewById(R.id.next).performClick();
        idle(10);
        assertEquals(3, activity.getCurrentStage().getStageId());
        // Passing an earlier stage moves on to the next one, but the saved progress stays 9.
        assertEquals(9, MissionFactory.create(0, 0, 0).loadStage(activity));
        for (int i = 0; i < 10; i++) {
            // Every button except the current stage's takes clicks.
            assertEquals(i != 3, stageButton(i).hasOnClickListeners());
        }
    }
}
