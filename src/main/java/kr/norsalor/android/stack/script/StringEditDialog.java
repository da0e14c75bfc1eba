/*
 * A dialog for editing one line of text. newInstance stores the title and starting value, and
 * onCreateView shows them. It hooks the field's back and done keys through StringEditCallbacks and
 * the OK button through onClick. It also registers a StringEditShowListener, which places the
 * cursor and opens the keyboard once the dialog shows. Both ways of confirming pass the text to
 * the listener given to setListener.
 */
package kr.norsalor.android.stack.script;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.AutoEditText;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public class StringEditDialog extends ScalableDialogFragment implements View.OnClickListener {

	private StringResultListener listener;

	private AutoEditText editText;

	public StringEditDialog() {
	}
	
	public static StringEditDialog newInstance(String title, String value) {
		StringEditDialog fragment = new StringEditDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("value", value);
		fragment.setArguments(args);
		return fragment;
	}
	
	// Builds the dialog's view from the arguments.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.string_edit_dialog, container, false);
	    Bundle args = getArguments();
	    String title = args.getString("title");
	    String value = args.getString("value");
		((TextView)view.findViewById(R.id.title)).setText(title);
		AutoEditText editText = (AutoEditText)view.findViewById(R.id.value);
		this.editText = editText;
		editText.setText(value);
		editText.setListener(new StringEditCallbacks(this, editText));
		view.findViewById(R.id.ok).setOnClickListener(this);
		
		// getDialog() must already return the dialog here, because the show listener is attached
		// to the dialog rather than to the view.
		getDialog().setOnShowListener(new StringEditShowListener(this, value, editText));
		
		Activity activity = getActivity();
		Bitmap blurred = BlurHelper.captureBlurred(activity);
        view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blurred));

	    return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No frame around the dialog, with the fade dialog theme.
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
	}

	/**
	 * Dismisses, then hands the text to the listener if one is set.
	 */
	protected void notifyResult(String result) {
		dismiss();
		if (listener != null) listener.onValueEntered(result);
	}
	
	public void setListener(StringResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			dismiss();
			notifyResult(editText.getText().toString());
			break;
		}
	}
}
