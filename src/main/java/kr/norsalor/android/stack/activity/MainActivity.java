/*
 * Runs the main screen: it shows the curriculum as a subject list or a story list, opens a menu
 * panel, and routes each chosen story or step through a one-time intro dialog, then an optional
 * intro message, and finally a mission or the subject dialog. Choices arrive through adapter and
 * dialog callbacks. The pending fields carry a choice across an open dialog so that
 * onDialogCancelled can resume it. The curriculum, shop and photo store come from StackApplication
 * in onCreate. Each dialog is shown only when no fragment with its tag is attached, so repeated
 * taps do not stack copies.
 */
package kr.norsalor.android.stack.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.dialog.HelpDialog;
import kr.norsalor.android.stack.dialog.LevelSelectionDialog;
import kr.norsalor.android.stack.dialog.LicenseDialog;
import kr.norsalor.android.stack.dialog.MessageDialog;
import kr.norsalor.android.stack.dialog.MissionIntroDialog;
import kr.norsalor.android.stack.dialog.SettingChangeListener;
import kr.norsalor.android.stack.dialog.SettingDialog;
import kr.norsalor.android.stack.dialog.StorySelectionDialog;
import kr.norsalor.android.stack.dialog.SubjectSelectionDialog;
import kr.norsalor.android.stack.sound.MusicPlayer;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;
import kr.norsalor.android.stack.sound.VolumeController;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.lesson.Curriculum;
import kr.norsalor.android.stack.lesson.IntroMessages;
import kr.norsalor.android.stack.lesson.Section;
import kr.norsalor.android.stack.lesson.Step;
import kr.norsalor.android.stack.lesson.Story;
import kr.norsalor.android.stack.lesson.StorySection;
import kr.norsalor.android.stack.lesson.SubjectSection;
import kr.norsalor.android.stack.photo.PhotoListActivity;
import kr.norsalor.android.stack.photo.PhotoListener;
import kr.norsalor.android.stack.photo.PhotoManager;
import kr.norsalor.android.stack.shop.ShopActivity;
import kr.norsalor.android.stack.shop.ShopManager;
import kr.norsalor.android.stack.view.MenuPanel;
import kr.norsalor.android.stack.view.OnPositionChangedListener;
import kr.norsalor.android.stack.widget.OnDialogCancelListener;

public final class MainActivity extends BaseActivity implements
		View.OnClickListener, SelectionListener, ItemSelectListener,
		SettingChangeListener, PhotoListener, OnPositionChangedListener,
		OnDialogCancelListener {

	/**
	 * Created with the activity on the main thread; onCreate posts the main intro task through it,
	 * so that task runs after onCreate returns.
	 */
	private final Handler handler = new Handler();

	/**
	 * Both tints use SRC_ATOP, which keeps each drawable's shape and paints the colour over it.
	 * The background has the same RGB as the title bar but an alpha of 0x80, so it is a lighter
	 * tint.
	 */
	private final ColorFilter backgroundFilter = new PorterDuffColorFilter(
			0x80b0a68d, PorterDuff.Mode.SRC_ATOP);
	private final ColorFilter titleBarFilter = new PorterDuffColorFilter(
			0xffb0a68d, PorterDuff.Mode.SRC_ATOP);

	// Data
	private Curriculum curriculum;
	private ShopManager shopState;
	private PhotoManager photoState;
	private StackApplication stackApplication;

	// Views
	private View menuButton;
	private View closeButton;
	private MenuPanel menuPanel;
	private Drawable backgroundDrawable;
	private Drawable titleBarDrawable;
	private ListView subjectList;
	private ListView storyList;
	private TextView messageText;
	private View photoAlbumButton;

	// Mode
	private boolean menuOpen;

	// State
	private Step pendingStory;
	/**
	 * onDialogCancelled reads and clears these fields. pendingStory is set only in onItemSelected
	 * and pendingSubject only in handleSelection.
	 */
	private Story pendingSubject;
	/**
	 * Set in handleSelection just before the one-time intro is shown; in expanded mode the cancel
	 * handler replays the selection from it.
	 */
	private Section pendingIntroStory;

	/**
	 * Only subject sections open the story dialog; any other section type is ignored.
	 */
	void showStory(final Section section) {
		if (section instanceof SubjectSection) {
			final int index = ((SubjectSection) section).getSubjectIndex();
			final FragmentManager manager = getSupportFragmentManager();
			if (manager.findFragmentByTag("STORY") == null) {
				StorySelectionDialog.newInstance(index).show(manager, "STORY");
			}
		}
	}

	private void showMessage(final Story story) {
		final FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentByTag("MESSAGE") == null) {
			MessageDialog.newInstance(IntroMessages.createIntro(this, story))
					.show(manager, "MESSAGE");
		}
	}

	/**
	 * A story goes through up to three stages. The first time it is chosen, its intro dialog
	 * appears and its flag is cleared. After that, a story with intro messages shows the message
	 * dialog, and any other story opens the subject dialog. Example: picking story 3 the first
	 * time reads preferences_intro_3 as true (the default), writes false and shows the intro.
	 * Cancelling that dialog calls this method again, and the else branch is taken.
	 */
	void handleSelection(final Section section) {
		if (section instanceof StorySection) {
			final Story story = ((StorySection) section).getStory();
			final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			final String key = "preferences_intro_" + story.getIndex();
			if (preferences.getBoolean(key, true)) {
				final FragmentManager manager = getSupportFragmentManager();
				if (manager.findFragmentByTag("INTRO_STORY") == null) {
					// The flag is written false before the dialog is shown, so the replay after
					// cancel cannot show the intro a second time.
					final SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean(key, false);
					editor.commit();
					pendingIntroStory = section;
					MissionIntroDialog.newInstance(story.getIntroRes()).show(
							manager, "INTRO_STORY");
				}
			} else {
				if (IntroMessages.hasIntro(story)) {
					pendingSubject = story;
					showMessage(story);
				} else {
					showSubject(story);
				}
			}
		}
	}

	/**
	 * Passes the step's level, subject and story indices, which MissionActivity reads back with a
	 * default of 0. A null step does nothing. The arguments 0, 0 switch screens with no animation.
	 */
	private void startMission(final Step step) {
		if (step != null) {
			final Intent intent = new Intent(this, MissionActivity.class);
			intent.putExtra("level", step.getLevelIndex());
			intent.putExtra("subject", step.getSubjectIndex());
			intent.putExtra("story", step.getStoryIndex());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}

	private void showSubject(final Story story) {
		final FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentByTag("SUBJECT") == null) {
			SubjectSelectionDialog.newInstance(story.getIndex()).show(manager,
					"SUBJECT");
		}
	}

	/**
	 * True shows the story list and false the subject list; the header text follows the visible
	 * list.
	 */
	private void setListMode(final boolean mode) {
		if (mode) {
			subjectList.setVisibility(View.GONE);
			storyList.setVisibility(View.VISIBLE);
			messageText.setText(R.string.title_choose_story);
		} else {
			subjectList.setVisibility(View.VISIBLE);
			storyList.setVisibility(View.GONE);
			messageText.setText(R.string.title_choose_subject);
		}
	}

	/**
	 * openMenu and closeMenu keep menuOpen in step with the panel's visibility; onBackPressed
	 * relies on that flag.
	 */
	private void openMenu() {
		menuOpen = true;
		menuButton.setVisibility(View.GONE);
		closeButton.setVisibility(View.VISIBLE);
		menuPanel.setVisibility(View.VISIBLE);
	}

	private void closeMenu() {
		menuOpen = false;
		menuButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
		menuPanel.setVisibility(View.GONE);
	}

	/**
	 * Menu positions: 0 opens settings, 1 the shop, 2 the license dialog and 3 help. Any other
	 * position only closes the menu.
	 */
	@Override
	public void onPositionChanged(final int position) {
		closeMenu();
		final FragmentManager manager;
		switch (position) {
		case 0:
			manager = getSupportFragmentManager();
			if (manager.findFragmentByTag("SETTING") == null) {
				SettingDialog.newInstance().show(manager, "SETTING");
			}
			break;
		case 1:
			startActivity(new Intent(this, ShopActivity.class));
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		case 2:
			manager = getSupportFragmentManager();
			if (manager.findFragmentByTag("LICENSE") == null) {
				LicenseDialog.create().show(manager, "LICENSE");
			}
			break;
		case 3:
			manager = getSupportFragmentManager();
			if (manager.findFragmentByTag("HELP") == null) {
				HelpDialog.newInstance(false).show(manager, "HELP");
			}
			break;
		}
	}

	/**
	 * Resumes a choice after its dialog closes. For the intro, expanded mode replays
	 * handleSelection with the saved section, and collapsed mode replays onItemSelected with the
	 * saved step. Each replay now finds the intro flag false, so it goes on to the message or the
	 * mission. For the message, both pending fields are cleared first. Then expanded mode opens
	 * the subject dialog, and collapsed mode starts the mission.
	 */
	@Override
	public void onDialogCancelled(final DialogInterface dialog, 
			final String tag) {
		if ("INTRO_STORY".equals(tag)) {
			if (curriculum.isExpanded()) {
				final Section section = pendingIntroStory;
				// The field is cleared before the replay, so it only ever holds the choice behind
				// a dialog that is still open.
				pendingIntroStory = null;
				handleSelection(section);
			} else {
				final Step step = pendingStory;
				pendingStory = null;
				onItemSelected(step);
			}
		} else if ("MESSAGE".equals(tag)) {
			final Story subject = pendingSubject;
			final Step story = pendingStory;
			pendingSubject = null;
			pendingStory = null;
			if (curriculum.isExpanded() && subject != null) {
				showSubject(subject);
			} else if (story != null) {
				startMission(story);
			}
		}
	}

	/**
	 * The album button shows when at least one photo exists or shop item 4 has a level above 0.
	 * MissionActivity upgrades that item the first time a stage with index 9 or higher is cleared.
	 */
	@Override
	public void onPhotosChanged(final ArrayList photos) {
		final boolean visible = photoState.getPhotoCount() > 0
			|| shopState.getItem(4).getLevel() > 0;
		photoAlbumButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Mirrors handleSelection for a single step. Expanded mode starts the mission at once.
	 * Otherwise the step shows the story's one-time intro, then its intro message, then the
	 * mission. The step is kept in pendingStory so that cancelling the intro or the message can
	 * resume it.
	 */
	@Override
	public void onItemSelected(final Step step) {
		if (step != null) {
			if (curriculum.isExpanded()) {
				startMission(step);
			} else {
				final Story story = step.getStory();
				final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				final String key = "preferences_intro_" + story.getIndex();
				if (preferences.getBoolean(key, true)) {
					final FragmentManager manager = getSupportFragmentManager();
					if (manager.findFragmentByTag("INTRO_STORY") == null) {
						final SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean(key, false);
						editor.commit();
						pendingStory = step;
						MissionIntroDialog.newInstance(story.getIntroRes()).show(
								manager, "INTRO_STORY");
					}
				} else if (IntroMessages.hasIntro(story)) {
					pendingStory = step;
					showMessage(story);
				} else {
					startMission(step);
				}
			}
		}
	}

	/**
	 * Positions 0 and 1 open FreeCodingActivity and 2 opens the advanced activity; each gets the
	 * position as its level extra. Other positions are ignored.
	 */
	@Override
	public void onSelected(final int position) {
		switch (position) {
		case 0:
		case 1:
			final Intent intent = new Intent(this, FreeCodingActivity.class);
			intent.putExtra("level", position);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case 2:
			Intent advanced = new Intent(this, AdvancedFreeCodingActivity.class);
			advanced.putExtra("level", position);
			startActivity(advanced);
			overridePendingTransition(0, 0);
			break;
		}
	}

	/**
	 * Only swaps the visible list here; onResume sets the list mode again from
	 * curriculum.isExpanded().
	 */
	@Override
	public void onStoryFirstChanged(final boolean story) {
		setListMode(story);
	}

	/**
	 * resetAll runs only on this path, so it is skipped when the system destroys the activity
	 * without calling finish.
	 */
	@Override
	public void finish() {
		stackApplication.resetAll();
		super.finish();
	}

	/**
	 * Back first closes an open menu; only a press while the menu is closed leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (menuOpen) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.menu:
			openMenu();
			break;
		case R.id.close:
			closeMenu();
			break;
		case R.id.free_coding:
			// The free-coding button opens the level dialog only when no FREE_CODING fragment is
			// already attached.
			final FragmentManager manager = getSupportFragmentManager();
			if (manager.findFragmentByTag("FREE_CODING") == null) {
				LevelSelectionDialog.newInstance().show(manager, "FREE_CODING");
			}
			break;
		case R.id.photo_album:
			startActivity(new Intent(this, PhotoListActivity.class));
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stackApplication = (StackApplication) getApplication();
		final Player player = stackApplication.getPlayer();
		curriculum = stackApplication.getCurriculum();
		shopState = stackApplication.getShop();
		photoState = stackApplication.getPhotoStore();
		final VolumeController volumeController = stackApplication.getVolumeController();
		final SoundController soundController = stackApplication.getSoundController();
		final ResultClipSettings resultClipSettings = stackApplication.getResultClipSettings();

		setContentView(R.layout.main_page);
		menuPanel = (MenuPanel) findViewById(R.id.menu_panel);
		menuButton = findViewById(R.id.menu);
		closeButton = findViewById(R.id.close);
		backgroundDrawable = findViewById(R.id.background).getBackground();
		titleBarDrawable = findViewById(R.id.titlebar).getBackground();
		subjectList = (ListView) findViewById(R.id.subjects);
		storyList = (ListView) findViewById(R.id.stories);
		messageText = (TextView) findViewById(R.id.message);
		photoAlbumButton = findViewById(R.id.photo_album);

		menuPanel.setOnMenuSelectedListener(this);
		menuButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		findViewById(R.id.free_coding).setOnClickListener(this);
		photoAlbumButton.setOnClickListener(this);

		final Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the launching intent has no robot id, and that null
			// is passed to setRobotId unchanged.
			player.setRobotId(intent
					.getStringExtra("roboid.intent.extra.ROBOT_ID"));
		}

		curriculum.setFullContent(player.getWorld());
		subjectList.setAdapter(new SubjectCardAdapter(
				this, this, curriculum.getSubjectSections()));
		storyList.setAdapter(new StoryCardAdapter(
				this, this, curriculum.getStorySections()));

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// This must read the flag before it is written true below; otherwise it would always read
		// true. onDestroy writes it back to false. After a normal end of the last run, the stream's
		// level is the user's own: keep it.
		if (!preferences.getBoolean("preferences_runtime_abend", false)) {
			volumeController.saveOriginalVolume();
		}

		soundController.setSoundEnabled(preferences.getBoolean(
				"preferences_block_sound", true));
		soundController.setMusicEnabled(preferences.getBoolean(
				"preferences_robot_sound", true));
		resultClipSettings.setEnabled(preferences.getBoolean(
				"preferences_result_clip", true));
		// Story-first defaults to false, so with no saved setting the screen starts in subject
		// mode.
		curriculum.setExpanded(preferences.getBoolean(
				"preferences_story_first", false));
		// A true flag still present at the next onCreate means the previous run never reached
		// onDestroy.
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("preferences_runtime_abend", true);
		editor.commit();

		// Load sounds
		soundController.load(MusicPlayer.obtain(1, R.raw.drop, false));
		soundController.load(MusicPlayer.obtain(2, R.raw.trash, false));
		soundController.load(MusicPlayer.obtain(3, R.raw.eyes_end, false));
		soundController.load(MusicPlayer.obtain(4, R.raw.camera_click, false));

		// preferences_intro_main defaults to true. Posting the task defers the dialog until after
		// onCreate, and the task gets the preferences.
		if (preferences.getBoolean("preferences_intro_main", true)) {
			handler.post(new IntroDialogTask(this, preferences));
		}
	}

	/**
	 * Clearing the flag lets the next onCreate save the original volume again.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		final SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("preferences_runtime_abend", false);
		editor.commit();
	}

	/**
	 * The tints and the list mode are applied again on each resume, so a setting changed on
	 * another screen shows on return. The photo listener is set before reload.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		backgroundDrawable.setColorFilter(backgroundFilter);
		titleBarDrawable.setColorFilter(titleBarFilter);
		setListMode(curriculum.isExpanded());
		photoState.setListener(this);
		photoState.reload();
	}
}
