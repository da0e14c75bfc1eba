/*
 * Color value editor for a brick input. setupColor binds the brick's child value and paints the
 * swatch. A tap opens a ColorSelectionDialog, and the chosen color is written back into the
 * RgbColor, repainted and passed on to an optional ValueListener.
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
import org.prisarex.core.RgbColor;
import org.prisarex.core.Value;

public final class ColorEditText extends BlockTextView implements View.OnClickListener, ColorSelectedListener {
	private View colorView;
	private ValueListener colorListener;

	public ColorEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static final ColorEditText create(LayoutInflater inflater, ViewGroup parent, int index, Brick block) {
		final ColorEditText colorEdit = (ColorEditText) inflater.inflate(R.layout.block_color_edittext,
				parent, false);
		colorEdit.setupColor(index, block);
		return colorEdit;
	}

	private void setupColor(int index, Brick block) {
		// colorView must already be set here, and onFinishInflate finds it during inflation,
		// before create calls this method.
		final Value dataHandler = block.getChild(index);
		setDataHandler(dataHandler);
		if (dataHandler instanceof RgbColor) {
			final RgbColor rgbColor = (RgbColor) dataHandler;
			// OR-ing in 0xFF000000 forces a full alpha byte; for example, packed 0x123456 is drawn
			// as opaque 0xFF123456.
			colorView.setBackgroundColor(0xFF000000 | rgbColor.toPacked());
		}
		// Hidden or disabled bricks get no click listener, so their color cannot be changed from
		// here.
		if (block.isVisible() && block.isEnabled()) {
			setOnClickListener(this);
		}
		setupView(block);
	}

	@Override
	public void onColorSelected(int color) {
		final Value value = getDataHandler();
		// Values other than RgbColor are left unchanged, and no listener fires for them.
		if (value instanceof RgbColor) {
			((RgbColor) value).setRgb(color);
			colorView.setBackgroundColor(0xFF000000 | color);
			if (colorListener != null) {
				colorListener.onValueChanged(color);
			}
		}
	}

	@Override
	public void onClick(View v) {
		final Context context = getContext();
		if (context instanceof FragmentActivity) {
			final FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			// Checking for the DIALOG tag stops repeated taps from opening a second dialog.
			if (fm.findFragmentByTag("DIALOG") == null) {
				final ColorSelectionDialog dialog = ColorSelectionDialog.newInstance();
				dialog.setOnColorSelectedListener(this);
				dialog.show(fm, "DIALOG");
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Set here rather than in create so that setupColor can already paint it.
		colorView = findViewById(R.id.color);
	}

	public void setOnColorChangedListener(ValueListener listener) {
		colorListener = listener;
	}
}
