/*
 * An operator brick view that shows a plus or minus image for add and subtract bricks. With no
 * script data, its label shows the brick's index. When data is bound, the labels show texts from
 * bindTexts and the image is hidden.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.prisarex.core.Brick;
import org.a.b.a.blocks.AddBlock;
import org.a.b.a.blocks.IndexedBlock;
import org.a.b.a.blocks.SubtractBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

import kr.norsalor.android.stack.mini.school.R;

public final class OperatorsBrickViewWithImage extends BrickView {

	// Views
	private TextView[] labels = new TextView[1];
	private ImageView image;

	public OperatorsBrickViewWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static OperatorsBrickViewWithImage create(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		OperatorsBrickViewWithImage view =
				(OperatorsBrickViewWithImage) inflater.inflate(R.layout.block_brick_operators, parent, false);
		view.bindView(inflater, brick);
		return view;
	}

	private void bindView(LayoutInflater inflater, Brick brick) {
		labels[0] = (TextView) this.findViewById(R.id.label);
		image = (ImageView) this.findViewById(R.id.image);
		// Only AddBlock and SubtractBlock get an image here. Other brick types keep the layout's
		// default image.
		if(brick instanceof IndexedBlock) {
			if (brick instanceof AddBlock) {
				image.setImageResource(R.drawable.ic_block_plus);

			} else if (brick instanceof SubtractBlock) {
				image.setImageResource(R.drawable.ic_block_minus);
			}
		}
		setupView(brick);
		bindData(null);
	}

	@Override
	public void bindData(ScriptSyntax data) {
		if (data == null) {
			// The brick is read back from the view's tag.
			Brick brick = (Brick) getTag();
			if(brick instanceof IndexedBlock) {
				int index = ((IndexedBlock) brick).getIndex();
				// For example, an index of 3 shows "3". A non-indexed brick leaves the label as it
				// was.
				labels[0].setText(index + "");
				labels[0].setVisibility(View.VISIBLE);
			}
		} else {
			bindTexts(data, labels);
		}
		// The image is visible only while no data is bound.
		image.setVisibility((data == null) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

}
