/*
 * Builds a help screen for the current stage of the host MissionActivity: a title, a description,
 * an optional map grid, a check-position line and two numbered step lists. Callbacks fill the
 * lists: onCreateView points stepContainer and stepNumber at one container and asks the stage to
 * report its levels, and each onLevelSelected or onLevelChanged call appends a numbered row there.
 * Run and Stop drive the application's shared Player with the activity's stage script, and onStep,
 * stopMission and onDestroyView put the buttons back in the idle state. onCreate must run first,
 * because it fetches the player that the run and stop paths use.
 */
package kr.norsalor.android.stack.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.activity.MissionActivity;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.PlayerListener;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.view.BlocksLinearLayout;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickFactory;
import org.bradadex.game.play.program.mission.LevelMission;
import org.bradadex.game.play.program.mission.StageProgress;
import org.galvitor.stage.ui.LockableStage;
import org.galvitor.stage.ui.Stage;
import org.galvitor.stage.ui.StageBase;

public final class MissionHelpDialog extends ScalableDialogFragment implements View.OnClickListener, SelectionListener, PlayerListener {

	/**
	 * Shared player from the application, fetched in onCreate; startMission sets this dialog as
	 * its listener and stopMission clears it.
	 */
	private Player missionRunner;

	private Stage stage;
	private BrickFactory brickFactory;

	/**
	 * Number shown on the next appended row; it is post-incremented for each row and reset to 1
	 * before each list, so both lists count from 1.
	 */
	private int stepNumber = 1;
	private ViewGroup stepContainer;
	private LayoutInflater inflater;

	/**
	 * True from startMission until stopMission or onStep; onDestroyView and the try-it buttons
	 * check it so they only stop a run this dialog started.
	 */
	private boolean running;

	private View runButton;
	private View stopButton;
	private View showHelpButton;
	private View helpPanel;

	public MissionHelpDialog() {
	}

	public static MissionHelpDialog create() {
		return new MissionHelpDialog();
	}

	/**
	 * Does nothing unless the host is a MissionActivity with a non-null script; the listener is
	 * set before loadProgram so callbacks from the loaded program come to this dialog.
	 */
	private void startMission() {
		final android.support.v4.app.FragmentActivity host = getActivity();
		if (host instanceof MissionActivity) {
			final BlockContainer script = ((MissionActivity) host).getStageScript();
			if (script != null) {
				missionRunner.setListener(this);
				missionRunner.loadProgram(script);

				running = true;
				runButton.setVisibility(View.GONE);
				stopButton.setVisibility(View.VISIBLE);
			}
		}
	}

	private void stopMission() {
		missionRunner.setListener(null);
		missionRunner.stop();

		running = false;
		runButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);
	}

	/**
	 * An id of 0 hides the image; any other id is loaded, and an AnimationDrawable is started,
	 * because it does not animate until start() is called.
	 */
	private void setImage(View root, int id) {
		final ImageView image = (ImageView) root.findViewById(R.id.image);
		if (id == 0) {
			image.setVisibility(View.GONE);
		} else {
			image.setImageResource(id);

			// Animated Drawable
			final Drawable drawable = image.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}
		}
	}

	@Override
	public void onStep() {
		// Same button reset as stopMission, but the listener stays set and the host plays
		// sound 3 (the end-of-eyes sound).
		running = false;
		runButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);

		final android.support.v4.app.FragmentActivity host = getActivity();
		if (host instanceof MissionActivity) {
			((MissionActivity) host).playSound(3);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// Kept for onLevelSelected and onLevelChanged, which inflate their rows with it.
		this.inflater = inflater;
		final View view = inflater.inflate(R.layout.mission_help_dialog, root, false);

		// Run/Stop buttons
		runButton = view.findViewById(R.id.run);
		stopButton = view.findViewById(R.id.stop);
		// Show help button
		showHelpButton = view.findViewById(R.id.show_help_panel);
		helpPanel = view.findViewById(R.id.help_panel);
		// set title/description/images
		final android.support.v4.app.FragmentActivity host = getActivity();
		if (host instanceof MissionActivity) {
			final MissionActivity activity = (MissionActivity) host;
			final Stage stage = activity.getCurrentStage();
			if (stage != null) {
				final Resources resources = getResources();
				// Title, Description
				final TextView title = (TextView) view.findViewById(R.id.title);
				// Stage ids count from 0 while the title counts from 1, so stage id 4 is shown as
				// 5.
				title.setText(resources.getString(R.string.title_help_stage, stage.getStageId() + 1));

				final TextView description = (TextView) view.findViewById(R.id.description);
				description.setText(stage.getDescriptionId());

				final TextView check_position = (TextView) view.findViewById(R.id.check_position);
				final ViewGroup imagesContainer = (ViewGroup) view.findViewById(R.id.new_contents);
				final ViewGroup alternativeImagesContainer = (ViewGroup) view.findViewById(R.id.old_contents);

				if (stage instanceof StageBase) {
					// LockableStage
					if (stage instanceof LockableStage) {
						final LockableStage lockableStage = (LockableStage) stage;
						final ViewGroup mapLayout = (ViewGroup) view.findViewById(R.id.map);
						// With attachToRoot true, the layout is added to mapLayout and mapLayout
						// itself is returned, so the grid is looked up inside it.
						final View mapContent = inflater.inflate(lockableStage.getNodeType(), mapLayout, true);
						final GridView gridView = (GridView) mapContent.findViewById(R.id.items);

						final HelpMapAdapter adapter = new HelpMapAdapter(host, lockableStage.getController().getBoard().getCells());
						// The stage's first row, second row and required value become the
						// adapter's start, direction and target, which are compared against each
						// cell's level.
						adapter.setMapState(lockableStage.getFirstRow(), lockableStage.getSecondRow(), lockableStage.getRequiredValue());

						gridView.setAdapter(adapter);
						gridView.setFocusable(false);
						mapLayout.setVisibility(View.VISIBLE);
					}

					// check position
					final SpannableString checkPosition = ((StageBase) stage).createTitle(host);
					// A null title leaves check_position with the visibility its layout gives it.
					if (checkPosition != null) {
						check_position.setText(checkPosition);
						check_position.setVisibility(View.VISIBLE);
					}
				}

				// The row callbacks read stage, brickFactory, stepNumber and stepContainer, so all
				// four must be set before addOptionalLevels is called.
				this.stage = stage;
				this.brickFactory = activity.getScriptEngine();
				this.stepNumber = 1;
				// Rows reported by addOptionalLevels go into new_contents and are numbered 1, 2
				// and on.
				this.stepContainer = imagesContainer;
				stage.addOptionalLevels(this);

				// Reset before addLevels so its rows go into old_contents and start again at 1;
				// for example, two optional rows and three rows here show 1, 2 and then 1, 2, 3.
				this.stepNumber = 1;
				this.stepContainer = alternativeImagesContainer;
				stage.addLevels(this);
			}

			// Run/Stop
			final StageProgress progress = activity.getMission();
			// Run and Stop get listeners only for a LevelMission; otherwise they keep their layout
			// state and tapping them does nothing.
			if (progress instanceof LevelMission) {
				runButton.setBackgroundResource(((LevelMission) progress).getHelpButtonImage());
				runButton.setOnClickListener(this);
				stopButton.setOnClickListener(this);
				runButton.setVisibility(View.VISIBLE);
			}
		}

		// Try it/Show help buttons
		view.findViewById(R.id.tryit).setOnClickListener(this);
		// Both try-it buttons and show_help are wired whatever the host is, so the dialog can
		// always be closed.
		view.findViewById(R.id.tryit2).setOnClickListener(this);
		view.findViewById(R.id.show_help).setOnClickListener(this);

		final Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		return view;
	}

	/**
	 * The brick is built from the reported value with the current stage and the activity as
	 * context.
	 */
	@Override
	public void onLevelSelected(int value) {
		// A null brick or a help id of 0 adds no row and uses no step number.
		final Brick entity = brickFactory.create(getActivity(), value, stage);
		if (entity != null) {
			final int helpId = entity.getHelpId();
			if (helpId != 0) {
				final ViewGroup root = stepContainer;

				// Inflated against the container for its layout params but not attached; addView
				// then appends it, so rows appear in callback order.
				final View view = inflater.inflate(R.layout.help_stage_block, root, false);
				final TextView step = (TextView) view.findViewById(R.id.number);
				step.setText(Integer.toString(stepNumber++));

				final TextView description = (TextView) view.findViewById(R.id.description);
				description.setText(helpId);

				final BlocksLinearLayout blocks = (BlocksLinearLayout) view.findViewById(R.id.blocks);
				blocks.addBrick(entity);

				root.addView(view);
				root.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Unlike onLevelSelected, this always adds a row and uses a step number, even when
	 * contentResId is 0 and setImage hides the picture.
	 */
	@Override
	public void onLevelChanged(int contentResId, int descriptionResId) {
		final ViewGroup root = stepContainer;

		final View view = inflater.inflate(R.layout.help_stage_image, root, false);
		final TextView step = (TextView) view.findViewById(R.id.number);
		step.setText(Integer.toString(stepNumber++));

		final TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(descriptionResId);

		setImage(view, contentResId);

		root.addView(view);
		root.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);

		// The activity is attached by now, and its application must be a StackApplication or the
		// cast throws.
		missionRunner = ((StackApplication) getActivity().getApplication()).getPlayer();
	}

	@Override
	public void onDestroyView() {
		// Stops only a run this dialog started, clearing it as the player's listener before its
		// views go away.
		if (running) {
			stopMission();
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.run:
				startMission();
				break;
			case R.id.stop:
				stopMission();
				break;
			case R.id.tryit:
			case R.id.tryit2:
				// A running mission is stopped before dismiss(), so the player from the application does
				// not keep calling back into this dialog.
				if (running) {
					stopMission();
				}
				dismiss();
				break;
			case R.id.show_help:
				// The swap is one-way; nothing in this dialog hides the panel again.
				showHelpButton.setVisibility(View.GONE);
				helpPanel.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
