/*
 * A dialog that shows a grid of buttons labelled from a string array and reports which one was
 * pressed, by its index. newInstance stores the title and labels. onCreateView fills the table and
 * gives each labelled button a NumberSelectionClickListener, which calls notifySelected. The close
 * button dismisses the dialog without any callback.
 */
package kr.norsalor.android.stack.script;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public class NumberSelectionDialog extends ScalableDialogFragment implements View.OnClickListener {

	private NumberSelectionListener listener;

	public NumberSelectionDialog() {
	}
	
	public static NumberSelectionDialog newInstance(String title, String[] labels) {
		NumberSelectionDialog fragment = new NumberSelectionDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putStringArray("labels", labels);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Dismisses first, then passes the index to the listener if one is set.
	 */
	void notifySelected(int which) {
		dismiss();
		if (listener != null) listener.onSelect(which);
	}
	
	// Builds the dialog's view; labels are laid into the table's buttons row by row.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.number_selection_dialog, container, false);
	    Bundle args = getArguments();
	    String title = args.getString("title");
	    String[] labels = args.getStringArray("labels");

		((TextView)view.findViewById(R.id.title)).setText(title);
		
		// Labels fill the buttons row by row, left to right, with cont as the running index. With
		// two rows of three buttons and four labels, the first row takes labels 0 to 2 and the
		// second row's first button takes label 3; the other two buttons keep their layout text
		// and get no listener. Labels beyond the number of buttons are dropped. Every row must be
		// a TableRow and every cell a Button, or the casts fail.
		if (labels != null) {
			TableLayout table = (TableLayout)view.findViewById(R.id.numbers);
			int rowCount = table.getChildCount();
			int cont = 0;
			int labelCount = labels.length;
			for (int i = 0; i < rowCount; i++) {
				TableRow row = (TableRow)table.getChildAt(i);
				int cellCount = row.getChildCount();
				for (int cell = 0; cell < cellCount; cell++) {
					Button button = (Button)row.getChildAt(cell);
					if (cont < labelCount) {
						button.setText(labels[cont]);
						button.setOnClickListener(new NumberSelectionClickListener(this, cont));
						cont++;
					}
				}
			}
		}
		view.findViewById(R.id.close).setOnClickListener(this);
		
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
	
	public void setListener(NumberSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close: dismiss(); break;
		}
	}
}
