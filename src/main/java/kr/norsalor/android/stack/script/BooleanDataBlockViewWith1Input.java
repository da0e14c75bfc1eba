/*
 * Boolean block with one boolean input slot between two labels, built for NotBlock bricks. create
 * inflates the layout and runs bindViews. bindViews builds the slot, records the two labels and
 * inserts the slot into the block row, then repeats the parent's order: setupView, onBlockChanged,
 * bindData(null).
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
import org.a.b.a.blocks.NotBlock;

public final class BooleanDataBlockViewWith1Input extends BooleanDataBlockView implements DropTargetFinder {

	private TextView[] labels = new TextView[2];

	public BooleanDataBlockViewWith1Input(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reserves one sub-block position before bindViews fills position 0.
		allocateSubBlocks(1);
	}
	
	private void bindViews(LayoutInflater inflater, Brick brick) {
		LinearLayout blockLayout = (LinearLayout) findViewById(R.id.block);
		BooleanDataInputView view1 = null;
		// Only a brick that is both a BaseBlock and a NotBlock gets a slot; any other brick leaves
		// sub-block 0 empty and the row unchanged.
		if (brick instanceof BaseBlock && brick instanceof NotBlock) {
			int input = 0;
			view1 = BooleanDataInputView.create(inflater, blockLayout, input, brick);
		}
		this.labels[0] = (TextView) findViewById(R.id.label1);
		this.labels[1] = (TextView) findViewById(R.id.label2);
		if (view1 != null) {
			int input = 0;
			setSubBlock(input, view1);
			// Index 1 places the slot right after the row's first child.
			blockLayout.addView(view1, 1);
		}
		setupView(brick);
		onBlockChanged();
		bindData(null);
	}
	
	public static BooleanDataBlockViewWith1Input create(LayoutInflater inflater, ViewGroup parent, Brick brick){
		BooleanDataBlockViewWith1Input view = (BooleanDataBlockViewWith1Input) inflater.inflate(R.layout.block_boolean_1input, parent, false);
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
