/*
 * Boolean block with two boolean input slots and three labels, for AndBlock and OrBlock bricks.
 * bindViews builds slots for inputs 0 and 1, stores them as sub-blocks and inserts them between
 * the labels. It then runs setupView, onBlockChanged and bindData(null), so the padding is
 * computed with the slots already in place.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.a.b.a.blocks.AndBlock;
import org.a.b.a.blocks.BaseBlock;
import org.a.b.a.blocks.OrBlock;

public final class BooleanDataBlockViewWith2Inputs extends BooleanDataBlockView implements DropTargetFinder {
	
	private TextView[] labels = new TextView[3];

	public BooleanDataBlockViewWith2Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		allocateSubBlocks(2);
	}
	
	private void bindViews(LayoutInflater inflater, Brick brick) {
		LinearLayout blockLayout = (LinearLayout) findViewById(R.id.block);
		BooleanDataInputView view1 = null;
		BooleanDataInputView view2 = null;
		if (brick instanceof BaseBlock) {
			// Both branches build the same pair of slots; they differ only in which brick type is
			// accepted.
			if (brick instanceof AndBlock) {
				int index = 0;
				view1 = BooleanDataInputView.create(inflater, blockLayout, index++, brick);
				view2 = BooleanDataInputView.create(inflater, blockLayout, index++, brick);
			} else if (brick instanceof OrBlock) {
				int index = 0;
				view1 = BooleanDataInputView.create(inflater, blockLayout, index++, brick);
				view2 = BooleanDataInputView.create(inflater, blockLayout, index++, brick);
			}
		}
		this.labels[0] = (TextView) findViewById(R.id.label1);
		this.labels[1] = (TextView) findViewById(R.id.label2);
		this.labels[2] = (TextView) findViewById(R.id.label3);
		// The slots are added only as a pair, so for any other brick neither is inserted.
		if (view1 != null && view2 != null) {
			int index = 0;
			setSubBlock(index++, view1);
			setSubBlock(index++, view2);
			// inputs go right after the first and second label
			blockLayout.addView(view1, 1);
			// Order matters here. After view1 goes to index 1, the row is label1, view1, label2,
			// label3, so index 3 falls after label2. Inserting view2 first would have put it after
			// label3.
			blockLayout.addView(view2, 3);
		}
		setupView(brick);
		onBlockChanged();
		bindData(null);
	}
	
	public static BooleanDataBlockViewWith2Inputs create(LayoutInflater inflater, ViewGroup parent, Brick brick){
		BooleanDataBlockViewWith2Inputs view = (BooleanDataBlockViewWith2Inputs) inflater.inflate(R.layout.block_boolean_2inputs, parent, false);
		view.bindViews(inflater, brick);
		return view;
	}

	@Override
	public void bindData(ScriptSyntax syntax) {
		bindTexts(syntax, this.labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

}
