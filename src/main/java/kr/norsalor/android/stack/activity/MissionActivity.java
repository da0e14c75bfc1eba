/*
 * Runs one mission. onCreate builds a StageProgress from the level, subject and story extras. It
 * then posts a start task with the next stage to open, capped at 9, and the saved progress.
 * selectStage paints the stage buttons and loads a stage's palette and script. onStep checks the
 * workspace script against the mission config, awards stars through the shop and shows the result
 * dialog. The choice made in that dialog, handled in onItemSelected, saves progress and then moves
 * on or leaves. currentStage is shared by these paths, and most of them check it for null.
 */
package kr.norsalor.android.stack.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.norsalor.android.stack.dialog.MissionHelpDialog;
import kr.norsalor.android.stack.dialog.MissionIntroDialog;
import kr.norsalor.android.stack.dialog.ResultDialog;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.mini.PlayerListener;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.photo.PhotoActivity;
import kr.norsalor.android.stack.script.ScriptTouchListener;
import kr.norsalor.android.stack.shop.ShopItem;
import kr.norsalor.android.stack.shop.ShopManager;
import kr.norsalor.android.stack.view.StageButton;
import kr.norsalor.android.stack.widget.OnDialogCancelListener;
import kr.norsalor.android.stack.widget.OnDialogItemListener;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BrickFactory;
import org.bradadex.game.play.program.mission.MissionFactory;
import org.bradadex.game.play.program.mission.StageProgress;
import org.galvitor.stage.ui.Stage;
import org.gardetra.api.Registry;

public final class MissionActivity extends ScriptActivity implements
		View.OnClickListener, PlayerListener, ScriptTouchListener, 
		OnDialogItemListener, OnDialogCancelListener {
	
	/**
	 * Defers MissionStartTask until onCreate has returned.
	 */
	private final Handler handler = new Handler();

	private final BrickFactory scriptEngine = new BrickFactory();

	// Views
	private LinearLayout stageButtonBar;

	// Data
	private StageProgress mission;
	private Stage currentStage;

	// State
	private boolean firstRun = true;

	private void showHelp() {
		final android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentByTag("HELP") == null) {
			MissionHelpDialog.create().show(manager, "HELP");
		}
	}

	private void showIntro(final int introRes) {
		final android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentByTag("INTRO") == null) {
			MissionIntroDialog.newInstance(introRes).show(manager, "INTRO");
		}
	}

	/**
	 * Buttons up to the completed stage (capped at 9) become done and clickable, and later buttons
	 * become plain and unclickable. The chosen index is then marked selected, shows its 1-based
	 * number and is not clickable. Example: maxStage 3, 10 buttons, index 4 gives done buttons 0
	 * to 3, plain 4 to 9, and button 4 showing "5". The index must be a valid child position.
	 * refresh reloads the script, and useMaxStage goes to setLocked.
	 */
	final void selectStage(final int index, final int maxStage,
			final boolean refresh, final boolean useMaxStage,
			final boolean showHelp) {
		final LinearLayout stageButtonBar = this.stageButtonBar;
		final int completed = maxStage > 9 ? 9 : maxStage;
		final int maxDigit = stageButtonBar.getChildCount();
		for (int i = 0; (i <= completed) && (i < maxDigit); i++) {
			final Button button = (Button) stageButtonBar.getChildAt(i);
			button.setBackgroundResource(R.drawable.bg_btn_stage_done);
			button.setSelected(false);
			button.setOnClickListener(this);
			button.setText(" ");
			// Each id is the child's position, which onClick passes back to selectStage as the
			// stage index.
			button.setId(i);
		}
		for (int i = completed + 1; i < maxDigit; i++) {
			final Button button = (Button) stageButtonBar.getChildAt(i);
			button.setBackgroundResource(R.drawable.bg_btn_stage);
			button.setSelected(false);
			button.setOnClickListener(null);
			button.setText(" ");
			button.setId(i);
		}
		final Button button = (Button) stageButtonBar.getChildAt(index);
		button.setBackgroundResource(R.drawable.bg_btn_stage);
		button.setSelected(true);
		button.setOnClickListener(null);
		button.setText(String.valueOf(index + 1));
		button.setId(index);
		final Stage stage = mission.getStage(index);
		currentStage = stage;
		if (stage != null) {
			getPalette().setBlocks(stage.getAttachedNodes());
			if (refresh) {
				setScriptAndUpdate(stage.collectNodeStates(), stage.countNodes());
			}
			stage.setLocked(useMaxStage);
			// Within one activity the stage intro is shown once, and only when the stage has one;
			// every other request shows help.
			if (showHelp) {
				if (firstRun) {
					final int introRes = stage.getIntroRes();
					if (introRes == 0) {
						showHelp();
					} else {
						firstRun = false;
						showIntro(introRes);
					}
				} else {
					showHelp();
				}
			}
		}
	}

	private void showSuccess(final String message, final boolean enabled) {
		final android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentByTag("SUCCESS") == null) {
			ResultDialog.newInstance(getRandomSuccessImage(), message, enabled).show(manager,
					"SUCCESS");
		}
	}

	@Override
	public void onStep() {
		super.onStep();
		final Stage stage = currentStage;
		if (stage != null) {
			final BlockContainer root = getWorkspace().getScript();
			final StageProgress mission = this.mission;
			// -1 goes to showTooManyError with the stage's item count, 0 counts as success, and
			// any other code goes to showRunError.
			final int errorType = mission.getConfig().checkWithContext(this, stage, root, getBlocks());
			switch (errorType) {
			case -1:
				showTooManyError(errorType, stage.countItems(this));
				break;
			case 0:
				final ResultClipSettings flags = getSoundEffects();
				if (flags.isEnabled()) {
					flags.play(stage.applySuccess(flags));
				}
				final ShopManager shop = getShop();
				String message;
				final int total = shop.getStars();
				final int index = stage.getStageId();
				// A stage that is already starred earns no more stars. Otherwise the stage type is
				// the star count. Example: with 12 stars held, type 2 and index 3, the message
				// reads stage 4, 2 stars and a total of 14. Indices of 9 and up also unlock the
				// mission's background photo and upgrade shop item 4.
				if (shop.isStarred(mission, index)) {
					message = getString(R.string.success_no_star, index + 1, total);
				} else {
					// 스타 획득
					final int stars = stage.getStageType();
					final int newTotal = total + stars;
					if (index < 9) {
						message = getString(R.string.success, index + 1, stars, newTotal);
					} else {
						// 사진 획득
						getPhotoManager().unlockBackground(mission);
						message = getString(R.string.success_photo, index + 1, stars, newTotal);
						final ShopItem photoCredit = shop.getItem(4);
						photoCredit.upgrade();
						shop.saveItem(photoCredit);
					}
					shop.setStarred(mission, index);
					shop.setStars(newTotal);
				}
				// Indices of 9 and up pass false as the dialog's enabled flag.
				showSuccess(message, index < 9);
				break;
			default:
				showRunError(errorType);
				break;
			}
		}
	}

	public StageProgress getMission() {
		return mission;
	}

	public Stage getCurrentStage() {
		return currentStage;
	}

	public BlockContainer getStageScript() {
		final Stage stage = currentStage;
		return stage == null ? null : stage.getBoard(this);
	}

	public BrickFactory getScriptEngine() {
		return scriptEngine;
	}

	/**
	 * Choices 1, 2 and 3 first raise the saved max stage to this stage if this stage is higher.
	 * Then 1 finishes and opens PhotoActivity with the stage count as the story extra. 2 selects
	 * the next stage while the id is below 9. 3, or 2 on the last stage, finishes. Any other
	 * choice reselects the same stage without reloading its script or showing help.
	 */
	@Override
	public void onItemSelected(final DialogInterface dialog, 
			final String tag, final int which) {
		final Stage stage = currentStage;
		if (stage != null) {
			if ("SUCCESS".equals(tag)) {
				getSoundEffects().stopAll();
				final StageProgress mission = this.mission;
				if ((which == 2) || (which == 3) || (which == 1)) {
					final int stageId = stage.getStageId();
					int maxStage = mission.loadStage(this);
					if (stageId > maxStage) {
						mission.saveStage(this, stageId);
						maxStage = stageId;
					}
					if (which == 1) { 
						finish();
						final Intent intent = new Intent(
								this, PhotoActivity.class);
						intent.putExtra("story", mission.getStageCount());
						startActivity(intent);
					} else if (which != 3 && stageId < 9) {
						selectStage(stageId + 1, maxStage, true, true, true);
					} else {
						finish();
					}
				} else {
					selectStage(stage.getStageId(), mission.loadStage(this),
							false, true, false);
				}
			}
		}
	}

	/**
	 * Help follows a closed stage intro, so a first stage that has an intro shows both dialogs in
	 * turn.
	 */
	@Override
	public void onDialogCancelled(final DialogInterface dialog, final String tag) {
		if ("INTRO".equals(tag)) {
			showHelp();
		}
	}

	/**
	 * Calls the base class first, then hands the registry to the mission's onEvent.
	 */
	@Override
	public void a(final Registry registry) {
		super.a(registry);
		mission.onEvent(registry);
	}

	/**
	 * Fills the block-count message with the error code and the stage's item count, and returns
	 * null when no stage is selected.
	 */
	@Override
	protected String getMessageFor(final int errorType) {
		Stage stage = currentStage;
		return stage == null ? null : getString(R.string.title_mission_block_count,
				errorType, stage.countItems(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mission_page;
	}

	@Override
	public void h() {
		super.h();
		mission.onFinish();
	}

	/**
	 * Position 0 opens settings and 1 toggles the coder; any other position only closes the menu.
	 */
	@Override
	public void onMenuItemSelected(final int position) {
		closeMenu();
		switch (position) {
		case 0:
			showSettings();
			break;
		case 1:
			toggleCoder();
			break;
		}
	}

	@Override
	public void onClick(final View view) {
		// A stage button stops any run, then jumps to the stage given by its id with a full reload
		// and help. Other views go to the base handler first.
		if (view instanceof StageButton) {
			stopRun();
			selectStage(view.getId(), mission.loadStage(this), true, true, true);
		} else {
			super.onClick(view);
			switch (view.getId()) {
			case R.id.help:
				showHelp();
				break;
			case R.id.run:
				// The stage is reset and the run started only when the config check returns 0.
				final int errorType = executeOnScript(mission.getConfig());
				switch (errorType) {
				case 0:
					final Stage stage = currentStage;
					if (stage != null) {
						stage.reset();
					}
					startRun();
					break;
				default:
					showRunError(errorType);
					break;
				}
				break;
			case R.id.stop:
				final Stage stage = currentStage;
				if (stage != null) {
					stage.onStageCleared();
				}
				stopRun();
				break;
			// Reloads the stage's starting node states; with no current stage it passes null and
			// 0.
			case R.id.trash:
				ArrayList states = null;
				int count = 0;
				final Stage block = currentStage;
				if (block != null) {
					states = block.collectNodeStates();
					count = block.countNodes();
				}
				loadScript(states, count);
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stageButtonBar = (LinearLayout) findViewById(R.id.stage_button_bar);
		final Intent intent = getIntent();
		StageProgress level = null;
		// Missing extras default to 0. A null mission finishes the activity at once, which is why
		// the lifecycle methods below check mission for null.
		int levelIndex = 0, subject = 0, story = 0;
		if (intent != null) {
			levelIndex = intent.getIntExtra("level", 0);
			subject = intent.getIntExtra("subject", 0);
			story = intent.getIntExtra("story", 0);
		}
		level = MissionFactory.create(levelIndex, subject, story);
		mission = level;
		if (level == null) {
			finish();
		} else {
			setLogoImage(level.getLogoId());
			setTitleText(getString(level.getTitleId()));
			level.load(this, getSoundEffects(), getSoundManager());
			final int total = level.loadStage(this);
			final int current = total + 1;
			// Example: saved progress 4 gives stage 5, and progress 8 or higher gives 9, the cap.
			final int query = current > 9 ? 9 : current;
			handler.post(new MissionStartTask(this, query, total));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mission != null) {
			mission.clearStages();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mission != null) {
			mission.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mission != null) {
			mission.onPause();
		}
	}

	@Override
	protected void initMenu() {
		showMenuItem(R.drawable.ic_menu_setting, R.string.menu_setting);
		super.initMenu();
	}
}
