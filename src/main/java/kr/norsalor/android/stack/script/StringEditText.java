/*
 * Shows a Brick child's string value as tappable text. A tap opens a StringEditDialog with an
 * optional label and the current text. The entered result is written back into the StringValue,
 * displayed, and reported to an optional StringValueListener. bindData runs through create, before
 * any tap, so the data handler and label resource are already set.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.StringValue;
import org.prisarex.core.Value;

public final class StringEditText extends BlockTextView implements
		View.OnClickListener, StringResultListener {
	public static final StringEditText create(LayoutInflater inflater,
			ViewGroup parent, int index, Brick data, int labelr) {
		StringEditText stringEdit = (StringEditText) inflater.inflate(
				R.layout.block_string_edittext, parent, false);
		stringEdit.bindData(index, data, labelr);
		return stringEdit;
	}

	/**
	 * String resource id for the dialog title; 0 means no label, and the dialog then gets an empty
	 * string.
	 */
	private int labelResId;

	private StringValueListener valueChangedListener;

	public StringEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindData(int index, Brick data, int labelr) {
		Value value = data.getChild(index);
		setDataHandlerAndText(value);
		setOnClickListener(this);
		setupView(data);
		this.labelResId = labelr;
	}

	@Override
	public void onValueEntered(String value) {
		Value handler = getDataHandler();
		// An entry is ignored unless the bound value is a StringValue; the text and the listener
		// are updated only after the model value has changed.
		if (handler instanceof StringValue) {
			((StringValue) handler).setValue(value);
			setText(value);
			if (valueChangedListener != null) {
				valueChangedListener.onValueChanged(value);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		// Only a FragmentActivity context can host the dialog; with any other context a tap does
		// nothing.
		if (context instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			// The "DIALOG" tag check keeps a second tap from opening another dialog while one is
			// showing.
			if (fm.findFragmentByTag("DIALOG") == null) {
				StringEditDialog dialog = StringEditDialog.newInstance(
						(labelResId == 0 ? "" : context.getString(labelResId)),
						getString());
				dialog.setListener(this);
				dialog.show(fm, "DIALOG");
			}
		}
	}

	public void setOnValueChangedListener(StringValueListener listener) {
		this.valueChangedListener = listener;
	}
}
