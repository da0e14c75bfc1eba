package kr.norsalor.android.stack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.Workspace;
import org.caltevan.blocks.script.model.BlockContainer;
import org.galvitor.stage.ui.Stage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.Brick;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.smartrobot.android.j;

@RunWith(RobolectricTestRunner.class)
public class MapMissionTest {

    static int[] ONLY = System.getenv("ONLY") == null ? null : new int[] {Integer.parseInt(System.getenv("ONLY").split(",")[0]), Integer.parseInt(System.getenv("ONLY").split(",")[1])};
    private static final int ZOO = 3, CALC = 4, TOWN = 5;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the mission screen as the home screen does and puts the robot on the mat. */
    private static org.robolectric.android.controller.ActivityController<MissionActivity> controller;

    private static MissionActivity start(int subject, int story) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class)
                .putExtra("level", 0).putExtra("subject", subject).putExtra("story", story);
        controller = Robolectric.buildActivity(MissionActivity.class, intent).setup();
        MissionActivity activity = controller.get();
        j.getRobot().place(60, 90, 90);
        idle(100);
        return activity;
    }

    /** Enters the stage's reference program, runs it and waits for the result dialog's tag. */
    private static String runReference(MissionActivity activity, Stage stage) {
        List<Brick> copies = new ArrayList<>();
        for (Object brick : stage.getBoard(activity).getBlocks()) {
            copies.add(((Brick) brick).copy());
        }
        ((Workspace) activity.findViewById(R.id.workspace)).loadScript(new ArrayList<>(copies));
        long T0 = System.currentTimeMillis();
        activity.findViewById(R.id.run).performClick();
        for (int ms = 0; ms < 40_000; ms += 1000) {
            idle(1000);
            for (String tag : new String[] {"SUCCESS", "ERROR"}) {
                if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                    System.out.println("sim " + ms + " wall " + (System.currentTimeMillis() - T0));
                    return tag;
                }
            }
        }
        return "TIMEOUT";
    }

    @Test
    public void everyStageIsPassedByItsReferenceProgram() {
        List<String> failed = new ArrayList<>();
        int passed = 0;
        int[][] missions = ONLY != null ? new int[][] {ONLY} : new int[][] {{0, ZOO}, {1, ZOO}, {2, ZOO}, {3, ZOO}, {4, ZOO}, {5, ZOO},
                {0, CALC}, {1, CALC}, {2, CALC}, {3, CALC}, {4, CALC}, {5, CALC}, {6, TOWN}, {7, TOWN}};
        for (int[] m : missions) {
            MissionActivity activity = start(m[0], m[1]);
            for (int i = 0; i < 10; i++) {
                Stage stage = activity.getCurrentStage();
                assertEquals(i, stage.getStageId());
                String tag = runReference(activity, stage);
                System.out.println(stage.getClass().getSimpleName() + " " + tag + " robot " + (int) j.getRobot().getMatX() + "," + (int) j.getRobot().getMatY() + " " + (int) j.getRobot().getHeading());
                if ("SUCCESS".equals(tag)) {
                    passed++;
                } else {
                    failed.add(stage.getClass().getSimpleName() + ":" + tag);
                }
                for (String t : new String[] {"SUCCESS", "ERROR", "HELP", "INTRO"}) {
                    Fragment f = activity.getSupportFragmentManager().findFragmentByTag(t);
                    if (f != null) {
                        ((android.support.v4.app.DialogFragment) f).dismissAllowingStateLoss();
                    }
                }
                idle(10);
                activity.onItemSelected(null, "SUCCESS", 2);
                idle(10);
            }
            controller.pause().stop().destroy();
        }
        System.out.println("passed " + passed + " failed " + failed);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
