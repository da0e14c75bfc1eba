/*
 * Event head brick with two labels and an image. The image is set to the run icon only for
 * WhenRunClicked data. bindData shows the image only while the bound syntax is null and hides it
 * otherwise.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.a.b.a.b.a.events.WhenRunClicked;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 *
 * 有圖式程式積木
 *
 */
public final class WhenEventsBrickViewWithImage extends WhenEventsBrickView {
	private ImageView imageView;
	/**
	 * Two labels, which shadow the parent's array and back the bind and inflate overrides here.
	 */
	private TextView[] labels = new TextView[2];

	public WhenEventsBrickViewWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static WhenEventsBrickViewWithImage createWithImage(LayoutInflater inflater,
			ViewGroup parent, Brick data) {
		WhenEventsBrickViewWithImage whenEvent = (WhenEventsBrickViewWithImage) inflater
				.inflate(R.layout.block_when_events_image, parent, false);
		whenEvent.initLabels(inflater, data);
		return whenEvent;
	}

	private void initLabels(LayoutInflater inflater, Brick data) {
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		// The labels and the image must be looked up before bindData runs, because bindData reads
		// imageView.
		imageView = (ImageView) findViewById(R.id.image);
		if (data instanceof WhenRunClicked) {
			imageView.setImageResource(R.drawable.ic_button_run);
		}
		setupView(data);
		bindData((ScriptSyntax) null);
	}

	@Override
	public void bindData(ScriptSyntax block) {
		bindTexts(block, labels);
		// A null block, as passed during initLabels, keeps the image visible; a non-null block
		// hides it with GONE so it takes no space.
		imageView.setVisibility(block == null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

}
