/*
 * Boolean block with two labels and an optional icon that can sway. For a FindHandBlock, bindViews
 * sets a hand icon and a looping rotation. bindData(null) shows the icon and starts that rotation
 * through onBegin, while binding real syntax stops the rotation and hides the icon. Bricks without
 * an icon keep the image hidden.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.obverel.script.model.brick.core.sensor.FindHandBlock;
import org.obverel.script.model.brick.core.sensor.SensorBlock;

public final class BooleanDataBlockViewWithImage extends BooleanDataBlockView implements ScriptLifecycle {
	
	private ImageView imageView;
	/**
	 * Stays 0 for any brick other than FindHandBlock, and bindData treats 0 as no image.
	 */
	private int imageResource;
	private Animation animation;

	public BooleanDataBlockViewWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void bindViews(LayoutInflater inflater, Brick brick) {
		if (brick instanceof SensorBlock) {
			if (brick instanceof FindHandBlock) {
				this.imageResource = R.drawable.ic_block_hand_white;
				// Swings between -15 and 15 degrees around the view's center, 500 ms per sweep,
				// reversing forever at a linear pace.
				this.animation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(500);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setRepeatMode(Animation.REVERSE );
				animation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
			}
		}
		this.labels[0] = (TextView) findViewById(R.id.label1);
		this.labels[1] = (TextView) findViewById(R.id.label2);
		this.imageView = (ImageView) findViewById(R.id.image);
		if (this.imageResource != 0) {
			this.imageView.setImageResource(imageResource);
		}
		setupView(brick);
		onBlockChanged();
		bindData(null);
	}
	
	public static BooleanDataBlockViewWithImage create(LayoutInflater inflater, ViewGroup parent, Brick brick){
		BooleanDataBlockViewWithImage view = (BooleanDataBlockViewWithImage) inflater.inflate(R.layout.block_boolean_image, parent, false);
		view.bindViews(inflater, brick);
		return view;
	}
	
	/**
	 * Initialised during construction, before create calls bindViews, even though it is declared
	 * below bindViews. It is separate from the parent's one-label array.
	 */
	private TextView[] labels = new TextView[2];

	@Override
	public void bindData(ScriptSyntax syntax) {
		bindTexts(syntax, this.labels);
		if (syntax == null) {
			if (this.imageResource == 0) {
				this.imageView.setVisibility(View.GONE);
			} else {
				this.imageView.setVisibility(View.VISIBLE);
				onBegin();
			}
		} else {
			onEnd();
			this.imageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBegin() {
		// With no animation, as for any brick but FindHandBlock, onBegin does nothing.
		if (this.imageView != null && this.animation != null) {
			this.imageView.startAnimation(this.animation);
		}
	}
	
	@Override
	public void onEnd() {
		if (this.imageView != null) {
			this.imageView.clearAnimation();
		}
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
	
}
