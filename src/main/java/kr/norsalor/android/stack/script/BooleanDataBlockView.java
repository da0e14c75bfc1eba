/*
 * Base view for boolean-shaped script blocks, inflated from a layout and bound to a Brick. inflate
 * finds the single label, then calls setupView, onBlockChanged and bindData(null) in that order.
 * bindData and inflateContent pass the label array to the parent's text helpers, and subclasses
 * reuse this pattern with their own larger arrays. While a drag hovers, the outer background
 * changes, and onBlockChanged sets the horizontal padding from what sits at each edge of the
 * block.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;

public class BooleanDataBlockView extends DropTargetBlockView {
	
	/**
	 * Holds the single label of the plain block. Subclasses keep their own arrays and override the
	 * methods that read this one.
	 */
	private TextView[] labels = new TextView[1];
	
	public BooleanDataBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public static BooleanDataBlockView inflate(LayoutInflater inflater, ViewGroup parent, Brick brick){
		BooleanDataBlockView view = (BooleanDataBlockView) inflater.inflate(R.layout.block_boolean, parent, false);
		view.bindViews(inflater, brick);
		return view;
	}

	private void bindViews(LayoutInflater inflater, Brick brick) {
		this.labels[0] = (TextView) findViewById(R.id.label);
		setupView(brick);
		onBlockChanged();
		bindData(null);
	}

	@Override
	public void bindData(ScriptSyntax syntax) {
		bindTexts(syntax, this.labels);
	}
	
	@Override
	protected void setDragHovered(boolean hovered) {
		LinearLayout outerBlockLayout = getBlockLayout();
		if (outerBlockLayout != null) {
			if (hovered) {
				outerBlockLayout.setBackgroundResource(R.drawable.bg_block_boolean);
			} else {
				outerBlockLayout.setBackgroundResource(R.drawable.bg_block_boolean_inside);
			}
			// The background is set before captureBlockBackground, so that call sees the drawable
			// just chosen for the hover state.
			captureBlockBackground();
			applyVisualState(0);
		}
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
	
	@Override
	protected void onBlockChanged() {
		LinearLayout blockLayout = getBlockLayout();
		if (blockLayout == null) return;
		int count = blockLayout.getChildCount();
		
		// The first and last visible children decide the left and right padding, and GONE or
		// INVISIBLE children are skipped from each end. With only one visible child, both edges
		// are judged by it; with none, both sides fall back to labelSpacing.
		View first = null;
		for(int i = 0; i < count; i++) {
			View viewToCheck = blockLayout.getChildAt(i);
			int visibility = viewToCheck.getVisibility();
			if (visibility == View.VISIBLE) {
				first = viewToCheck;
				break;
			}
		}
		View second = null;
		for(int i = count-1; i >= 0; i--) {
			View viewToCheck = blockLayout.getChildAt(i);
			int visibility = viewToCheck.getVisibility();
			if (visibility == View.VISIBLE) {
				second = viewToCheck;
				break;
			}
		}

		View primaryInputView = first;
		// A slot shows either its edit button or a nested data block, so the padding follows
		// whichever is visible. If neither is present the view is null, and null fails the
		// instanceof checks below, giving labelSpacing.
		if (primaryInputView != null && primaryInputView instanceof BlockSlot) {
			BlockSlot slot = (BlockSlot) primaryInputView;
			View editButton = slot.getEditButton();
			if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
				primaryInputView= editButton;
			} else {
				primaryInputView= slot.getDataBlockView();
			}
		}
		View secondInputView = second;
		if (secondInputView != null && secondInputView instanceof BlockSlot) {
			BlockSlot slot = (BlockSlot) secondInputView;
			View editButton = slot.getEditButton();
			if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
				secondInputView= editButton;
			} else {
				secondInputView= slot.getDataBlockView();
			}
		}
		
		int top = blockLayout.getPaddingTop();
		int bottom = blockLayout.getPaddingBottom();

		// Boolean content at an edge gets depthIndent instead of labelSpacing. For example, a last
		// slot holding a nested BooleanDataBlockView gets depthIndent as right padding, while a
		// trailing text label gets labelSpacing.
		int left = Workspace.labelSpacing;
		if (primaryInputView instanceof BooleanEditText || primaryInputView instanceof BooleanDataBlockView) {
			left = Workspace.depthIndent;
		}
		
		int right = Workspace.labelSpacing;
		if (secondInputView instanceof BooleanEditText || secondInputView instanceof BooleanDataBlockView) {
			right = Workspace.depthIndent;
		}
		
		blockLayout.setPadding(left, top, right, bottom);
	}

}
