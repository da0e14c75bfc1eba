/*
 * Shop tests driven through the real screens. The home menu's second entry starts the shop. Each
 * row tap buys one level, and the test checks the star balance, the prices, the stored preference
 * levels and the effects elsewhere: the album button, the robot speed, the colour dialog and the
 * note list. Static caches are cleared first, so levels are read again from preferences;
 * preferences are seeded before openShop, since the shop reads them when it is built. The second
 * test starts from stored high levels, checks prices and the done label, and checks that a
 * finished item can't be bought.
 */
package kr.norsalor.android.stack.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import kr.norsalor.android.stack.activity.FreeCodingActivity;
import kr.norsalor.android.stack.activity.MainActivity;
import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.ColorSelectionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prisarex.core.Brick;
import org.prisarex.program.engine.block.core.motion.WheelMoveForwardBlock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ShopActivityTest {

    private SharedPreferences prefs;
    /**
     * Kept so the first test can pause and resume the home screen after the shop closes.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void freshProcess() {
        // Robolectric keeps static fields between tests; a new process starts without them.
        ItemLists.clearCache();
        BlockLayoutUtils.clearCache();
        // the home screen's photo scan runs at once when started; its result waits for the looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("preferences_intro_main", false).commit();
    }

    /** Home screen, menu, its shop entry (position 1), then the shop the home screen started. */
    private ShopActivity openShop() {
        // The home controller is stored in the field before the shop opens.
        home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("roboid.intent.extra.ROBOT_ID", "albert")).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.menu).performClick();
        ListView menus = (ListView) main.findViewById(R.id.menus);
        // Position 1 of the menu list is the shop, as the assertion on the started activity
        // checks.
        menus.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return shop;
    }

    /**
     * Rows come from getChildAt, so only rows laid out on the list are reachable.
     */
    private static View row(ShopActivity shop, int list, int position) {
        return ((ListView) shop.findViewById(list)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row for sale (0 speed, 1 colour, 2 sound, 3 photo) and lets the lists redraw. */
    private static boolean tap(ShopActivity shop, int position) {
        // The click's return value tells whether a handler took it; a disabled background returns
        // false, which the tests use to prove a purchase was refused.
        boolean handled = row(shop, R.id.shop_items, position).findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
        return handled;
    }

    @Test
    public void shopShowsStarsSellsItemsAndTheyTakeEffect() throws Exception {
        prefs.edit().putInt("preferences_shop_star", 300).commit();
        ShopActivity shop = openShop();
        // With 300 stars: row 0 of the owned list shows the stars and row 1 the current speed, 30.
        assertEquals("300", text(row(shop, R.id.myitems, 0), R.id.value));
        assertEquals("30", text(row(shop, R.id.myitems, 1), R.id.value));
        View speed = row(shop, R.id.shop_items, 0);
        // The speed offer's title carries its step, +10, and costs 40; the photo offer, row 3,
        // costs 100.
        assertEquals(shop.getString(R.string.title_shop_speed) + "  +10", text(speed, R.id.title));
        assertEquals("40", text(speed, R.id.value));
        assertEquals("100", text(row(shop, R.id.shop_items, 3), R.id.value));

        assertTrue(tap(shop, 0));
        assertTrue(tap(shop, 1));
        assertTrue(tap(shop, 2));
        assertTrue(tap(shop, 3));
        // 300 - 40 - 40 - 40 - 100: the next photo (100) is more than the 80 stars left
        assertEquals("80", text(row(shop, R.id.myitems, 0), R.id.value));
        assertEquals("40", text(row(shop, R.id.myitems, 1), R.id.value));
        // 80 stars are less than the next photo price of 100, so its row is disabled and a tap
        // does nothing.
        assertFalse(row(shop, R.id.shop_items, 3).findViewById(R.id.background).isEnabled());
        assertFalse(tap(shop, 3));
        assertEquals(80, prefs.getInt("preferences_shop_star", 0));
        assertEquals(1, prefs.getInt("preferences_shop_speed", 0));
        assertEquals(1, prefs.getInt("preferences_shop_color", 0));
        assertEquals(1, prefs.getInt("preferences_shop_sound", 0));
        assertEquals(1, prefs.getInt("preferences_shop_photo", 0));

        // back home: the photo credit shows the album button
        shop.findViewById(R.id.back).performClick();
        assertTrue(shop.isFinishing());
        // Pausing and resuming the home screen makes it check the photo credit again; the album
        // button is now visible.
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.photo_album).getVisibility());

        // free coding: the forward block drives the robot at the bought speed 40
        MainActivity main = home.get();
        main.findViewById(R.id.free_coding).performClick();
        ShadowLooper.idleMainLooper();
        // The level choice dialog is found by the fragment tag "FREE_CODING"; its first card
        // starts free coding.
        DialogFragment levels = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FREE_CODING");
        GridView cards = (GridView) levels.getDialog().findViewById(R.id.items);
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        FreeCodingActivity coding = Robolectric.buildActivity(FreeCodingActivity.class, next).setup().get();
        // Advances the main looper by 100 ms so the palette is filled before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView palette = (ListView) coding.findViewById(R.id.palette_items);
        Brick forward = (Brick) palette.getAdapter().getItem(0);
        assertTrue(forward instanceof WheelMoveForwardBlock);
        kr.norsalor.android.stack.mini.Player player = ((StackApplication) coding.getApplication()).getPlayer();
        // update starts the block and the repeated canUpdate calls step it, so the speed has been
        // written to the robot before the value under that key is read; it must equal the bought
        // speed 40.
        forward.update(player);
        for (int i = 0; i < 10; i++) {
            forward.canUpdate(player);
        }
        assertEquals(40, org.smartrobot.android.j.getRobot().getWritten(0x200003)[0]);

        // the colour dialog offers the 5 bought colours, the note blocks the 4 bought notes
        ColorSelectionDialog colors = ColorSelectionDialog.newInstance();
        colors.show(coding.getSupportFragmentManager(), "COLOR");
        ShadowLooper.idleMainLooper();
        TableLayout table = (TableLayout) colors.getDialog().findViewById(R.id.colors);
        int shown = 0;
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup tableRow = (TableRow) table.getChildAt(i);
            for (int j = 0; j < tableRow.getChildCount(); j++) {
                if (tableRow.getChildAt(j).getVisibility() == View.VISIBLE) shown++;
            }
        }
        assertEquals(5, shown);
        // One colour level gives five colours in the dialog and one sound level gives four notes.
        assertEquals(4, ItemLists.getSelectedNotes().size());
    }

    @Test
    public void savedLevelsComeBackAfterRestartAndTheLastLevelIsDone() {
        // saved level indexes: speed 6 (90), colour 6 (10 colours, the last), sound 3 (8 notes)
        prefs.edit().putInt("preferences_shop_star", 1000).putInt("preferences_shop_speed", 6)
                .putInt("preferences_shop_color", 6).putInt("preferences_shop_sound", 3).commit();
        ShopActivity shop = openShop();
        // Stored levels take effect once the shop is built: 8 notes and a 10-colour palette,
        // without buying anything.
        assertEquals(8, ItemLists.getSelectedNotes().size());
        assertEquals(10, BlockLayoutUtils.getPalette().length);
        assertEquals("90", text(row(shop, R.id.myitems, 1), R.id.value));
        assertEquals("10", text(row(shop, R.id.myitems, 2), R.id.value));
        assertEquals("8", text(row(shop, R.id.myitems, 3), R.id.value));
        // At speed level 6 the next level costs 460; colour level 6 is the last, so its row shows
        // the done label and can't be bought.
        assertEquals("460", text(row(shop, R.id.shop_items, 0), R.id.value));
        assertEquals(shop.getString(R.string.label_shop_done), text(row(shop, R.id.shop_items, 1), R.id.value));
        assertFalse(tap(shop, 1));
        assertEquals("160", text(row(shop, R.id.shop_items, 2), R.id.value));

        assertTrue(tap(shop, 0));
        assertEquals("100", text(row(shop, R.id.myitems, 1), R.id.value));
        // 1000 − 460 = 540 stars left; the speed is now 100 and level 7, the last, so that row
        // shows done too.
        assertEquals("540", text(row(shop, R.id.myitems, 0), R.id.value));
        assertEquals(shop.getString(R.string.label_shop_done), text(row(shop, R.id.shop_items, 0), R.id.value));
        assertFalse(tap(shop, 0));
        assertEquals(540, prefs.getInt("preferences_shop_star", 0));
        assertEquals(7, prefs.getInt("preferences_shop_speed", 0));
    }
}
