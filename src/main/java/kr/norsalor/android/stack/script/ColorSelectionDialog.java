/*
 * Dialog fragment that lays palette colors out over a grid of table cells. Each filled cell is
 * tinted and wired to a ColorClickListener; onColorChosen then dismisses the dialog and notifies
 * the optional listener. The close button dismisses without a choice. The root background is a
 * blurred capture of the host activity.
 */
package kr.norsalor.android.stack.script;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class ColorSelectionDialog extends ScalableDialogFragment
	implements View.OnClickListener
{
    /**
     * May stay null, in which case choosing a color only dismisses the dialog.
     */
    private ColorSelectedListener colorListener;

    /**
     * Callers use newInstance; the fragment manager re-creates it through this constructor.
     */
    public ColorSelectionDialog()
    {
    }

    public static ColorSelectionDialog newInstance()
    {
	return new ColorSelectionDialog();
    }

    void onColorChosen(int color)
    {
	// The dialog is dismissed before the listener runs.
	dismiss();
	if (colorListener != null)
	{
	    colorListener.onColorSelected(color);
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState)
    {
	View v = inflater.inflate(R.layout.color_selection_dialog, container,
		false);
	TableLayout container1 = (TableLayout) v.findViewById(R.id.colors);
	int childCount = container1.getChildCount();
	int index = 0;
	// Cells are filled row by row, left to right, in palette order; leftover cells are hidden, and
	// palette colors beyond the cell count get no cell. With 3 rows of 4 cells and 10 colors, the
	// last two cells of the third row are hidden.
	int[] colors = BlockLayoutUtils.getPalette();
	int bColor;
	int i = 0, ii = colors.length;
	for (i = 0; i < childCount; i++)
	{
	    TableRow row = (TableRow) container1.getChildAt(i);
	    int j = 0, jj = row.getChildCount();
	    for (j = 0; j < jj; j++)
	    {
		View view = row.getChildAt(j);
		if (index < ii)
		{
		    bColor = colors[index++];
		    // ORing in 0xFF000000 forces full alpha on the swatch, while the click listener still
		    // receives the unmodified palette value.
		    view.getBackground().setColorFilter(
			    new PorterDuffColorFilter((bColor | 0xFF000000),
				    PorterDuff.Mode.SRC_ATOP));
		    view.setOnClickListener(new ColorClickListener(this, bColor));
		} else
		{
		    view.setVisibility(View.GONE);
		}
	    }
	}
	v.findViewById(R.id.close).setOnClickListener(this);
	v.findViewById(R.id.background)
		.getBackground()
		.setColorFilter(
			new PorterDuffColorFilter(0xffeeeeee, PorterDuff.Mode.SRC_ATOP));

	Activity activity = getActivity();

	// The blurred snapshot becomes the root view's background.
	Bitmap bitmap = BlurHelper.captureBlurred(activity);
	v.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
		bitmap));

	return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	// The style is set in onCreate so that it applies before the dialog is created.
	setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
    }

    public void setOnColorSelectedListener(ColorSelectedListener listener)
    {
	colorListener = listener;
    }

    @Override
    public void onClick(View v)
    {
	switch (v.getId())
	{
	case R.id.close:
	    dismiss();
	    break;
	}
    }
}
