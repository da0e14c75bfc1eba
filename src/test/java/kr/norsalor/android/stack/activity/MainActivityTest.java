/*
 * Robolectric tests that start the home screen from a launcher intent and drive it through real
 * taps, dialogs and key events, checking the screens and intent extras it produces. Each test
 * first sets flags in the default SharedPreferences and then starts the activity, because the
 * flags are read at start. The helpers idle the main looper after every action so that posted
 * work, such as dialog fragment commits, has run before anything is asserted. Started activities
 * are read from the shadow's queue and, where useful, built from the same intent to check that
 * they launch without finishing.
 */
package kr.norsalor.android.stack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import kr.norsalor.android.stack.dialog.HelpDialog;
import kr.norsalor.android.stack.dialog.IntroDialog;
import kr.norsalor.android.stack.dialog.LicenseDialog;
import kr.norsalor.android.stack.dialog.MessageDialog;
import kr.norsalor.android.stack.dialog.MissionIntroDialog;
import kr.norsalor.android.stack.dialog.SettingDialog;
import kr.norsalor.android.stack.dialog.StorySelectionDialog;
import kr.norsalor.android.stack.dialog.SubjectSelectionDialog;
import kr.norsalor.android.stack.image.StorageUtils;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.photo.PhotoListActivity;
import kr.norsalor.android.stack.shop.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The home screen's jobs, from the app's start: MainActivity built as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Robot ids sent as the launch extra: with ALPHA the home story list has five cards, with POP
	 * only two, as the first test shows.
	 */
	private static final String ALPHA = "kr.robomation.physical.alpha";
	private static final String POP = "kr.robomation.physical.albert.pop";

	/**
	 * Both are fetched in setUp; preferences is the store the app reads its flags from, so a test
	 * writes a flag there before calling start.
	 */
	private StackApplication app;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		app = (StackApplication) RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** Starts the home screen as Android does, with the robot id extra when one is given. */
	private MainActivity start(String robot) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (robot != null) {
			intent.putExtra("roboid.intent.extra.ROBOT_ID", robot);
		}
		// setup() runs create, start and resume; idling afterwards lets dialogs and list contents
		// posted during startup appear before the caller looks for them.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Starts past the first-run intro, as on every later start. */
	private MainActivity startSeen(String robot) {
		// commit() rather than apply() so that the flag is written before the activity reads it;
		// false means the intro was seen, and firstRunShowsTheIntroOnce shows that a first start
		// writes the same value.
		preferences.edit().putBoolean("preferences_intro_main", false).commit();
		return start(robot);
	}

	/**
	 * Leaves the app as back does on Android (Robolectric's own back skips the activity's finish,
	 * where the app resets its state).
	 */
	private static void leave(MainActivity activity) {
		activity.finish();
		// Idling runs the work queued by finish(), so a later start in the same test begins from
		// the reset state.
		ShadowLooper.idleMainLooper();
	}

	private static DialogFragment dialog(MainActivity activity, String tag) {
		// Idling first lets pending fragment transactions land; the lookup returns null when no
		// fragment has the tag, which tests use to check that a dialog closed.
		ShadowLooper.idleMainLooper();
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static void tap(View view) {
		// A tap on a hidden view fails the test here instead of clicking something a user could
		// not reach.
		assertTrue(view.isShown());
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the card at a position of a list or grid, on the view the card's listener is set on. */
	private static void tapCard(AdapterView<?> list, int position) {
		// A fresh card is built from the adapter rather than read from the list's children, so the
		// tap does not depend on the list having been laid out.
		View card = list.getAdapter().getView(position, null, list);
		card.findViewById(R.id.background).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static AdapterView<?> grid(DialogFragment dialog) {
		// Every selection dialog here (stories, subjects, free-coding levels) keeps its cards in
		// the view with id items.
		return (AdapterView<?>) dialog.getView().findViewById(R.id.items);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String titleOf(AdapterView<?> list, int position) {
		return text(list.getAdapter().getView(position, null, list), R.id.title);
	}

	private String string(int res) {
		return app.getString(res);
	}

	private static void assertMission(Activity from, int level, int subject, int story) {
		// getNextStartedActivity removes the intent from the queue, so each call checks a
		// different start; with the -1 defaults, a missing extra can never equal an expected index
		// of zero or more.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(MissionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(level, intent.getIntExtra("level", -1));
		assertEquals(subject, intent.getIntExtra("subject", -1));
		assertEquals(story, intent.getIntExtra("story", -1));
	}

	@Test
	public void homeListsSubjectsOrStoriesAndTheFullStoriesOnlyForAlbertAndAlpha() {
		// With no robot id and no story_first flag, the subject list is shown and the story list
		// is hidden, yet both adapters are already filled (8 subjects, 5 stories).
		MainActivity activity = startSeen(null);
		ListView subjects = activity.findViewById(R.id.subjects);
		ListView stories = activity.findViewById(R.id.stories);
		assertTrue(subjects.isShown());
		assertFalse(stories.isShown());
		assertEquals(string(R.string.title_choose_subject), text(activity.getWindow().getDecorView(), R.id.message));
		assertEquals(8, subjects.getAdapter().getCount());
		assertEquals(string(R.string.title_subject_sequence), titleOf(subjects, 0));
		assertEquals(5, stories.getAdapter().getCount());
		assertEquals(string(R.string.title_story_town), titleOf(stories, 4));
		leave(activity);

		// Setting story_first before the next start swaps which list is shown and which header
		// message appears.
		preferences.edit().putBoolean("preferences_story_first", true).commit();
		activity = startSeen(ALPHA);
		stories = activity.findViewById(R.id.stories);
		assertTrue(stories.isShown());
		assertFalse(activity.findViewById(R.id.subjects).isShown());
		assertEquals(string(R.string.title_choose_story), text(activity.getWindow().getDecorView(), R.id.message));
		assertEquals(5, stories.getAdapter().getCount());
		assertEquals(string(R.string.title_story_zoo), titleOf(stories, 2));
		assertEquals(string(R.string.title_story_calculator), titleOf(stories, 3));
		leave(activity);
		// POP cuts the list to two stories, hello and eyes, in that order.
		stories = startSeen(POP).findViewById(R.id.stories);
		assertEquals(2, stories.getAdapter().getCount());
		assertEquals(string(R.string.title_story_hello), titleOf(stories, 0));
		assertEquals(string(R.string.title_story_eyes), titleOf(stories, 1));
	}

	@Test
	public void subjectFirstSubjectOpensStoriesAndAStoryItsIntroOnceThenPreparationThenMission() {
		MainActivity activity = startSeen(null);
		tapCard((ListView) activity.findViewById(R.id.subjects), 0);
		// Choosing a subject opens the story grid, which holds four stories here, against five on
		// the home list.
		DialogFragment stories = dialog(activity, "STORY");
		assertTrue(stories instanceof StorySelectionDialog);
		assertEquals(4, grid(stories).getAdapter().getCount());
		// The grid's spacing comes from the app's own attrs, whose ids the code holds as numbers.
		assertTrue(((GridView) grid(stories)).getHorizontalSpacing() > 0);
		assertEquals(string(R.string.title_story_zoo), titleOf(grid(stories), 2));

		// The zoo card sits at grid position 2, yet the mission below gets story 3, and hello at
		// position 0 gets story 0, so the story extra is not simply the grid position.
		tapCard(grid(stories), 2);
		DialogFragment intro = dialog(activity, "INTRO_STORY");
		assertTrue(intro instanceof MissionIntroDialog);
		assertEquals(string(R.string.intro_zoo), text(intro.getView(), R.id.message));
		tap(intro.getView().findViewById(R.id.ok));
		assertNull(dialog(activity, "INTRO_STORY"));
		// Nothing is started after the intro: the preparation message must be confirmed before the
		// mission launches.
		assertNull(shadowOf(activity).getNextStartedActivity());
		DialogFragment message = dialog(activity, "MESSAGE");
		assertTrue(message instanceof MessageDialog);
		assertEquals(app.getString(R.string.message_prepare_board, string(R.string.title_story_zoo)),
				text(message.getView(), R.id.message));
		tap(message.getView().findViewById(R.id.ok));
		// Worked case: level 0, subject 0 from the first subject card, story 3 for zoo.
		assertMission(activity, 0, 0, 3);

		// The second time the intro is not shown: the preparation message comes at once.
		tapCard(grid(stories), 2);
		assertNull(dialog(activity, "INTRO_STORY"));
		tap(dialog(activity, "MESSAGE").getView().findViewById(R.id.ok));
		assertMission(activity, 0, 0, 3);

		// Hello has no preparation message: after its intro the mission starts.
		tapCard(grid(stories), 0);
		tap(dialog(activity, "INTRO_STORY").getView().findViewById(R.id.ok));
		assertNull(dialog(activity, "MESSAGE"));
		assertMission(activity, 0, 0, 0);
	}

	@Test
	public void storyFirstStoryOpensItsIntroThenPreparationThenSubjectsThenMission() {
		// In story-first order, the subject is picked after the story, from a dialog of its own.
		preferences.edit().putBoolean("preferences_story_first", true).commit();
		MainActivity activity = startSeen(null);
		// Home story card 3 is the calculator, which reaches the mission as story 4.
		tapCard((ListView) activity.findViewById(R.id.stories), 3);
		DialogFragment intro = dialog(activity, "INTRO_STORY");
		assertEquals(string(R.string.intro_calculator), text(intro.getView(), R.id.message));
		tap(intro.getView().findViewById(R.id.ok));
		DialogFragment message = dialog(activity, "MESSAGE");
		assertTrue(text(message.getView(), R.id.message).contains(string(R.string.title_story_calculator)));
		// The subject dialog does not open until the preparation message is confirmed.
		assertNull(dialog(activity, "SUBJECT"));
		tap(message.getView().findViewById(R.id.ok));

		DialogFragment subjects = dialog(activity, "SUBJECT");
		assertTrue(subjects instanceof SubjectSelectionDialog);
		// The subject grid holds six subjects, against eight on the home list; position 2,
		// debugging, reaches the mission as subject 2.
		assertEquals(6, grid(subjects).getAdapter().getCount());
		assertEquals(string(R.string.title_subject_debugging), titleOf(grid(subjects), 2));
		tapCard(grid(subjects), 2);
		// peek leaves the intent in the queue, so assertMission can still take it, while this copy
		// is used to build the mission screen.
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		assertMission(activity, 0, 2, 4);

		// The mission screen starts from that intent.
		Activity mission = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
		assertFalse(mission.isFinishing());
	}

	@Test
	public void firstRunShowsTheIntroOnce() {
		// start rather than startSeen, so this is the first run; the intro flag is already false
		// while the dialog is still open, and the true default means an unwritten key would fail
		// the check.
		MainActivity activity = start(null);
		DialogFragment intro = dialog(activity, "INTRO_MAIN");
		assertTrue(intro instanceof IntroDialog);
		assertFalse(preferences.getBoolean("preferences_intro_main", true));
		View help = intro.getView().findViewById(R.id.help);
		assertFalse(help.isShown());
		tap(intro.getView().findViewById(R.id.show_help));
		assertTrue(help.isShown());
		tap(intro.getView().findViewById(R.id.close));
		assertNull(dialog(activity, "INTRO_MAIN"));
		leave(activity);

		// A second start in the same test, with the flag now false, shows no intro.
		assertNull(dialog(start(null), "INTRO_MAIN"));
	}

	@Test
	public void menuOpensSettingsShopLicenceAndHelp() {
		MainActivity activity = startSeen(null);
		ListView menus = activity.findViewById(R.id.menus);
		// Position 1 is the shop, which starts an activity instead of showing a dialog; null in
		// both arrays marks it.
		String[] tags = { "SETTING", null, "LICENSE", "HELP" };
		Class<?>[] dialogs = { SettingDialog.class, null, LicenseDialog.class, HelpDialog.class };
		for (int position = 0; position < 4; position++) {
			tap(activity.findViewById(R.id.menu));
			assertTrue(activity.findViewById(R.id.menu_panel).isShown());
			// performItemClick returns true only when an item click listener handled the click;
			// the panel must then close on its own.
			assertTrue(menus.performItemClick(menus.getChildAt(position), position, position));
			ShadowLooper.idleMainLooper();
			assertFalse(activity.findViewById(R.id.menu_panel).isShown());
			if (tags[position] == null) {
				Intent shop = shadowOf(activity).getNextStartedActivity();
				assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
				assertFalse(Robolectric.buildActivity(ShopActivity.class, shop).setup().get().isFinishing());
			} else {
				DialogFragment shown = dialog(activity, tags[position]);
				assertTrue(dialogs[position].isInstance(shown));
				assertTrue(shown.getDialog().isShowing());
				// Dismissing leaves no dialog on top, so the next pass reopens the menu from a
				// clean screen.
				shown.dismiss();
			}
		}
	}

	@Test
	public void settingsTogglesPersistAndTakeEffect() {
		MainActivity activity = startSeen(null);
		tap(activity.findViewById(R.id.menu));
		ListView menus = activity.findViewById(R.id.menus);
		menus.performItemClick(menus.getChildAt(0), 0, 0);
		View settings = dialog(activity, "SETTING").getView();
		int[] toggles = { R.id.block_sound, R.id.robot_sound, R.id.result_clip, R.id.mission_first };
		// Defaults: block_sound starts selected and mission_first unselected, so tapping all four
		// toggles flips each once.
		assertTrue(settings.findViewById(R.id.block_sound).isSelected());
		assertFalse(settings.findViewById(R.id.mission_first).isSelected());
		for (int toggle : toggles) {
			tap(settings.findViewById(toggle));
		}
		assertFalse(settings.findViewById(R.id.block_sound).isSelected());
		assertTrue(settings.findViewById(R.id.mission_first).isSelected());
		// The two sound toggles leave both sound and music off in the live sound controller, not
		// only in preferences.
		assertFalse(app.getSoundController().isSoundEnabled());
		assertFalse(app.getSoundController().isMusicEnabled());
		assertFalse(app.getResultClipSettings().isEnabled());
		// mission_first drives the curriculum's expanded flag and the story_first key, and
		// switches the home screen to the story list at once.
		assertTrue(app.getCurriculum().isExpanded());
		assertTrue(activity.findViewById(R.id.stories).isShown());
		assertFalse(preferences.getBoolean("preferences_block_sound", true));
		assertFalse(preferences.getBoolean("preferences_robot_sound", true));
		assertFalse(preferences.getBoolean("preferences_result_clip", true));
		assertTrue(preferences.getBoolean("preferences_story_first", false));
		tap(settings.findViewById(R.id.close));
		leave(activity);

		// A new start reads them back: the live settings were set on again to see it.
		app.getSoundController().setSoundEnabled(true);
		app.getResultClipSettings().setEnabled(true);
		app.getCurriculum().setExpanded(false);
		activity = startSeen(null);
		assertFalse(app.getSoundController().isSoundEnabled());
		assertFalse(app.getResultClipSettings().isEnabled());
		assertTrue(activity.findViewById(R.id.stories).isShown());
	}

	@Test
	public void freeCodingButtonOpensTheLevelDialog() {
		MainActivity activity = startSeen(null);
		tap(activity.findViewById(R.id.free_coding));
		DialogFragment levels = dialog(activity, "FREE_CODING");
		assertEquals(3, grid(levels).getAdapter().getCount());
		tapCard(grid(levels), 1);
		assertNull(dialog(activity, "FREE_CODING"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FreeCodingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("level", -1));
		assertFalse(Robolectric.buildActivity(FreeCodingActivity.class, intent).setup().get().isFinishing());

		tap(activity.findViewById(R.id.free_coding));
		tapCard(grid(dialog(activity, "FREE_CODING")), 2);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdvancedFreeCodingActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void photoAlbumButtonShowsWithPhotosOrPhotoCredits() throws Exception {
		MainActivity activity = startSeen(null);
		assertFalse(activity.findViewById(R.id.photo_album).isShown());
		leave(activity);

		// A shop_photo count of 1 shows the album button even when no photo file exists; 0 hides
		// it unless photos are found.
		preferences.edit().putInt("preferences_shop_photo", 1).commit();
		activity = startSeen(null);
		assertTrue(activity.findViewById(R.id.photo_album).isShown());
		leave(activity);

		preferences.edit().putInt("preferences_shop_photo", 0).commit();
		File thumbs = StorageUtils.getThumbnailDir(app);
		thumbs.mkdirs();
		// An empty file in the thumbnail folder is enough for the scan to count a photo.
		assertTrue(new File(thumbs, "photo_1700000000000.png").createNewFile());
		// The album's scan of the photo folder runs at once instead of on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = startSeen(null);
		assertTrue(activity.findViewById(R.id.photo_album).isShown());
		tap(activity.findViewById(R.id.photo_album));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void volumeKeysChangeTheAppVolumeOnScreensAndInDialogs() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		MainActivity activity = startSeen(null);
		// The baseline is read after the start, and every later check is relative to it rather
		// than to the 5 set above.
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The new volume is written to both the music stream and the media_volume preference.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(volume + 1, preferences.getInt("preferences_media_volume", -1));

		tap(activity.findViewById(R.id.free_coding));
		DialogFragment levels = dialog(activity, "FREE_CODING");
		// The key goes to the dialog's own window, which checks that dialogs handle volume keys
		// themselves rather than leaving them to the activity.
		levels.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(volume, preferences.getInt("preferences_media_volume", -1));
		// Level card 0 starts FreeCodingActivity, whose intent is popped just below.
		tapCard(grid(levels), 0);

		Activity coding = Robolectric.buildActivity(FreeCodingActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// FreeCodingActivity and PhotoListActivity change the same stream: down to volume - 1,
		// then back up to volume.
		coding.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The photo list is built with no intent and still handles the key.
		Activity photos = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
		photos.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backClosesTheMenuFirst() {
		MainActivity activity = startSeen(null);
		tap(activity.findViewById(R.id.menu));
		// The first back closes only the menu panel and leaves the menu button visible; the second
		// back finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.findViewById(R.id.menu_panel).isShown());
		assertTrue(activity.findViewById(R.id.menu).isShown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
