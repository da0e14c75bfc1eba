package kr.norsalor.android.stack.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;
import java.io.FileOutputStream;
import org.robolectric.annotation.GraphicsMode;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.script.BlockView;
import kr.norsalor.android.stack.script.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class FreeCodingActivityTest {

    /** Home screen, free coding button, the level dialog's card at position, then the started screen. */
    static ScriptActivity open(int position, String robot) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("roboid.intent.extra.ROBOT_ID", "kr.robomation.physical." + robot)).setup().get();
        main.findViewById(R.id.free_coding).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FREE_CODING");
        GridView grid = (GridView) dialog.getDialog().findViewById(R.id.items);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 700);
        View card = grid.getAdapter().getView(position, null, grid);
        card.findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        Class<? extends ScriptActivity> type = position == 2 ? AdvancedFreeCodingActivity.class : FreeCodingActivity.class;
        assertEquals(type.getName(), next.getComponent().getClassName());
        ScriptActivity activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Class names of the blocks the palette's list holds, and of the block views its rows show. */
    static String blocksOf(ScriptActivity a) {
        ListView list = (ListView) a.getPalette().findViewById(R.id.palette_items);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(list.getAdapter().getItem(i).getClass().getSimpleName()).append(' ');
        }
        return names.toString();
    }

    static void paint(Activity a, String file) {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void paletteShowsTheLevelsBlocksByRobotAndTheChosenCategory() {
        ScriptActivity beginner = open(0, "albert");
        assertEquals("WheelMoveForwardBlock WheelMoveBackwardBlock WheelTurnBlock EyesBlock BodyLed FrontLed "
                + "BeepBlock SayBlock RepeatTimesBlock RepeatUntilFindHandBlock ", blocksOf(beginner));
        ListView rows = (ListView) beginner.getPalette().findViewById(R.id.palette_items);
        assertTrue(((ViewGroup) rows.getChildAt(0)).getChildAt(0) instanceof BlockView);
        String pop = blocksOf(open(1, "albert.pop"));
        assertTrue(pop, pop.startsWith("TimedMoveForwardBlock") && pop.contains("FrontLed") && !pop.contains("BodyLed"));

        ScriptActivity advanced = open(2, "alpha");
        assertTrue(blocksOf(advanced).contains("SetPadSizeBlock"));
        advanced.findViewById(R.id.category_dropdown).performClick();
        View panel = advanced.findViewById(R.id.category_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper();
        ListView categories = (ListView) panel.findViewById(R.id.categories);
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("BeepBlock SetBuzzerBlock ChangeBuzzerBlock ClearBuzzerBlock NoteForBeatsBlock RestForBeatsBlock "
                + "SetTempoBlock ChangeTempoBlock SayBlock ", blocksOf(advanced));
    }
}
