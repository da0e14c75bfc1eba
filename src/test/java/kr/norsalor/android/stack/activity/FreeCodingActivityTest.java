/*
 * Robolectric tests that use the free-coding screens the way a user would. Each test reaches a
 * ScriptActivity from the home screen through the level dialog, then acts on the palette,
 * workspace, trash, value editors, menus and gestures with clicks and synthetic touch events.
 * Static helpers split the work: open builds the screen, paletteBlock, corner and longPressDrag
 * carry a block to a point on screen, and chains, count and text read the result back as strings
 * the tests compare. Most helpers idle the main looper after acting, so posted callbacks, fragment
 * transactions and layout finish before the next read.
 */
package kr.norsalor.android.stack.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.script.BlockSlot;
import kr.norsalor.android.stack.script.BlockView;
import kr.norsalor.android.stack.script.BrickView;
import kr.norsalor.android.stack.script.ColorEditText;
import kr.norsalor.android.stack.script.DropdownBlockView;
import kr.norsalor.android.stack.script.NumberEditText;
import kr.norsalor.android.stack.script.StringEditText;
import kr.norsalor.android.stack.script.Workspace;
import kr.norsalor.android.stack.shop.ShopActivity;
import kr.norsalor.android.stack.widget.DisplayScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.smartrobot.android.j;

/**
 * Native graphics mode lets views lay out and draw for real, which filter needs when it reads a
 * NinePatchDrawable's paint. The qualifiers fix a landscape 1280x720dp screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class FreeCodingActivityTest {

    /** Home screen, free coding button, the level dialog's card at position, then the started screen. */
    public static ScriptActivity open(int position, String robot) {
        // The robot id extra is a fixed prefix plus the argument, so "albert" gives
        // "kr.robomation.physical.albert".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("roboid.intent.extra.ROBOT_ID", "kr.robomation.physical." + robot)).setup().get();
        // The click only schedules the level dialog; idling commits the fragment so the lookup by
        // tag below finds it.
        main.findViewById(R.id.free_coding).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up by the tag "FREE_CODING". If it is not shown, the cast yields
        // null and the next line throws.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FREE_CODING");
        GridView grid = (GridView) dialog.getDialog().findViewById(R.id.items);
        // getChildAt counts from the grid's first laid-out child, so the position must be a card
        // already on screen.
        grid.getChildAt(position).findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric does not start the next screen; it only records the intent, which is checked
        // here and then built by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Position 2 must open the advanced screen and any other position the plain one. The
        // assertion checks that the home screen chose the same class.
        Class<? extends ScriptActivity> type = position == 2 ? AdvancedFreeCodingActivity.class : FreeCodingActivity.class;
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The recorded intent is passed on so the new screen gets the extras the home screen put
        // on it.
        ScriptActivity activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Class names of the blocks the palette's list holds, and of the block views its rows show. */
    public static String blocksOf(ScriptActivity a) {
        // The palette's items are read through its adapter, so blocks in rows scrolled off screen
        // are listed too.
        ListView list = (ListView) a.getPalette().findViewById(R.id.palette_items);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each name is followed by a space, which is why every expected string ends in a
            // space.
            names.append(list.getAdapter().getItem(i).getClass().getSimpleName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void paletteShowsTheLevelsBlocksByRobotAndTheChosenCategory() {
        ScriptActivity beginner = open(0, "albert");
        assertEquals("WheelMoveForwardBlock WheelMoveBackwardBlock WheelTurnBlock EyesBlock BodyLed FrontLed "
                + "BeepBlock SayBlock RepeatTimesBlock RepeatUntilFindHandBlock ", blocksOf(beginner));
        ListView rows = (ListView) beginner.getPalette().findViewById(R.id.palette_items);
        // The first row's first child must be a drawn block view, not just a label.
        assertTrue(((ViewGroup) rows.getChildAt(0)).getChildAt(0) instanceof BlockView);
        String pop = blocksOf(open(1, "albert.pop"));
        // The "albert.pop" robot at level 1 gets another list: it starts with the timed move and
        // has FrontLed but not BodyLed.
        assertTrue(pop, pop.startsWith("TimedMoveForwardBlock") && pop.contains("FrontLed") && !pop.contains("BodyLed"));

        ScriptActivity advanced = open(2, "alpha");
        assertTrue(blocksOf(advanced).contains("SetPadSizeBlock"));
        // Opening the dropdown must show the category panel. Choosing a row must hide it and
        // narrow the list to that category.
        advanced.findViewById(R.id.category_dropdown).performClick();
        View panel = advanced.findViewById(R.id.category_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The idle lets the category list lay out its rows; without it getChildAt(3) returns null.
        ShadowLooper.idleMainLooper();
        ListView categories = (ListView) panel.findViewById(R.id.categories);
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("BeepBlock SetBuzzerBlock ChangeBuzzerBlock ClearBuzzerBlock NoteForBeatsBlock RestForBeatsBlock "
                + "SetTempoBlock ChangeTempoBlock SayBlock ", blocksOf(advanced));
    }

    /** A user's finger: down on from (at its top-left plus 12 px), held past the long-press timeout, moved and let go at to. */
    public static void longPressDrag(Activity a, View from, int toX, int toY) {
        // The touch goes down 12 px inside the view's top-left corner. The target gets the same
        // offset, so from and to are matched corner to corner.
        int[] at = new int[2];
        from.getLocationOnScreen(at);
        float x = at[0] + 12, y = at[1] + 12;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 1000 ms of looper time lets the long-press timeout fire before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The drag moves in four equal steps toward the target. For example, with x = 112 and toX
        // = 300, the moves land at 162, 212, 262 and 312.
        for (int i = 1; i <= 4; i++) {
            // Event times run t+1001 to t+1004 and the release comes at t+1010, so the times keep
            // increasing after the held down.
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i, MotionEvent.ACTION_MOVE,
                    x + (toX + 12 - x) * i / 4, y + (toY + 12 - y) * i / 4, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, toX + 12, toY + 12, 0));
        // The drop's posted work, such as relinking bricks and updating the count, runs before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Screen position of a view's corner (blocks drawn at the zoom): bottom-left when below, else top-left, moved by dx, dy. */
    public static int[] corner(View v, boolean below, int dx, int dy) {
        // Pending layout is finished first, so the position and height read below are current.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Block views are drawn scaled, so their height is multiplied by the zoom. Other views use
        // a factor of 1.
        float zoom = v instanceof BlockView ? DisplayScaler.getZoomScale() : 1;
        // For below, the scaled height is rounded and added. For example, height 40 at zoom 1.5
        // moves the point down by 60 px.
        return new int[] { at[0] + dx, at[1] + dy + (below ? Math.round(v.getHeight() * zoom) : 0) };
    }

    /** The workspace's chains as the user sees them: block names, indented by depth, one chain a line. */
    public static String chains(ScriptActivity a) {
        // Only draggable BrickViews among the workspace's children start a line; every other child
        // is skipped.
        Workspace w = a.getWorkspace();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < w.getChildCount(); i++) {
            if (w.getChildAt(i) instanceof BrickView && ((BrickView) w.getChildAt(i)).isDraggable()) {
                for (BrickView b = (BrickView) w.getChildAt(i); b != null; b = b.getNextBrickView()) {
                    // A ">" marks a brick with depth above 0, so "RepeatTimesBlock >WaitSecsBlock"
                    // means the wait sits inside the loop. Each name comes from the class of the
                    // brick's tag.
                    out.append(b.getDepth() > 0 ? ">" : "").append(b.getTag().getClass().getSimpleName()).append(' ');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    /**
     * The cast means this works only on screens opened at position 2. It calls the selection
     * handler directly and skips the dropdown panel.
     */
    public static void category(ScriptActivity a, int position) {
        ((AdvancedFreeCodingActivity) a).onCategorySelected(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the palette view of the first block whose class has this simple name, scrolling it
     * into view first. It throws an AssertionError naming the block if there is none.
     */
    public static View paletteBlock(ScriptActivity a, String name) {
        ListView list = (ListView) a.getPalette().findViewById(R.id.palette_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).getClass().getSimpleName().equals(name)) {
                // setSelection and the idle after it bring the row on screen. The row's child
                // index is then relative to the first visible position.
                list.setSelection(i);
                ShadowLooper.idleMainLooper();
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                View block = ((ViewGroup) row).getChildAt(0);
                // When a row wraps its block in a plain ViewGroup, the wrapper's first child is
                // returned so the drag starts on the block itself.
                return block instanceof ViewGroup && !(block instanceof BlockView) ? ((ViewGroup) block).getChildAt(0) : block;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * A depth-first, pre-order search that can return v itself. It gives the first match in child
     * order, or null when nothing matches.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static BrickView chainEnd(ScriptActivity a) {
        // The chain is assumed to start at the workspace's first child. An empty workspace or a
        // first child that is not a BrickView makes this throw.
        BrickView b = (BrickView) a.getWorkspace().getChildAt(0);
        while (b.getNextBrickView() != null) b = b.getNextBrickView();
        return b;
    }

    public static String count(ScriptActivity a) {
        // This is the block-count label, for example "4 blocks" or "1 block".
        return ((TextView) a.findViewById(R.id.count)).getText().toString();
    }

    @Test
    public void longPressDragsBlocksOntoTheWorkspaceUnderBlocksIntoLoopsAndSlots() {
        ScriptActivity a = open(2, "albert");
        Workspace w = a.getWorkspace();
        // Below the first child, which is the start block, so the new block joins under it.
        int[] to = corner(w.getChildAt(0), true, 0, 0);
        longPressDrag(a, paletteBlock(a, "TimedMoveForwardBlock"), to[0], to[1]);
        category(a, 5);
        to = corner(chainEnd(a), true, 0, 0);
        longPressDrag(a, paletteBlock(a, "RepeatTimesBlock"), to[0], to[1]);
        // Counting from the start block, the loop is the third brick: start, timed move, then the
        // loop.
        BrickView loop = ((BrickView) w.getChildAt(0)).getNextBrickView().getNextBrickView();
        to = corner(loop, true, 0, 0);
        // Dropping at the loop's bottom-left puts the wait inside its body, as the ">" in the next
        // assertion shows.
        longPressDrag(a, paletteBlock(a, "WaitSecsBlock"), to[0], to[1]);
        assertEquals("WhenRunClicked TimedMoveForwardBlock RepeatTimesBlock >WaitSecsBlock RepeatTimesBlock \n", chains(a));
        // The line lists five names but the count is 4, so the second RepeatTimesBlock name does
        // not add a block.
        assertEquals("4 blocks", count(a));
        category(a, 4);
        BlockSlot slot = find(loop, BlockSlot.class);
        // Top-left, not below, because a value block is dropped onto the slot itself.
        to = corner(slot, false, 0, 0);
        longPressDrag(a, paletteBlock(a, "ProximityBlock"), to[0], to[1]);
        assertEquals("ProximityBlock", slot.getDataBlockView().getTag().getClass().getSimpleName());
        assertEquals("5 blocks", count(a));
        // the loop, its body and its value move off on their own, then join again
        to = corner(loop, false, 0, 250);
        longPressDrag(a, loop, to[0], to[1]);
        assertEquals("WhenRunClicked TimedMoveForwardBlock \nRepeatTimesBlock >WaitSecsBlock RepeatTimesBlock \n", chains(a));
        // Dropping under the timed move joins the loop back, and the count stays 5.
        to = corner(((BrickView) w.getChildAt(0)).getNextBrickView(), true, 0, 0);
        longPressDrag(a, loop, to[0], to[1]);
        assertEquals("WhenRunClicked TimedMoveForwardBlock RepeatTimesBlock >WaitSecsBlock RepeatTimesBlock \n", chains(a));
        assertEquals("5 blocks", count(a));
    }

    /**
     * Appends the named block at the end of the main chain and returns the new last brick. After a
     * loop, one test steps back with getPrevBrickView to reach the loop itself.
     */
    public static BlockView addUnder(ScriptActivity a, String name) {
        int[] to = corner(chainEnd(a), true, 0, 0);
        longPressDrag(a, paletteBlock(a, name), to[0], to[1]);
        return chainEnd(a);
    }

    public static String text(View v) {
        // This reads the first TextView found depth-first and throws if the view holds none.
        return find(v, TextView.class).getText().toString();
    }

    public static View dialogView(ScriptActivity a) {
        // The idle commits pending dismissals, so a closed editor reads as null and tests can
        // assert that it closed.
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DIALOG");
        return d == null ? null : d.getDialog().getWindow().getDecorView();
    }

    @Test
    public void valuesAreEditedByKeypadChoicesTextColourTrueFalseAndLists() {
        ScriptActivity a = open(1, "albert");
        NumberEditText secs = find(addUnder(a, "TimedMoveForwardBlock"), NumberEditText.class);
        // The fifth key in the first row of the number grid is expected to set 5 and close the
        // keypad, as the two assertions check.
        secs.performClick();
        ((ViewGroup) ((ViewGroup) dialogView(a).findViewById(R.id.numbers)).getChildAt(0)).getChildAt(4).performClick();
        assertEquals("5", text(secs));
        assertNull(dialogView(a));
        // The dropdown starts at "on". Choosing the second track in the popup sets "off" and
        // closes the popup.
        DropdownBlockView list = find(addUnder(a, "FrontLed"), DropdownBlockView.class);
        assertEquals("on", text(list));
        list.performClick();
        // The popup is taken from the application shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick();
        assertEquals("off", text(list));
        assertFalse(popup.isShowing());

        ScriptActivity adv = open(2, "albert");
        NumberEditText speed = find(addUnder(adv, "SetWheelSpeedBlock"), NumberEditText.class);
        speed.performClick();
        View keypad = dialogView(adv);
        assertEquals("From -100 to 100", ((TextView) keypad.findViewById(R.id.range)).getText().toString());
        // Two deletes clear the two digits of "30". OK is refused on an empty entry and the keypad
        // stays open.
        keypad.findViewById(R.id.delete).performClick();
        keypad.findViewById(R.id.delete).performClick();
        keypad.findViewById(R.id.ok).performClick();
        assertNotNull("empty refused", dialogView(adv));
        // A sign alone is also refused. The field still shows 30 because nothing was accepted.
        keypad.findViewById(R.id.sign).performClick();
        keypad.findViewById(R.id.ok).performClick();
        assertNotNull("a lone sign refused", dialogView(adv));
        assertEquals("30", text(speed));
        // After one more delete, the keys 2, 5 and 0 give 250. That is above the range, and the
        // field ends at 100.
        keypad.findViewById(R.id.delete).performClick();
        keypad.findViewById(R.id.number2).performClick();
        keypad.findViewById(R.id.number5).performClick();
        keypad.findViewById(R.id.number0).performClick();
        keypad.findViewById(R.id.ok).performClick();
        assertNull(dialogView(adv));
        assertEquals("100", text(speed));

        category(adv, 2);
        ColorEditText colour = find(addUnder(adv, "SetEyesColorTo"), ColorEditText.class);
        // The second swatch in the first row of colours closes the picker and sets an opaque red
        // background, 0xFFFF0000.
        colour.performClick();
        ViewGroup colours = (ViewGroup) dialogView(adv).findViewById(R.id.colors);
        ((ViewGroup) colours.getChildAt(0)).getChildAt(1).performClick();
        assertNull(dialogView(adv));
        assertEquals(0xFFFF0000, ((ColorDrawable) colour.findViewById(R.id.color).getBackground()).getColor());

        category(adv, 6);
        addUnder(adv, "CompareBlock");
        // The only string field on the workspace belongs to the CompareBlock just added.
        StringEditText textField = find(adv.getWorkspace(), StringEditText.class);
        textField.performClick();
        View edit = dialogView(adv);
        ((TextView) edit.findViewById(R.id.value)).setText("hello");
        edit.findViewById(R.id.ok).performClick();
        assertEquals("hello", text(textField));
        // the true/false block goes into the wait-until slot
        category(adv, 5);
        BlockSlot condition = find(addUnder(adv, "WaitUntilTrueBlock"), BlockSlot.class);
        int[] to = corner(condition, false, 0, 0);
        // Two levels above the text field is the block view that gets dragged. The assertion finds
        // it as a CompareBlock in the slot.
        longPressDrag(adv, (View) textField.getParent().getParent(), to[0], to[1]);
        assertEquals("CompareBlock", condition.getDataBlockView().getTag().getClass().getSimpleName());
    }

    @Test
    public void draggingToTheTrashRemovesABlockOrAChainAndTheTrashButtonResets() {
        ScriptActivity a = open(2, "albert");
        View trash = a.findViewById(R.id.trash);
        // The trash's top-left is the drop point for every removal in this test.
        int[] bin = corner(trash, false, 0, 0);
        addUnder(a, "TimedMoveForwardBlock");
        category(a, 5);
        BlockView loop = addUnder(a, "RepeatTimesBlock");
        // addUnder returned the last brick of the loop, so stepping back once reaches the loop
        // itself.
        loop = ((BrickView) loop).getPrevBrickView();
        int[] to = corner(loop, true, 0, 0);
        longPressDrag(a, paletteBlock(a, "WaitSecsBlock"), to[0], to[1]);
        category(a, 4);
        BlockSlot slot = find(loop, BlockSlot.class);
        to = corner(slot, false, 0, 0);
        longPressDrag(a, paletteBlock(a, "ProximityBlock"), to[0], to[1]);
        assertEquals("5 blocks", count(a));
        // Dragging the value out of the slot to the trash empties the slot and drops the count
        // from 5 to 4.
        longPressDrag(a, slot.getDataBlockView(), bin[0], bin[1]);
        assertNull(slot.getDataBlockView());
        assertEquals("4 blocks", count(a));
        // the loop goes with its body; only the views of the blocks left stay
        longPressDrag(a, loop, bin[0], bin[1]);
        assertEquals("WhenRunClicked TimedMoveForwardBlock \n", chains(a));
        assertEquals("2 blocks", count(a));
        assertEquals(2, a.getWorkspace().getChildCount());
        // Dragging the start brick to the trash leaves no workspace children and a count of "0
        // blocks".
        longPressDrag(a, a.getWorkspace().getChildAt(0), bin[0], bin[1]);
        assertEquals(0, a.getWorkspace().getChildCount());
        assertEquals("0 blocks", count(a));
        // The trash button puts back a single start block, and the label uses the singular "1
        // block".
        trash.performClick();
        assertEquals("WhenRunClicked \n", chains(a));
        assertEquals("1 block", count(a));
    }

    /**
     * Returns the "message" argument of the "ERROR" dialog, or null if none is shown. It dismisses
     * the dialog so a later run can show a new one.
     */
    static String dialogMessage(ScriptActivity a) {
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ERROR");
        if (d == null) return null;
        String m = d.getArguments().getString("message");
        d.dismiss();
        ShadowLooper.idleMainLooper();
        return m;
    }

    static String wheels() {
        // The two arrays are joined as text, for example "[30]" and "[30]" become "[30][30]".
        return java.util.Arrays.toString(j.getRobot().getWritten(0x200003)) + java.util.Arrays.toString(j.getRobot().getWritten(0x200004));
    }

    static ColorFilter filter(View block) {
        // Tests compare this filter by identity. A running block's filter must be a different
        // object, and after the run it must be the very same one again.
        return ((NinePatchDrawable) block.findViewById(R.id.block).getBackground()).getPaint().getColorFilter();
    }

    @Test
    public void runChecksThenDrivesTheRobotHighlightsAndStops() {
        ScriptActivity a = open(0, "albert");
        View run = a.findViewById(R.id.run), stop = a.findViewById(R.id.stop), bin = a.findViewById(R.id.trash);
        int[] trash = corner(bin, false, 0, 0);
        // Dragging the start block to the trash empties the workspace, so run reports that there
        // is no block.
        longPressDrag(a, a.getWorkspace().getChildAt(0), trash[0], trash[1]);
        run.performClick();
        assertEquals(a.getString(R.string.error_no_block), dialogMessage(a));
        bin.performClick();
        addUnder(a, "RepeatTimesBlock");
        run.performClick();
        // An empty loop is refused before the run starts, and the run button stays visible.
        assertEquals(a.getString(R.string.error_empty_repeat_block), dialogMessage(a));
        assertEquals(View.VISIBLE, run.getVisibility());
        // The loop, the second brick in the chain, goes to the trash before a move block is added.
        longPressDrag(a, ((BrickView) a.getWorkspace().getChildAt(0)).getNextBrickView(), trash[0], trash[1]);
        BlockView move = addUnder(a, "WheelMoveForwardBlock");
        ColorFilter idle = filter(move);
        run.performClick();
        assertNull(dialogMessage(a));
        assertEquals(View.GONE, run.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms the two recorded values are 30 each, and the move block's filter has
        // changed.
        assertEquals("[30][30]", wheels());
        assertNotSame(idle, filter(move));
        // the program ends by itself: wheels stopped, buttons back, highlight gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("[0][0]", wheels());
        assertEquals(View.VISIBLE, run.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        assertSame(idle, filter(move));
        // This time the run is stopped by hand. The run button returns at once, and 100 ms later
        // both values read 0.
        run.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        stop.performClick();
        assertEquals(View.VISIBLE, run.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[0][0]", wheels());
    }

    @Test
    public void resettingTheAppFinishesTheRunningBlocks() {
        ScriptActivity a = open(0, "albert");
        BlockView move = addUnder(a, "WheelMoveForwardBlock");
        ColorFilter idle = filter(move);
        a.findViewById(R.id.run).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame(idle, filter(move));
        // as MainActivity.finish does
        ((StackApplication) a.getApplication()).resetAll();
        ShadowLooper.idleMainLooper();
        assertSame(idle, filter(move));
    }

    /**
     * Opens the menu, waits for its list to lay out rows, then clicks the row at position item.
     */
    static void menu(ScriptActivity a, int item) {
        a.findViewById(R.id.menu).performClick();
        ShadowLooper.idleMainLooper();
        ListView menus = (ListView) a.findViewById(R.id.menus);
        menus.performItemClick(menus.getChildAt(item), item, item);
        ShadowLooper.idleMainLooper();
    }

    static String texts(View v) {
        // TextViews, including edit fields, add their text and a space. Groups add their
        // children's text depth-first, so a block reads like "when run clicked move forward for 1
        // secs ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void codeViewShowsTheProgramAsJavaScript() {
        ScriptActivity a = open(1, "albert");
        addUnder(a, "TimedMoveForwardBlock");
        // Menu item 2 switches the code view on and sets the language label. Choosing it again
        // clears the label.
        menu(a, 2);
        assertEquals("JavaScript", ((TextView) a.findViewById(R.id.language)).getText().toString());
        // the code shows while a finger rests on the workspace
        int[] at = corner(a.findViewById(R.id.scroll), false, 300, 300);
        long t = SystemClock.uptimeMillis();
        // While this finger stays down, the workspace shows JavaScript. Lifting it brings back the
        // block text.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String code = texts(a.getWorkspace());
        assertTrue(code, code.contains("addEventListener('run', function() {") && code.contains("moveForwardForSecs(1);"));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
        assertEquals("when run clicked move forward for 1 secs ", texts(a.getWorkspace()));
        menu(a, 2);
        assertEquals("", ((TextView) a.findViewById(R.id.language)).getText().toString());
    }

    /**
     * Sends one touch event with one finger per x, y pair, using ids 0, 1, and so on; an odd last
     * value is ignored. Every event of a gesture shares down time t, and each event is followed by
     * 20 ms of looper time.
     */
    static void fingers(Activity a, long t, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event time is the current uptime, so it grows by at least the 20 ms idled after each
        // earlier call.
        a.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void pinchAndDoubleTapZoomHelpSettingsAndShop() {
        ScriptActivity a = open(0, "albert");
        Workspace w = a.getWorkspace();
        float before = w.getScaleX();
        int[] c = corner(a.findViewById(R.id.scroll), false, 400, 300);
        long t = SystemClock.uptimeMillis();
        fingers(a, t, MotionEvent.ACTION_DOWN, c[0] - 50, c[1]);
        // The second finger goes down as pointer index 1, encoded by shifting the index into the
        // action.
        fingers(a, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 50, c[1], c[0] + 50, c[1]);
        for (int i = 1; i <= 5; i++) {
            // Each step widens the gap by 60 px: from 100 px apart to 400 px after five steps,
            // ending at c-200 and c+200.
            fingers(a, t, MotionEvent.ACTION_MOVE, c[0] - 50 - 30 * i, c[1], c[0] + 50 + 30 * i, c[1]);
        }
        fingers(a, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 200, c[1], c[0] + 200, c[1]);
        fingers(a, t, MotionEvent.ACTION_UP, c[0] - 200, c[1]);
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        assertTrue(before + " -> " + w.getScaleX(), w.getScaleX() > before);
        // The pinch must raise the scale and store zoom level 1 under "preferences_block_zoom".
        assertEquals(1, prefs.getInt("preferences_block_zoom", 0));
        // Two taps 60 ms apart form a double tap. It puts the scale back to its start and stores
        // level 0.
        for (int i = 0; i < 2; i++) {
            t = SystemClock.uptimeMillis();
            fingers(a, t, MotionEvent.ACTION_DOWN, c[0], c[1]);
            fingers(a, t, MotionEvent.ACTION_UP, c[0], c[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(before, w.getScaleX(), 0.001f);
        assertEquals(0, prefs.getInt("preferences_block_zoom", -1));
        a.findViewById(R.id.help).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("HELP")).getDialog().isShowing());
        // Menu item 0 opens the "SETTING" dialog, and item 1 starts the shop screen.
        menu(a, 0);
        assertTrue(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SETTING")).getDialog().isShowing());
        menu(a, 1);
        assertEquals(ShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
