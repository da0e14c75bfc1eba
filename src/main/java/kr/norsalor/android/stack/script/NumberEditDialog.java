/*
 * A keypad dialog that builds a number as text and reports it as a float. newInstance stores the
 * title, range, starting value and the sign and decimal flags in the arguments. onCreateView reads
 * them, routes every key to onClick and shows the text. Each key edits the value string and
 * refreshes the display; OK parses the text and, only if parsing succeeds, dismisses and passes
 * the float to the listener given to setListener.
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
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class NumberEditDialog extends ScalableDialogFragment implements View.OnClickListener {
	/**
	 * The number being typed, kept as text so that partial input such as "-" or "3." can be shown.
	 * onCreateView replaces it with the argument value, which must not be null because the key
	 * handlers call methods on it.
	 */
	private String value = "";
	private NumberResultListener listener;
	private TextView displayView;
	
	public NumberEditDialog() {}

	public static NumberEditDialog newInstance(String title, String range, String value, boolean signed, boolean decimal) {
		NumberEditDialog fragment = new NumberEditDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("range", range);
		args.putString("value", value);
		args.putBoolean("sign", signed);
		args.putBoolean("dot", decimal);
		fragment.setArguments(args);
		return fragment;
	}
	
	// Builds the dialog's view from the arguments.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.number_edit_dialog, container, false);
	    // Arguments exist only when the dialog was made through newInstance, and the keys read
	    // here must match the keys it writes.
	    Bundle args = getArguments();
	    String title = args.getString("title");
	    String range = args.getString("range");
	    value = args.getString("value");
	    boolean signed = args.getBoolean("sign");
	    boolean decimal = args.getBoolean("dot");
		((TextView)view.findViewById(R.id.title)).setText(title);
		TextView rangeView = ((TextView)view.findViewById(R.id.range));
		rangeView.setText(range);
		if (range == null || range.isEmpty()) rangeView.setVisibility(View.GONE);
		displayView = (TextView)view.findViewById(R.id.value);
		View sign = view.findViewById(R.id.sign);
		View dot = view.findViewById(R.id.dot);
		sign.setOnClickListener(this);
		dot.setOnClickListener(this);
		view.findViewById(R.id.number0).setOnClickListener(this);
		view.findViewById(R.id.number1).setOnClickListener(this);
		view.findViewById(R.id.number2).setOnClickListener(this);
		view.findViewById(R.id.number3).setOnClickListener(this);
		view.findViewById(R.id.number4).setOnClickListener(this);
		view.findViewById(R.id.number5).setOnClickListener(this);
		view.findViewById(R.id.number6).setOnClickListener(this);
		view.findViewById(R.id.number7).setOnClickListener(this);
		view.findViewById(R.id.number8).setOnClickListener(this);
		view.findViewById(R.id.number9).setOnClickListener(this);
		view.findViewById(R.id.delete).setOnClickListener(this);
		view.findViewById(R.id.ok).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		
		displayView.setText(value);
		// INVISIBLE hides a key but keeps its space in the layout; only when both flags are off
		// are the keys removed with GONE.
		if (signed && decimal) {
			sign.setVisibility(View.VISIBLE);
			dot.setVisibility(View.VISIBLE);
		} else if (signed) {
			sign.setVisibility(View.VISIBLE);
			dot.setVisibility(View.INVISIBLE);
		} else if (decimal) {
			sign.setVisibility(View.INVISIBLE);
			dot.setVisibility(View.VISIBLE);
		} else {
			sign.setVisibility(View.GONE);
			view.findViewById(R.id.dot).setVisibility(View.GONE);
		}
		
		// The background is a blurred capture of the activity behind the dialog, taken through
		// BlurHelper.
		Activity activity = getActivity();
		Bitmap blurred = BlurHelper.captureBlurred(activity);
        view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blurred));
	    
	    return view;
	}

	/**
	 * Dismisses before calling back; with no listener set, the value is dropped.
	 */
	protected void notifyResult(float result) {
		dismiss();
		if (listener != null) listener.onValueSet(result);
	}
	
	public void setListener(NumberResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.ok:
			// Empty text is ignored. Text that Float.parseFloat rejects, such as "-" or "1.2.", is
			// ignored too, and the dialog stays open for more editing.
			if (!value.isEmpty()) {
				try {
					notifyResult(Float.parseFloat(value));
				} catch (NumberFormatException e) {}
			}
			break;
		case R.id.delete: deleteLastDigit(); break;
		case R.id.number0: appendDigit(0); break;
		case R.id.number1: appendDigit(1); break;
		case R.id.number2: appendDigit(2); break;
		case R.id.number3: appendDigit(3); break;
		case R.id.number4: appendDigit(4); break;
		case R.id.number5: appendDigit(5); break;
		case R.id.number6: appendDigit(6); break;
		case R.id.number7: appendDigit(7); break;
		case R.id.number8: appendDigit(8); break;
		case R.id.number9: appendDigit(9); break;
		case R.id.sign: toggleSign(); break;
		case R.id.dot:
			// Appends a dot on each press; the text is checked only when OK parses it.
			value += ".";
			displayView.setText(value);
			break;
		}
	}

	/**
	 * Adds or removes a leading minus, so "12" becomes "-12" and back again; empty text becomes
	 * "-".
	 */
	private void toggleSign() {
		if (value.length() > 0 && value.charAt(0) == '-') {
			value = value.substring(1);
		} else {
			value = "-" + value;
		}
		displayView.setText(value);
	}
	
	/**
	 * Removes the last character, whether it is a digit, dot or minus; empty text is left as it
	 * is.
	 */
	private void deleteLastDigit() {
		int length = value.length();
		if (length > 0) {
			value = value.substring(0, length - 1);
			displayView.setText(value);
		}
	}

	/**
	 * Concatenating the int appends its decimal digit, so "1." followed by 5 gives "1.5".
	 */
	private void appendDigit(int digit) {
		value += digit;
		displayView.setText(value);
	}
}
