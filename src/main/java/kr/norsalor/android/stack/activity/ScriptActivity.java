/*
 * Abstract base for the block-scripting screens. onCreate takes the shared player, shop, photo,
 * sound and result-clip services from the application, inflates the subclass layout and wires the
 * palette, workspace and trash to a single DragController. startRun hands the workspace script to
 * the player and puts the controls in a running state, which stopRun or onStep undoes. Pinch and
 * double-tap change the global DisplayScaler zoom and persist it, and coder mode gives the
 * workspace a ScriptSyntax coder that is active only while the scroll view is at rest. Checker
 * error codes become dialogs pairing a random error image with a random fail sound.
 */
package kr.norsalor.android.stack.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import kr.norsalor.android.stack.dnd.DragController;
import kr.norsalor.android.stack.dnd.DragLayer;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.dialog.ErrorDialog;
import kr.norsalor.android.stack.dialog.SettingDialog;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.PlayerListener;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.photo.PhotoManager;
import kr.norsalor.android.stack.script.RubberPanel;
import kr.norsalor.android.stack.script.ScriptScrollView;
import kr.norsalor.android.stack.script.ScriptTouchListener;
import kr.norsalor.android.stack.script.TrashView;
import kr.norsalor.android.stack.script.Workspace;
import kr.norsalor.android.stack.shop.ShopManager;
import kr.norsalor.android.stack.sound.VolumeController;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;
import kr.norsalor.android.stack.view.CodingMenuPanel;
import kr.norsalor.android.stack.view.MenuSelectionListener;
import kr.norsalor.android.stack.widget.DisplayScaler;

import org.bradadex.game.play.program.mission.StepChecker;
import org.caltevan.blocks.script.model.BlockContainer;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.gardetra.api.Registry;
import org.lorledor.world.BaseWorld;

/**
 * The raw ArrayList types used for blocks and scripts raise unchecked warnings that this
 * suppresses.
 */
@SuppressWarnings("unchecked")
public abstract class ScriptActivity extends BaseActivity implements
		View.OnClickListener, PlayerListener, ScriptTouchListener,
		MenuSelectionListener, org.smartrobot.android.p {

	private static final int[] SUCCESS_IMAGES = { R.drawable.img_success_1,
			R.drawable.img_success_2, R.drawable.img_success_3,
			R.drawable.img_success_4, R.drawable.img_success_5,
			R.drawable.img_success_6, R.drawable.img_success_7,
			R.drawable.img_success_8, R.drawable.img_success_9,
			R.drawable.img_success_10 };

	/**
	 * Error dialogs take one of these at random through randomErrorImage.
	 */
	private static final int[] ERROR_IMAGES = { R.drawable.img_error_1,
			R.drawable.img_error_2, R.drawable.img_error_3,
			R.drawable.img_error_4, R.drawable.img_error_5,
			R.drawable.img_error_6, R.drawable.img_error_7,
			R.drawable.img_error_8, R.drawable.img_error_9,
			R.drawable.img_error_10 };
	/**
	 * One generator serves both the image picks and the fail-sound choice.
	 */
	private final Random random = new Random();
	/**
	 * Handed to the checker with the script in executeOnScript; getBlocks returns this same list
	 * object.
	 */
	private final ArrayList blocks = new ArrayList();
	private ImageView logo;
	private TextView title;
	/**
	 * Shows the coder syntax title while coder mode is on and is cleared when it is turned off.
	 */
	private TextView language;
	private DragLayer dragLayer;

	private BlocksPalette palette;
	private View runButton;
	private View stopButton;
	private TextView countView;

	/**
	 * Laid out again after every zoom change so it picks up the new zoom level.
	 */
	private RubberPanel rubberPanel;
	private Workspace workspace;
	private TrashView trash;

	private CodingMenuPanel codingMenu;
	private View menuButton;
	private View closeButton;

	private Player player;
	private ShopManager shop;
	private PhotoManager photoManager;
    private SoundController soundManager;
	private ResultClipSettings soundEffects;

	/**
	 * While true, back closes the menu instead of leaving the screen.
	 */
	private boolean menuOpen;
	private boolean coderMode;
    /**
     * True only after the scroll settled in coder mode and the coder was activated;
     * onScrollStarted uses it to deactivate only what was activated.
     */
    private boolean scrollLocked;

    /**
     * Reached from the close button and from back while the menu is open.
     */
    protected void closeMenu() {
        menuOpen = false;
        menuButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        codingMenu.setVisibility(View.GONE);
    }

    protected int getRandomSuccessImage(){
        // nextInt returns 0 to 9 here, one index per image, so each image is equally likely.
        int index = random.nextInt(SUCCESS_IMAGES.length);
        return SUCCESS_IMAGES[index];
    }

    /**
     * Called at the end of onCreate once the views are bound; entries are added to a freshly reset
     * panel, and setMenuItems(true) matches the coder-off state that toggleCoder also uses.
     */
    protected void initMenu() {
        codingMenu.reset();
        // The code view entry follows the subclass's own entries (toggleCoder).
        showMenuItem(R.drawable.ic_menu_code, R.string.menu_code);
        codingMenu.setMenuItems(true);
    }

    private void openMenu() {
        menuOpen = true;
        menuButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        codingMenu.setVisibility(View.VISIBLE);
    }

    private int randomErrorImage(){
        int index = random.nextInt(ERROR_IMAGES.length);
        return ERROR_IMAGES[index];
    }

    protected void setLogoImage(int resId){
        logo.setImageResource(resId);
    }

    protected BlocksPalette getPalette(){
        return palette;
    }

    protected void setTitleText(String text){
        title.setText(text);
    }

    protected Workspace getWorkspace(){
        return workspace;
    }

    /**
     * coderMode starts false, so the first call turns coder mode on: the menu switches to
     * setMenuItems(false), the syntax title is shown and the workspace gets the coder; the next
     * call reverses all three.
     */
    protected void toggleCoder() {
        coderMode = !coderMode;
        if (coderMode) {
            codingMenu.setMenuItems(false);
            final ScriptSyntax coder = ScriptSyntax.create(1);
            language.setText(coder.getTitleRes());
            workspace.setCoder(coder);
        } else {
            codingMenu.setMenuItems(true);
            language.setText("");
            workspace.setCoder(null);
        }
    }

	public ArrayList getBlocks() {
		return blocks;
	}

    /**
     * Error Dialog
     * @param message
     * @param canSetting
     */
    protected void showErrorDialog(String message, boolean canSetting) {
        // A dialog is only created when findFragmentByTag("ERROR") returns null, so repeated
        // errors while one is shown show nothing.
        FragmentManager supportManager = getSupportFragmentManager();
        if(supportManager.findFragmentByTag("ERROR") == null){
            final ErrorDialog dialog =  ErrorDialog.newInstance(randomErrorImage(), message, canSetting);
            dialog.show(supportManager, "ERROR");
        }
    }

    /**
     * Shows the error for a script that uses too many blocks.
     * @param result
     */
    protected void showTooManyError(int result, int pendingRepeats) {
        // Only result -1 shows anything, with pendingRepeats as the message's format argument; any
        // other result is ignored.
        switch (result) {
            case -1:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_all_used_but_too_many, pendingRepeats), false);
                break;
        }
    }

    // Error codes returned by the script checker
    protected void showRunError(int result) {
        // Each code from -2 to -8 plays a fail sound and opens one message, and -4, -5 and -6 pass
        // canSetting as true. Any other value, such as 0 or a positive result, shows nothing.
        switch (result) {
            case -2:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_all_used_but_need_more), false);
                break;
            case -3:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_all_used_but_something_wrong), false);
                break;
            case -4:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_need_more_blocks), true);
                break;
            case -5:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_empty_repeat_block), true);
                break;
            case -6:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_empty_condition_block), true);
                break;
            case -7:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_no_block), false);
                break;
            case -8:
                playRandomFail();
                showErrorDialog(this.getString(R.string.error_multiple_stacks), false);
                break;
        }
    }

    /**
     * Called once near the start of onCreate. The layout must contain every id onCreate looks up
     * (logo, title, language, drag_layer, palette_panel holding run, stop and help, count, rubber,
     * workspace, trash, menu_panel, menu, close and scroll), since each is used without a null
     * check.
     */
    protected abstract int getLayoutId();

    /**
     * b, c, g, i and j have empty bodies here, so those callbacks do nothing unless a subclass
     * overrides them.
     */
    @Override
	public void b(String error) {
	}

    @Override
    public void c(int speed){ }

    @Override
    public void g() {
    }

    /**
     * Restores the idle state set up before startRun: run is visible, stop is hidden and trash is
     * enabled again. The result clips and the looping robot sounds are then released; the block
     * sounds (drop, trash, step) stay loaded.
     */
    @Override
	public void onStep() {
		runButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);
		trash.setEnabled(true);
		soundEffects.release();
		soundManager.releaseLooping();
	}

    /**
     * Advances the shared player by one step on each call.
     */
    @Override
    public void h() {
        player.step();
    }

	@Override
	public void i() {
	}

	@Override
	public void j() {
	}


	/**
	 * The input goes to the player first; the player's world is then given to the volume
	 * controller, and the current volume percent is pushed onto that world.
	 */
	@Override
	public void a(Registry input) {
		player.addInput(input);

		final BaseWorld state = player.getWorld();
		final VolumeController bricks = getController();
		bricks.setWorld(state);
		state.push(bricks.getVolumePercent());
	}

	/**
	 * Returns the checker's int code for the current workspace script and block list; the negative
	 * codes are the ones showRunError and showTooManyError turn into dialogs.
	 */
	protected int executeOnScript(StepChecker parser) {
		final BlockContainer script = workspace.getScript();
        return parser.check(script, getBlocks());
    }

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the fade pair replaces the default exit transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	protected Player getPlayer() {
		return player;
	}

	protected ShopManager getShop() {
		return shop;
	}

	protected PhotoManager getPhotoManager() {
		return photoManager;
	}

	protected SoundController getSoundManager() {
		return soundManager;
	}

	protected ResultClipSettings getSoundEffects() {
		return soundEffects;
	}

	@Override
	public void onBackPressed() {
		if (menuOpen) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Only logo, menu and close act here; help, trash, run and stop also register this listener
	 * but reach the empty default case.
	 */
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.logo:
            finish();
            break;
        case R.id.menu:
            openMenu();
            break;
        case R.id.close:
            closeMenu();
            break;
        default:
            break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has already run DisplayScaler.initScale, kept the screen on and fetched
		// the volume controller before this layout is inflated.
		super.onCreate(savedInstanceState);
		final StackApplication application = (StackApplication) getApplication();
		player = application.getPlayer();
		shop = application.getShop();
		photoManager = application.getPhotoStore();
		soundManager = application.getSoundController();
		soundEffects = application.getResultClipSettings();

		// The layout must be set before the findViewById calls below, or every lookup returns
		// null.
		setContentView(getLayoutId());

		logo = (ImageView) findViewById(R.id.logo);
		title = (TextView) findViewById(R.id.title);
		language = (TextView) findViewById(R.id.language);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);

        palette = (BlocksPalette) findViewById(R.id.palette_panel);
        // Run and stop are looked up inside the palette view, not in the whole window.
        runButton = palette.findViewById(R.id.run);
        stopButton = palette.findViewById(R.id.stop);
        countView = (TextView) findViewById(R.id.count);
        rubberPanel = (RubberPanel) findViewById(R.id.rubber);

        workspace = (Workspace) findViewById(R.id.workspace);
        trash = (TrashView) findViewById(R.id.trash);

        codingMenu = (CodingMenuPanel) findViewById(R.id.menu_panel);
        menuButton = findViewById(R.id.menu);
        closeButton = findViewById(R.id.close);

		// Android events
        logo.setOnClickListener(this);
        palette.findViewById(R.id.help).setOnClickListener(this);

        final ScriptScrollView scroll = (ScriptScrollView) findViewById(R.id.scroll);
        // The scroll view reports its gestures to this activity.
        scroll.setOnGestureListener(this);

		trash.setOnClickListener(this);
        runButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        codingMenu.setOnMenuSelectedListener(this);

        menuButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Palette and workspace share the application's player, the same one startRun loads.
        palette.setPlayer(player);

        workspace.setPlayer(player);
        workspace.setSoundManager(soundManager);

        trash.setWorkspace(workspace);

		// One controller serves both palette and workspace. Both finder lists are cleared before
		// adding, so the workspace is the only ordinary drop target and the trash the only top
		// one.
		final DragController dragController = dragLayer.getDragController();
		palette.setDragController(dragController);
		workspace.setDragController(dragController);
		dragController.setRootView(workspace);
		dragController.clearDropTargetFinders();
		dragController.clearTopDropTargetFinders();
		dragController.addDropTargetFinder((DropTargetFinder) workspace);
		dragController.addTopDropTargetFinder(trash);

        // Each count change from the workspace reaches updateCount through WorkspaceCountListener.
        workspace.setOnBlockCountChangedListener(new WorkspaceCountListener(this));

		// Ids 21 to 24 are the keys that playRandomFail plays.
		soundEffects.register(21, R.raw.fail1);
		soundEffects.register(22, R.raw.fail2);
		soundEffects.register(23, R.raw.fail3);
		soundEffects.register(24, R.raw.fail4);

		// Runs last, after codingMenu has been bound.
		initMenu();
	}

    /**
     * Unlike loadScript, this loads even while the player is running and plays no sound.
     */
    protected void setScriptAndUpdate(ArrayList script, int limit) {
		workspace.loadScript(script);
		updateCount(limit);
	}

	protected void loadScript(ArrayList script, int limit) {
		// Does nothing while the player is running; otherwise it plays a sound, loads the script
		// and refreshes the count.
		if (!player.isRunning()) {
            soundManager.play(2);
			workspace.loadScript(script);
			updateCount(limit);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is cleared before stop, so this activity is detached from the shared player
		// first; the sounds held for runs are released afterwards.
		player.setListener(null);
		player.stop();

		soundEffects.release();
		soundManager.releaseLooping();
	}

	/**
	 * Returning null leaves the count view's text unchanged.
	 */
	protected abstract String getMessageFor(int limit);

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Every scale step is reported as handled; the zoom level itself changes only in
		// onScaleEnd.
		return true;
	}

	/**
	 * The zoom changes once per gesture. NaN or infinite factors return false.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		final float factor = detector.getScaleFactor();

        return !(Float.isNaN(factor) || Float.isInfinite(factor));
	}

	/**
	 * The zoom changes here, at the gesture's end: the detector's factor at its start is always 1,
	 * and as the scroll view's onScale returns false it holds the whole gesture's factor now. +1
	 * when spread (factor > 1), -1 when pinched. A factor of exactly 1 changes nothing but still
	 * relays out. Zoom is persisted once per gesture, here, not on every step.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		final float factor = detector.getScaleFactor();

        if(Float.isNaN(factor) || Float.isInfinite(factor)) return;

		int zoomLevel = DisplayScaler.getZoomLevel();

		// Example: at zoom level 2, a factor of 1.4 sets 3, a factor of 0.7 sets 1, and exactly
		// 1.0 keeps 2.
		if (factor > 1) {
			DisplayScaler.setZoomLevel(zoomLevel + 1);
		} else if (factor < 1) {
			DisplayScaler.setZoomLevel(zoomLevel - 1);
		}
		// The rubber panel is laid out again and the palette refreshed for the new level, and only
		// then is the level saved.
		rubberPanel.requestLayout();

		palette.refresh();
		DisplayScaler.saveZoomLevel(this);
	}

	@Override
	public void onDoubleTap(MotionEvent event) {
		// Resets to zoom level 0 and saves it at once, then refreshes the same two views as
		// onScaleEnd.
		DisplayScaler.setZoomLevel(0);
		DisplayScaler.saveZoomLevel(this);

		rubberPanel.requestLayout();
		palette.refresh();
	}

	protected void playRandomFail() {
		// Nothing plays when the result clips are disabled. nextInt(4) gives 0 to 3, mapped to ids
		// 21 to 24, and each clip is registered again just before it plays, since onStep and
		// onDestroy release the result clips.
		if (soundEffects.isEnabled()) {
			switch (random.nextInt(4)) {
			case 0:
				soundEffects.register(21, R.raw.fail1);
				soundEffects.play(21);
				break;
			case 1:
				soundEffects.register(22, R.raw.fail2);
				soundEffects.play(22);
				break;
			case 2:
				soundEffects.register(23, R.raw.fail3);
				soundEffects.play(23);
				break;
			case 3:
				soundEffects.register(24, R.raw.fail4);
				soundEffects.play(24);
				break;
			}
		}
	}

    /**
     * Plays through the sound controller, unlike the fail clips, which go through the result-clip
     * settings.
     */
    public void playSound(int rawId){
        soundManager.play(rawId);
    }

    @Override
	public void onScrollSettled() {
        // The coder is activated only once scrolling has settled, and only in coder mode.
        if(coderMode){
            scrollLocked = true;
            workspace.setCoderActive(true);
        }
	}

	@Override
	public void onScrollStarted() {
		// Deactivates only a coder that onScrollSettled activated; scrollLocked is reset on every
		// scroll start.
		if (scrollLocked && coderMode) {
			workspace.setCoderActive(false);
		}
        scrollLocked = false;
	}

    protected void updateCount(int limit) {
        final String template = getMessageFor(limit);

        // A null template leaves the previous count text in place.
        if(template != null)
            countView.setText(template);
    }

    @Override
    protected void onPause() {
        // super.onPause pauses the volume controller; any drag in progress is then cancelled and
        // long press on the workspace is turned off.
        super.onPause();

        dragLayer.cancelDrag();
        workspace.setAllowLongPress(false);
    }

    protected void showMenuItem(int menuId, int resourceId){
        codingMenu.addMenuItem(menuId, resourceId);
    }

    /**
     * Trash is disabled for the run, and this activity becomes the player's listener before the
     * script is loaded; stopRun or onStep restores the run button and trash.
     */
    protected void startRun() {
        runButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);

        trash.setEnabled(false);
        player.setListener(this);
        player.loadProgram(workspace.getScript());
    }

    /**
     * Restores the same controls as onStep, but also detaches and stops the player, and keeps the
     * sounds loaded.
     */
    protected void stopRun() {
        runButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);

        trash.setEnabled(true);
        player.setListener(null);
        player.stop();
	}

    /**
     * Created only when findFragmentByTag("SETTING") returns null, so repeated taps do not stack
     * dialogs.
     */
    protected void showSettings() {
        FragmentManager supportManager = getSupportFragmentManager();
        if(supportManager.findFragmentByTag("SETTING") == null){
            final SettingDialog settingDialog =  SettingDialog.newInstance();
            settingDialog.show(supportManager, "SETTING");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart with the application context and this activity; onStop makes
        // the matching no-argument call after super.onStop.
        org.smartrobot.android.j.a(getApplicationContext(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.smartrobot.android.j.a();
    }
}
