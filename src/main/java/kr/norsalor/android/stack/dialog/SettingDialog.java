/*
 * Settings dialog with four on/off toggles and a close button, over a background from
 * BlurHelper.captureBlurred. onCreate copies the current values from the application's shared
 * Curriculum, SoundController and ResultClipSettings into boolean fields, and onStart shows those
 * fields as the toggles' selected state. A click flips one field, updates its view, pushes the
 * value into the matching object and writes it to the default shared preferences. Only the
 * mission-first toggle also notifies the activity through SettingChangeListener.
 */
package kr.norsalor.android.stack.dialog;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.norsalor.android.stack.lesson.Curriculum;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class SettingDialog extends ScalableDialogFragment implements
		View.OnClickListener {

	/**
	 * The application's curriculum. Its expanded flag is the value the mission-first toggle reads
	 * and writes.
	 */
	private Curriculum storyRepository;
	private SoundController soundSettings;
	private ResultClipSettings resultClipSettings;

	private View blockSoundView;
	private View robotSoundView;
	private View resultClipView;
	private View missionFirstView;

	/**
	 * Local copies of the four settings. The toggles display and flip these copies, and every
	 * click writes the new value back, so they stay in step with the shared objects.
	 */
	private boolean blockSound;
	private boolean robotSound;
	private boolean resultClip;
	private boolean missionFirst;

	public SettingDialog() {
	}

	public static SettingDialog newInstance() {
		return new SettingDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_dialog, container, false);

		blockSoundView = view.findViewById(R.id.block_sound);
		robotSoundView = view.findViewById(R.id.robot_sound);
		resultClipView = view.findViewById(R.id.result_clip);
		missionFirstView = view.findViewById(R.id.mission_first);

		blockSoundView.setOnClickListener(this);
		robotSoundView.setOnClickListener(this);
		resultClipView.setOnClickListener(this);
		missionFirstView.setOnClickListener(this);

		View closeView = view.findViewById(R.id.close);
		closeView.setOnClickListener(this);

		// Prepare background
		Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
		BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
		view.setBackgroundDrawable(background);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int dialogStyle = R.style.Theme_Dialog_Fade;
		setStyle(STYLE_NO_FRAME, dialogStyle);
		
		// The host activity's application must be a StackApplication, or this cast throws. The
		// activity is already attached when onCreate runs.
		StackApplication application = (StackApplication) getActivity()
				.getApplication();
		storyRepository = application.getCurriculum();
		soundSettings = application.getSoundController();
		resultClipSettings = application.getResultClipSettings();

		// The block-sound toggle maps to the sound flag and the robot-sound toggle maps to the
		// music flag.
		blockSound = soundSettings.isSoundEnabled();
		robotSound = soundSettings.isMusicEnabled();
		resultClip = resultClipSettings.isEnabled();
		missionFirst = storyRepository.isExpanded();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Show the current settings on the toggles
		blockSoundView.setSelected(blockSound);
		robotSoundView.setSelected(robotSound);
		resultClipView.setSelected(resultClip);
		missionFirstView.setSelected(missionFirst);
	}

	@Override
	public void onClick(View view) {
		SharedPreferences.Editor editor;
		switch (view.getId()) {
		case R.id.close:
			dismiss();
			break;
		case R.id.block_sound:
			// Each toggle case runs in the same order: flip the field, mark the view, apply the
			// value in memory, then persist it. commit writes synchronously before returning.
			blockSound = !blockSound;
			blockSoundView.setSelected(blockSound);
			soundSettings.setSoundEnabled(blockSound);
			editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
			// A value is stored under this key, so any code that reads the setting back must use
			// the same string.
			editor.putBoolean("preferences_block_sound", blockSound);
			editor.commit();
			break;
		case R.id.robot_sound:
			robotSound = !robotSound;
			robotSoundView.setSelected(robotSound);
			soundSettings.setMusicEnabled(robotSound);
			editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
			editor.putBoolean("preferences_robot_sound", robotSound);
			editor.commit();
			break;
		case R.id.result_clip:
			resultClip = !resultClip;
			resultClipView.setSelected(resultClip);
			resultClipSettings.setEnabled(resultClip);
			editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
			editor.putBoolean("preferences_result_clip", resultClip);
			editor.commit();
			break;
		case R.id.mission_first:
			missionFirst = !missionFirst;
			missionFirstView.setSelected(missionFirst);
			storyRepository.setExpanded(missionFirst);
			editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
			// The mission-first value is stored under the story-first key.
			editor.putBoolean("preferences_story_first", missionFirst);
			editor.commit();
			// The activity is told only after the value has been committed, so it can read the new
			// setting back from preferences.
			FragmentActivity activity = this.getActivity();
			if (activity instanceof SettingChangeListener) {
				((SettingChangeListener)activity).onStoryFirstChanged(missionFirst);
			}
			break;
		}
	}
}
