/*
 * Shows one message with an OK button. newInstance stores the text in the fragment arguments, and
 * onCreateView reads it back into the message view over a blurred capture of the host activity. OK
 * dismisses the dialog and reports the close to the host activity when that activity implements
 * OnDialogCancelListener.
 */
package kr.norsalor.android.stack.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.OnDialogCancelListener;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class MessageDialog extends ScalableDialogFragment implements View.OnClickListener {
	public MessageDialog() {
	}

	public static MessageDialog newInstance(CharSequence message) {
		MessageDialog frag = new MessageDialog();

		Bundle args = new Bundle();
		// Kept in the arguments bundle, not a field, so the text survives the system re-creating
		// the fragment; the key must match the one read in onCreateView.
		args.putCharSequence("message", message);

		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.message_dialog, root, false);
		// Requires newInstance: with the bare constructor getArguments() returns null and this
		// line throws.
		final CharSequence message = getArguments().getCharSequence("message");

		final TextView text = (TextView) view.findViewById(R.id.message);
		text.setText(message);

		view.findViewById(R.id.ok).setOnClickListener(this);

		Bitmap bitmap = BlurHelper.captureBlurred(getActivity());
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok:
				dismiss();
				// Only an activity implementing OnDialogCancelListener is told. Otherwise the OK
				// tap goes no further than dismiss().
				final android.support.v4.app.FragmentActivity activity = getActivity();
				if (activity instanceof OnDialogCancelListener) {
					((OnDialogCancelListener) activity).onDialogCancelled(getDialog(), getTag());
				}
				break;
			default:
				break;
		}
	}
}
