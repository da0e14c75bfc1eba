/*
 * Event head brick with two inputs. For WhenObjectEvent data it adds a string-list slot for child
 * 0 and a number slot for child 1, titled with title_oid, among three labels. The constructor
 * reserves two sub-blocks; other data types get only the labels.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenObjectEvent;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class WhenEventsBrickViewWith2Inputs extends WhenEventsBrickView {
	/**
	 * Three labels, shadowing the parent's array; the bind and inflate overrides here use this
	 * one.
	 */
	private TextView[] labels = new TextView[3];

	public WhenEventsBrickViewWith2Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		allocateSubBlocks(2);
	}

	private void initLabels(LayoutInflater inflater, Brick data) {
		final LinearLayout layout = (LinearLayout) findViewById(R.id.block);
		StringListInputView input1 = null;
		NumberDataInputView input2 = null;
		if (data instanceof WhenObjectEvent) {
			input1 = StringListInputView.create(inflater, layout, 0,
					data);
			input2 = NumberDataInputView.create(inflater, layout, 1,
					data, R.string.title_oid);
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		labels[2] = (TextView) findViewById(R.id.label3);
		// Both slots are added together or not at all. input1 is inserted at index 1 first, so
		// index 3 for input2 already counts that insertion; for example children A B C become A
		// input1 B input2 C.
		if (input1 != null && input2 != null) {
			setSubBlock(0, input1);
			setSubBlock(1, input2);
			layout.addView(input1, 1);
			layout.addView(input2, 3);
		}
		setupView(data);
		bindData((ScriptSyntax) null);
	}

	public static WhenEventsBrickViewWith2Inputs createWith2Inputs(LayoutInflater inflater,
			ViewGroup parent, Brick data) {
		WhenEventsBrickViewWith2Inputs whenEvent = (WhenEventsBrickViewWith2Inputs) inflater
				.inflate(R.layout.block_when_events_2inputs, parent, false);
		whenEvent.initLabels(inflater, data);
		return whenEvent;
	}

	@Override
	public void bindData(ScriptSyntax block) {
		bindTexts(block, labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

}
