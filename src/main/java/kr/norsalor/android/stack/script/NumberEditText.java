/*
 * A tappable number field bound to one brick input value. bindData takes its entry rules from the
 * value's type. A FloatValue gives flags for decimals and negatives, a range message and optional
 * integer choices. IndexedValues gives string choices. A tap opens a free-entry dialog when there
 * are no choice labels, and a selection dialog otherwise. The dialog's callback, onValueSet or
 * onSelect, writes the result into the value, shows its description and notifies the optional
 * listener.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.prisarex.core.Brick;
import org.prisarex.core.IndexedValues;
import org.prisarex.core.FloatValue;
import org.prisarex.core.IntValue;
import org.prisarex.core.Value;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.FloatFormat;

public final class NumberEditText extends BlockTextView implements View.OnClickListener,
	NumberResultListener, NumberSelectionListener {

	/**
	 * A value of 0 gives the dialogs an empty title instead of a formatted one.
	 */
	private int titleResId;
	/**
	 * Stays false unless the FloatValue has a minimum below zero. IndexedValues also leaves it
	 * false.
	 */
	private boolean allowsNegative;
	private boolean allowsDecimal;
	/**
	 * Set only for FloatValue inputs. onSelect uses it to turn an index into a number.
	 */
	private int[] choices;
	/**
	 * A non-null value makes a tap open the selection dialog instead of the free-entry dialog.
	 */
	private String[] choiceLabels;
	private NumberValueListener valueChangedListener;
	/**
	 * Stays empty unless both a minimum and a maximum are set.
	 */
	private String rangeMessage = "";

	public NumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static NumberEditText create(
			LayoutInflater inflater,
			ViewGroup parent,
			int index,
			Brick brick,
			int titleResId,
			int[] choices) {
		NumberEditText view =
			(NumberEditText) inflater.inflate(R.layout.block_number_edittext, parent, false);
		view.bindData(index, brick, titleResId, choices);
		return view;
	}

	private void bindData(int index, Brick brick, int titleResId, int[] choices) {
		Value dataHandler = brick.getInput(index);

		setDataHandlerAndText(dataHandler);
        // Taps are wired only when the brick is both visible and enabled.
        if (brick.isVisible() && brick.isEnabled()) {
            this.setOnClickListener(this);
        }

        setupView(brick);
        this.titleResId = titleResId;

        // In verbose mode the choices are dropped, so a FloatValue input opens the free-entry
        // dialog. Choice labels from IndexedValues are unaffected.
        if (BrickViewFactory.isVerbose()) {
        	choices = null;
        }

        if (dataHandler instanceof FloatValue) {
        	// IntValue also passes the FloatValue check; this line keeps it to whole numbers.
        	allowsDecimal = !(dataHandler instanceof IntValue);
			FloatValue floatHandler = (FloatValue) dataHandler;
        	if (floatHandler.isMinSet()) {
				// For example, a minimum of -10 allows negatives and a minimum of 0 does not. The
				// range message is built only when a minimum is set, so a maximum alone adds no
				// message.
				allowsNegative = floatHandler.getMin() < 0;
				if (floatHandler.isMaxSet()) {
					rangeMessage = getContext().getString(
							R.string.message_range,
							FloatFormat.formatFloat(floatHandler.getMin()),
							FloatFormat.formatFloat(floatHandler.getMax()));
				}
        	}

        	this.choices = choices;

        	if (choices != null) {
        		// For example, choices {1, 2, 5} give the labels "1", "2", "5", and those labels
        		// send taps to the selection dialog.
        		int count = choices.length;
        		String[] labels = new String[count];
        		for (int i = 0; i < count; i++) {
        			labels[i] = Integer.toString(choices[i]);
        		}
        		choiceLabels = labels;
        	}
        } else if (dataHandler instanceof IndexedValues) {
        	allowsDecimal = false;
        	allowsNegative = false;
            // The choices field stays null for this type. onSelect passes the index straight to
            // setSelectedIndex without checking its range.
            choiceLabels = ((IndexedValues) dataHandler).getStringValues();
        }
	}

	@Override
	public void onValueSet(float value) {
		Value handler = getDataHandler();
		if (handler instanceof FloatValue) {
			FloatValue floatHandler = (FloatValue) handler;
			floatHandler.setValue(value);
			setText(floatHandler.describe());
			if(valueChangedListener != null) {
				valueChangedListener.onValueChanged(value);
			}
		}
	}

	@Override
	public void onSelect(int index) {
		Value handler = getDataHandler();

        if (handler instanceof FloatValue) {
    		if (choices != null) {
                if (index >= 0 && index < choices.length) {
                	FloatValue floatHandler = (FloatValue) handler;
                	floatHandler.setValue(choices[index]);
    				setText(floatHandler.describe());
        			if(valueChangedListener != null) {
        				valueChangedListener.onValueChanged(choices[index]);
        			}
                }
    		}
        } else if(handler instanceof IndexedValues) {
			IndexedValues stringHandler = (IndexedValues) handler;
            stringHandler.setSelectedIndex(index);
            setText(stringHandler.describe());
			if(valueChangedListener != null) {
				// The listener receives the selection's float form, not the index.
				valueChangedListener.onValueChanged(stringHandler.getFloatValue());
			}
        }
	}

	@Override
	public void onClick(View view) {
		Context context = getContext();
		if (context instanceof FragmentActivity) {
			FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
			// Opens nothing while fragmentManager.findFragmentByTag("DIALOG") returns non-null, and
			// both dialogs below are shown with that same tag. A context that is not a
			// FragmentActivity opens nothing either.
			if (fragmentManager.findFragmentByTag("DIALOG") == null) {
				if (choiceLabels == null) {
					NumberEditDialog dialog = NumberEditDialog.newInstance(
							(titleResId == 0) ? "" : context.getString(R.string.title_edit_dialog,
							context.getString(titleResId)),
                        	rangeMessage,
                        	getString(),
                        	allowsNegative,
                        	allowsDecimal);
					dialog.setListener(this);
					dialog.show(fragmentManager, "DIALOG");
				} else {
					NumberSelectionDialog dialog = NumberSelectionDialog.newInstance(
							(titleResId == 0) ? "" :
								context.getString(R.string.title_choose_dialog,
								context.getString(titleResId)),
							choiceLabels);
					dialog.setListener(this);
					dialog.show(fragmentManager, "DIALOG");
				}
			}
		}
	}

	public void setOnValueChangedListener(NumberValueListener listener) {
		this.valueChangedListener = listener;
	}

}
