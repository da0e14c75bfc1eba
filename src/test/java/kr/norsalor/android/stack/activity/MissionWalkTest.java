/*
 * Walks all ten stages of every Hello and Eyes subject, 4 and 6 subjects and so 100 stages,
 * starting with no saved progress. Each stage gets its reference from program(), run is tapped,
 * and simulated time advances a second at a time until SUCCESS or ERROR. A pass chooses next, or
 * done on stage 9; a failure is recorded and the walk jumps on with selectStage, so one run lists
 * every failing stage. program() also builds the reference programs MissionActivityTest runs.
 */
package kr.norsalor.android.stack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.Workspace;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.galvitor.stage.ui.Stage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.smartrobot.android.j;

/** Every Hello and Eyes stage accepts its own reference program, run on the stand-in robot. */
@RunWith(RobolectricTestRunner.class)
public class MissionWalkTest {

    @Test
    public void everyHelloAndEyesStagePassesWithItsReferenceProgram() {
        StringBuilder failed = new StringBuilder();
        int passed = 0;
        // story 0 = Hello (subjects 0-3), story 1 = Eyes (subjects 0-5)
        for (int story = 0; story <= 1; story++) {
            for (int subject = 0; subject < (story == 0 ? 4 : 6); subject++) {
                Intent intent = new Intent().putExtra("level", 0).putExtra("subject", subject)
                        .putExtra("story", story);
                ActivityController<MissionActivity> controller =
                        Robolectric.buildActivity(MissionActivity.class, intent).setup();
                MissionActivity activity = controller.get();
                Workspace workspace = activity.findViewById(R.id.workspace);
                idle(100);
                for (int i = 0; i < 10; i++) {
                    // Help can show on every new stage, so both dialogs are cleared before the
                    // program is loaded.
                    dismiss(activity, "INTRO");
                    dismiss(activity, "HELP");
                    Stage stage = activity.getCurrentStage();
                    assertEquals(i, stage.getStageId());
                    workspace.loadScript(program(stage, activity));
                    activity.findViewById(R.id.run).performClick();
                    DialogFragment result = null;
                    // At most 60 one-second steps, ending early on SUCCESS or ERROR.
                    for (int t = 0; t < 60 && result == null && find(activity, "ERROR") == null; t++) {
                        // A hand comes before the robot now and then, for the repeat-until-hand loops.
                        j.getRobot().setSensor(0x200009, t % 3 == 2 ? 100 : 0);
                        idle(1000);
                        result = find(activity, "SUCCESS");
                    }
                    // On failure the error is closed, the run stopped and the next stage, at most
                    // 9, selected, so the stage-id check of the next pass still holds.
                    if (result == null) {
                        failed.append(story).append('/').append(subject).append('/').append(i).append(' ');
                        dismiss(activity, "ERROR");
                        activity.findViewById(R.id.stop).performClick();
                        activity.selectStage(Math.min(i + 1, 9), 9, true, true, true);
                        continue;
                    }
                    passed++;
                    // Next on stages 0 to 8, done on stage 9.
                    result.getView().findViewById(i < 9 ? R.id.next : R.id.done).performClick();
                    idle(100);
                }
                controller.pause().stop().destroy();
            }
        }
        // 10 subjects times 10 stages gives the expected 100.
        assertEquals("failed stages (story/subject/stage): " + failed, 100, passed);
    }

    /**
     * The stage's reference program as the user enters it: the fixed start block of the stage's
     * start script, then the reference's blocks below it.
     */
    static ArrayList<Brick> program(Stage stage, MissionActivity activity) {
        // The stage's first node state holds its start script; when that is a sequence, block 0 is
        // the start block.
        Brick head = (Brick) stage.collectNodeStates().get(0);
        if (head instanceof BlockSequence) {
            head = ((BlockSequence) head).getBlock(0);
        }
        assertTrue(head instanceof WhenRunClicked);
        ArrayList blocks = stage.getBoard(activity).getBlocks();
        // The board must hold exactly one reference sequence.
        assertEquals(1, blocks.size());
        BlockSequence reference = (BlockSequence) blocks.get(0);
        BlockSequence program = new BlockSequence(activity);
        program.addBlock(head.copy());
        // Starts at 1 when the reference has its own WhenRunClicked, so the program never gets two
        // start blocks: start, forward, forward becomes the stage's head followed by forward,
        // forward.
        for (int k = reference.getBlock(0) instanceof WhenRunClicked ? 1 : 0; k < reference.getBlockCount(); k++) {
            program.addBlock(reference.getBlock(k).copy());
        }
        // A single top-level script, in the list form loadScript takes.
        return new ArrayList<>(Arrays.asList((Brick) program));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static DialogFragment find(MissionActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void dismiss(MissionActivity a, String tag) {
        DialogFragment f = find(a, tag);
        if (f != null) {
            f.dismiss();
            idle(10);
        }
    }
}
