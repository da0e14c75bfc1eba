/*
 * Shows a dialog with one message and an OK button, drawn over the bitmap that
 * BlurHelper.captureBlurred returns for the host activity. newInstance puts the message resource
 * id into the arguments, onCreate sets a frameless fade style, and onCreateView reads the id back,
 * binds the text and the OK listener and sets the background. Pressing OK dismisses the dialog and
 * then tells the host activity, passing the dialog and this fragment's tag.
 */
package kr.norsalor.android.stack.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.OnDialogCancelListener;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class MissionIntroDialog extends ScalableDialogFragment implements View.OnClickListener {

	/**
	 * Public only for Android re-creating the fragment, which restores the arguments; otherwise
	 * instances come from newInstance, which always stores the "message" argument that
	 * onCreateView reads.
	 */
	public MissionIntroDialog() {
	}

	/**
	 * The message is a string resource id, not text. It travels in the arguments bundle, so the
	 * value is still there when Android re-creates the fragment.
	 */
	public static MissionIntroDialog newInstance(int message) {
		MissionIntroDialog instance = new MissionIntroDialog();

		Bundle args = new Bundle();
		args.putInt("message", message);
		instance.setArguments(args);

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mission_intro_dialog, container, false);

		// Load argument
		Bundle args = this.getArguments();
		// getInt returns 0 when the key is absent, so a fragment made without newInstance passes 0
		// to setText below.
		int message = args.getInt("message");

		// Load views
		TextView messageView = (TextView) view.findViewById(R.id.message);
		// setText(int) looks the id up as a string resource rather than printing the number.
		messageView.setText(message);
		View okView = view.findViewById(R.id.ok);
		okView.setOnClickListener(this);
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
		// STYLE_NO_FRAME drops the standard dialog frame, so only the inflated layout shows.
		// setStyle has to be called before the dialog is created, which is why it runs in
		// onCreate.
		setStyle(STYLE_NO_FRAME, dialogStyle);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			// The dialog is dismissed first and the activity is told afterwards, so the callback
			// runs after the dismissal has been requested.
			dismiss();

			FragmentActivity activity = this.getActivity();
			// An activity that does not implement OnDialogCancelListener gets no callback at all.
			if (activity instanceof OnDialogCancelListener) {
				((OnDialogCancelListener) activity)
						.onDialogCancelled(getDialog(), getTag());
			}
			break;
		}
	}
}
