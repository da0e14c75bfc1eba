/*
 * Builds and caches the localized option lists that the pickers show. There are three kinds: plain
 * string lists, ChoiceItem lists that pair a drawable id with a label, and a SelectItem list of
 * notes, plus a fixed-size array of beat names. Each getter fills its static field on the first
 * call that has a non-null Context and returns that same list afterwards. If the Context is null
 * before then, the getter returns a shared empty list without caching anything, so a later call
 * with a Context can still fill the field. Notes work differently: loadNotes must run first,
 * selectNotes then narrows them, and getSelectedNotes reads the result; clearCache drops
 * everything so the next calls rebuild from resources.
 */
package kr.norsalor.android.stack.color;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.ChoiceItem;
import org.prisarex.core.SelectItem;

public final class ItemLists {

	/**
	 * Shared empty results for a null Context. EMPTY_NAMES goes to the string-list getters and
	 * EMPTY_ITEMS to the ChoiceItem getters; the same instance is handed out on every such call.
	 */
	private static final ArrayList EMPTY_NAMES = new ArrayList();
	private static final ArrayList EMPTY_ITEMS = new ArrayList();
	/**
	 * Each cache stays null until a getter runs with a Context. After clearCache, null again means
	 * the next call rebuilds the list.
	 */
	private static ArrayList turnItems = null;
	private static ArrayList turnForSecsItems = null;
	private static ArrayList pathConditions = null;
	private static ArrayList onOffItems = null;
	private static ArrayList handConditions = null;
	private static ArrayList speechItems = null;
	private static ArrayList notes = null;
	/**
	 * Holds a subset of notes picked by index; while it is null, getSelectedNotes falls back to
	 * the full notes list.
	 */
	private static ArrayList selectedNotes = null;
	private static ArrayList mathFunctions = null;
	private static ArrayList directions = null;
	private static ArrayList moveDirections = null;
	private static ArrayList axes = null;
	private static ArrayList messageItems = null;
	private static ArrayList arithmeticOperators = null;
	private static ArrayList comparisonOperators = null;
	private static ArrayList scriptItems = null;
	private static ArrayList scriptTargets = null;
	private static ArrayList timeUnits = null;
	private static String[] beatNames = null;

	/**
	 * Returns two ChoiceItems: the counter-clockwise icon with the left label at index 0, and the
	 * clockwise icon with the right label at index 1.
	 */
	public static ArrayList getTurnItems(Context context) {
		if (turnItems == null) {
			// This early return stores nothing, so a later call with a real Context still builds
			// and caches the list.
			if (context == null)
				return EMPTY_ITEMS;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(new ChoiceItem(R.drawable.ic_block_counterclockwise,
					res.getString(R.string.item_turn_left)));
			items.add(new ChoiceItem(R.drawable.ic_block_clockwise,
					res.getString(R.string.item_turn_right)));
			// The field is assigned only after every item is added, so on this thread the cache
			// never exposes a partly filled list.
			turnItems = items;
		}
		return turnItems;
	}
	
	/**
	 * Lists handed out earlier are not changed, because each getter builds a new list on its next
	 * call. Since notes is also nulled, getSelectedNotes returns null until loadNotes runs again
	 * with a Context.
	 */
	public static void clearCache() {
		turnItems = null;
		turnForSecsItems = null;
		pathConditions = null;
		onOffItems = null;
		handConditions = null;
		speechItems = null;
		notes = null;
		selectedNotes = null;
		mathFunctions = null;
		directions = null;
		moveDirections = null;
		axes = null;
		messageItems = null;
		arithmeticOperators = null;
		comparisonOperators = null;
		scriptItems = null;
		scriptTargets = null;
		timeUnits = null;
		beatNames = null;
	}

	// Keeps only the notes at the given indices; out-of-range indices are skipped.
	public static void selectNotes(int[] selection) {
		// If selection is null or notes were never loaded, nothing changes and any earlier
		// selection stays in place.
		if (selection != null && notes != null) {
			// The existing list is cleared and refilled rather than replaced, so a caller still
			// holding the list from getSelectedNotes sees the new contents.
			if (selectedNotes == null) {
				selectedNotes = new ArrayList();
			} else {
				selectedNotes.clear();
			}
			ArrayList selected = selectedNotes;
			ArrayList all = notes;
			final int length = all.size();
			// Order follows the selection and duplicates are kept. With the 15 loaded notes, {2,
			// 0, 2, 20} gives E4, C4, E4, and 20 is skipped. An empty array leaves an empty
			// selection, which getSelectedNotes returns as is instead of falling back to all
			// notes.
			for (int i : selection) {
				if (i >= 0 && i < length) {
					selected.add(all.get(i));
				}
			}
			selectedNotes = selected;
		}
		
	}
	
	/**
	 * Returns null when loadNotes has never filled notes and no selection exists.
	 */
	public static ArrayList getSelectedNotes() {
		return (selectedNotes == null) ? notes : selectedNotes;
	}

	/**
	 * Uses the same two icons and order as getTurnItems, with the for-seconds labels.
	 */
	public static ArrayList getTurnForSecsItems(Context context) {
		if (turnForSecsItems == null) {
			if (context == null)
				return EMPTY_ITEMS;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(new ChoiceItem(R.drawable.ic_block_counterclockwise,
					res.getString(R.string.item_turn_left_for_secs)));
			items.add(new ChoiceItem(R.drawable.ic_block_clockwise,
					res.getString(R.string.item_turn_right_for_secs)));
			turnForSecsItems = items;
		}
		return turnForSecsItems;
	}

	/**
	 * The order of the adds fixes each entry's index: ahead is 0, left is 1 and right is 2.
	 */
	public static ArrayList getPathConditions(Context context) {
		if (pathConditions == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_if_path_ahead));
			items.add(res.getString(R.string.item_if_path_to_the_left));
			items.add(res.getString(R.string.item_if_path_to_the_right));
			pathConditions = items;
		}
		return pathConditions;
	}

	public static ArrayList getOnOffItems(Context context) {
		if (onOffItems == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_on));
			items.add(res.getString(R.string.item_off));
			onOffItems = items;
		}
		return onOffItems;
	}

	/**
	 * Uses the same three-entry layout as getPathConditions (ahead, left, right), with the hand
	 * labels.
	 */
	public static ArrayList getHandConditions(Context context) {
		if (handConditions == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_if_hand_ahead));
			items.add(res.getString(R.string.item_if_hand_to_the_left));
			items.add(res.getString(R.string.item_if_hand_to_the_right));
			handConditions = items;
		}
		return handConditions;
	}

	public static ArrayList getSpeechItems(Context context) {
		if (speechItems == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_say_hello));
			items.add(res.getString(R.string.item_say_big_clap));
			items.add(res.getString(R.string.item_say_go));
			speechItems = items;
		}
		return speechItems;
	}

	/**
	 * Returns nothing, so callers must call getSelectedNotes afterwards. Each SelectItem pairs an
	 * integer, rising from 262 for C4 to 1047 for C6, with its note label, making fifteen entries
	 * at indices 0 to 14.
	 */
	public static void loadNotes(Context context) {
		// Does nothing once notes is loaded or when the Context is null. A reload after clearCache
		// starts with no selection, because clearCache also nulls selectedNotes.
		if (notes == null && context != null) {
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(new SelectItem(262, res.getString(R.string.item_note_c4)));
			items.add(new SelectItem(294, res.getString(R.string.item_note_d4)));
			items.add(new SelectItem(330, res.getString(R.string.item_note_e4)));
			items.add(new SelectItem(349, res.getString(R.string.item_note_f4)));
			items.add(new SelectItem(392, res.getString(R.string.item_note_g4)));
			items.add(new SelectItem(440, res.getString(R.string.item_note_a4)));
			items.add(new SelectItem(494, res.getString(R.string.item_note_b4)));
			items.add(new SelectItem(523, res.getString(R.string.item_note_c5)));
			items.add(new SelectItem(587, res.getString(R.string.item_note_d5)));
			items.add(new SelectItem(659, res.getString(R.string.item_note_e5)));
			items.add(new SelectItem(698, res.getString(R.string.item_note_f5)));
			items.add(new SelectItem(784, res.getString(R.string.item_note_g5)));
			items.add(new SelectItem(880, res.getString(R.string.item_note_a5)));
			items.add(new SelectItem(988, res.getString(R.string.item_note_b5)));
			items.add(new SelectItem(1047, res.getString(R.string.item_note_c6)));
			notes = items;
		}
	}

	/**
	 * Thirteen function names in a fixed order, from abs at index 0 to ln at index 12.
	 */
	public static ArrayList getMathFunctions(Context context) {
		if (mathFunctions == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_abs));
			items.add(res.getString(R.string.item_round));
			items.add(res.getString(R.string.item_ceiling));
			items.add(res.getString(R.string.item_floor));
			items.add(res.getString(R.string.item_sqrt));
			items.add(res.getString(R.string.item_sin));
			items.add(res.getString(R.string.item_cos));
			items.add(res.getString(R.string.item_tan));
			items.add(res.getString(R.string.item_asin));
			items.add(res.getString(R.string.item_acos));
			items.add(res.getString(R.string.item_atan));
			items.add(res.getString(R.string.item_log));
			items.add(res.getString(R.string.item_ln));
			mathFunctions = items;
		}
		return mathFunctions;
	}

	/**
	 * Two entries: left at index 0 and right at index 1.
	 */
	public static ArrayList getDirections(Context context) {
		if (directions == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_left));
			items.add(res.getString(R.string.item_right));
			directions = items;
		}
		return directions;
	}

	/**
	 * Two entries: front at index 0 and back at index 1.
	 */
	public static ArrayList getMoveDirections(Context context) {
		if (moveDirections == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_front));
			items.add(res.getString(R.string.item_back));
			moveDirections = items;
		}
		return moveDirections;
	}

	/**
	 * Three entries for the x, y and z axes, in that order.
	 */
	public static ArrayList getAxes(Context context) {
		if (axes == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_x_axis));
			items.add(res.getString(R.string.item_y_axis));
			items.add(res.getString(R.string.item_z_axis));
			axes = items;
		}
		return axes;
	}
	
	/**
	 * Seven ChoiceItems, each pairing a colour icon (red, orange, yellow, green, cyan, blue,
	 * violet) with the message label of the same position, message1 to message7.
	 */
	public static ArrayList getMessageItems(Context context) {
		if (messageItems == null) {			
			if (context == null)
				return EMPTY_ITEMS;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(new ChoiceItem(R.drawable.ic_block_message_red,
					res.getString(R.string.item_message1)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_orange,
					res.getString(R.string.item_message2)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_yellow,
					res.getString(R.string.item_message3)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_green,
					res.getString(R.string.item_message4)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_cyan,
					res.getString(R.string.item_message5)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_blue,
					res.getString(R.string.item_message6)));
			items.add(new ChoiceItem(R.drawable.ic_block_message_violet,
					res.getString(R.string.item_message7)));
			messageItems = items;
		}
		return messageItems;
	}

	/**
	 * Four operators at indices 0 to 3: add, subtract, multiply, divide.
	 */
	public static ArrayList getArithmeticOperators(Context context) {
		if (arithmeticOperators == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_add));
			items.add(res.getString(R.string.item_subtract));
			items.add(res.getString(R.string.item_multiply));
			items.add(res.getString(R.string.item_divide));
			arithmeticOperators = items;
		}
		return arithmeticOperators;
	}

	/**
	 * Six comparisons, from equal at index 0 to less-or-equals at index 5.
	 */
	public static ArrayList getComparisonOperators(Context context) {
		if (comparisonOperators == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_equal));
			items.add(res.getString(R.string.item_not_equal));
			items.add(res.getString(R.string.item_greater_than));
			items.add(res.getString(R.string.item_less_than));
			items.add(res.getString(R.string.item_greater_or_equals));
			items.add(res.getString(R.string.item_less_or_equals));
			comparisonOperators = items;
		}
		return comparisonOperators;
	}

	public static ArrayList getScriptItems(Context context) {
		if (scriptItems == null) {
			if (context == null)
				return EMPTY_ITEMS;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			// The numbers below are concatenated straight onto this label with no space, so a
			// label "S" yields "S1" through "S7". Each suffix goes with the coloured script icon
			// at the same position.
			String name = res.getString(R.string.item_script);
			items.add(new ChoiceItem(R.drawable.ic_block_script_red, name + 1));
			items.add(new ChoiceItem(R.drawable.ic_block_script_orange, name + 2));
			items.add(new ChoiceItem(R.drawable.ic_block_script_yellow, name + 3));
			items.add(new ChoiceItem(R.drawable.ic_block_script_green, name + 4));
			items.add(new ChoiceItem(R.drawable.ic_block_script_cyan, name + 5));
			items.add(new ChoiceItem(R.drawable.ic_block_script_blue, name + 6));
			items.add(new ChoiceItem(R.drawable.ic_block_script_violet, name + 7));
			scriptItems = items;
		}
		return scriptItems;
	}

	/**
	 * Ten entries: three targets with icon id 0 at indices 0 to 2, then the seven script items at
	 * indices 3 to 9.
	 */
	public static ArrayList getScriptTargets(Context context) {
		if (scriptTargets == null) {
			if (context == null)
				return EMPTY_ITEMS;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(new ChoiceItem(0, res.getString(R.string.item_all)));
			items.add(new ChoiceItem(0, res.getString(R.string.item_this_script)));
			items.add(new ChoiceItem(0, res.getString(R.string.item_other_scripts)));
			// This call also fills the scriptItems cache if it is empty, so both lists share the
			// same ChoiceItem objects.
			items.addAll(getScriptItems(context));
			scriptTargets = items;
		}
		return scriptTargets;
	}

	/**
	 * Seven units from year at index 0 to second at index 6, with day of week between day and
	 * hour.
	 */
	public static ArrayList getTimeUnits(Context context) {
		if (timeUnits == null) {
			if (context == null)
				return EMPTY_NAMES;
			Resources res = context.getResources();
			ArrayList items = new ArrayList();
			items.add(res.getString(R.string.item_year));
			items.add(res.getString(R.string.item_month));
			items.add(res.getString(R.string.item_day));
			items.add(res.getString(R.string.item_day_of_week));
			items.add(res.getString(R.string.item_hour));
			items.add(res.getString(R.string.item_minute));
			items.add(res.getString(R.string.item_second));
			timeUnits = items;
		}
		return timeUnits;
	}

	public static String[] getBeatNames(Context context) {
		if (beatNames == null) {
			// Each call with a null Context, before the array is cached, gets a fresh array of ten
			// nulls, so callers must handle null elements.
			if (context == null)
				return new String[10];
			Resources res = context.getResources();
			// The ten slots run from the 1/4 beat at index 0 up to 6 beats at index 9, with 1 beat
			// at index 3.
			String[] names = new String[10];
			names[0] = res.getString(R.string.item_beat_1_4);
			names[1] = res.getString(R.string.item_beat_1_2);
			names[2] = res.getString(R.string.item_beat_3_4);
			names[3] = res.getString(R.string.item_beat_1);
			names[4] = res.getString(R.string.item_beat_1_1_2);
			names[5] = res.getString(R.string.item_beat_2);
			names[6] = res.getString(R.string.item_beat_3);
			names[7] = res.getString(R.string.item_beat_4);
			names[8] = res.getString(R.string.item_beat_5);
			names[9] = res.getString(R.string.item_beat_6);
			beatNames = names;
		}
		return beatNames;
	}
}
