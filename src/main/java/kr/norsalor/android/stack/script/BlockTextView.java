/*
 * Base view for a block's text field. After inflation it finds the child views with ids text and
 * highlight, keeps the Value it displays, and shows or hides the highlight during drags. Text
 * getters and setters skip quietly when the text view is missing.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public abstract class BlockTextView extends RelativeLayout{
	private Value dataHandler;
	private TextView textView;
	private View highlightView;

	protected BlockTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setHapticFeedbackEnabled(false);
	}

	protected Value getDataHandler() {
		return dataHandler;
	}

	protected String getString() {
		return getText().toString();
	}

	/**
	 * Never returns null: a missing text view or null text yields an empty string.
	 */
	protected CharSequence getText() {
		CharSequence text = (this.textView != null) ? this.textView.getText() : null;
		if (text == null) text = "";
		return text;
	}

	void hideHighlight() {
		if (highlightView != null) highlightView.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		this.textView = (TextView) findViewById(R.id.text);
		this.highlightView = findViewById(R.id.highlight);
	}

	protected void setDataHandler(Value dataHandler) {
		this.dataHandler = dataHandler;
	}

	/**
	 * The text comes from the value's describe() and is left unchanged when the value is null.
	 */
	protected void setDataHandlerAndText(Value dataHandler) {
		this.dataHandler = dataHandler;
		if (dataHandler != null) {
			setText(dataHandler.describe());
		}
	}

	protected void setText(CharSequence text) {
		if (this.textView != null) this.textView.setText(text);
	}

	/**
	 * Tags the view with its brick and disables the text for a disabled brick; relies on the text
	 * view found in onFinishInflate.
	 */
	protected void setupView(Brick brick) {
		setTag(brick);
		if (!brick.isEnabled()) {
			textView.setEnabled(false);
		}
	}

	/**
	 * The wrapper hands mListener the block view rather than this view.
	 */
	void setBlockLongClickListener(OnLongClickListener mListener, final BlockView blockView) {
		this.setOnLongClickListener(new BlockLongClickListener(this, mListener, blockView));
	}

	void showHighlight() {
		if (highlightView != null) {
			highlightView.setVisibility(View.VISIBLE);
		}
	}
}
