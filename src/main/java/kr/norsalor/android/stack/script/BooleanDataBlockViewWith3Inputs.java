/*
 * Boolean block for a CompareBlock, placing three inputs between four labels. bindViews creates
 * the inputs for brick inputs 0, 1 and 2 and registers them as sub-blocks in that order. It then
 * inserts them into the row and runs setupView, onBlockChanged and bindData(null).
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
import org.a.b.a.blocks.BaseBlock;
import org.a.b.a.blocks.CompareBlock;

public final class BooleanDataBlockViewWith3Inputs extends BooleanDataBlockView implements DropTargetFinder {
	
	private TextView[] labels = new TextView[4];

	public BooleanDataBlockViewWith3Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		allocateSubBlocks(3);
	}
	
	private void bindViews(LayoutInflater inflater, Brick brick) {
		LinearLayout blockLayout = (LinearLayout) findViewById(R.id.block);
		StringDataInputView view1 = null;
		StringListInputViewWithoutArrow view2 = null;
		StringDataInputView view3 = null;
		if (brick instanceof BaseBlock) {
			if (brick instanceof CompareBlock) {
				int index = 0;
				// Inputs 0 and 2 are string fields that share the title_text_number string; input
				// 1 uses the list variant without an arrow.
				view1 = StringDataInputView.create(inflater, blockLayout, index++, brick, R.string.title_text_number);
				view2 = StringListInputViewWithoutArrow.createWithoutArrow(inflater, blockLayout, index++, brick);
				view3 = StringDataInputView.create(inflater, blockLayout, index++, brick, R.string.title_text_number);
			}
		}
		this.labels[0] = (TextView) findViewById(R.id.label1);
		this.labels[1] = (TextView) findViewById(R.id.label2);
		this.labels[2] = (TextView) findViewById(R.id.label3);
		this.labels[3] = (TextView) findViewById(R.id.label4);
		// Nothing is inserted unless all three inputs were built, which happens only for a
		// CompareBlock.
		if (view1 != null && view2 != null && view3 != null) {
			int index = 0;
			setSubBlock(index++, view1);
			setSubBlock(index++, view2);
			setSubBlock(index++, view3);
			// inputs go right after the first, second and third label
			blockLayout.addView(view1, 1);
			// Trace from the four labels. Adding at index 1 gives l1 v1 l2 l3 l4, then index 3
			// gives l1 v1 l2 v2 l3 l4, then index 5 gives l1 v1 l2 v2 l3 v3 l4. Each index assumes
			// the earlier insertions are done.
			blockLayout.addView(view2, 3);
			blockLayout.addView(view3, 5);
		}
		setupView(brick);
		onBlockChanged();
		bindData(null);
	}
	
	public static BooleanDataBlockViewWith3Inputs create(LayoutInflater inflater, ViewGroup parent, Brick brick){
		BooleanDataBlockViewWith3Inputs view = (BooleanDataBlockViewWith3Inputs) inflater.inflate(R.layout.block_boolean_3inputs, parent, false);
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
