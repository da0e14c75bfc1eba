/*
 * Shows a brick that carries an animated image, and create builds it only for sensor-wait bricks.
 * setupImage sets the icon and a rocking rotation. bindData shows and animates the image when it
 * gets no script, and hides it otherwise, using onBegin and onEnd to start and stop the animation.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.control.SensorWaitBlock;
import org.prisarex.core.Brick;

public final class BrickViewWithImage extends BrickView implements ScriptLifecycle {
	private TextView[] labels = new TextView[2];
	/**
	 * Zero means no image, and in that case bindData keeps the image view hidden.
	 */
	private int imageResId;
	private ImageView imageView;
	private Animation rotation;

	public BrickViewWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setupImage(LayoutInflater inflater, Brick block) {
		if (block instanceof SensorWaitBlock) {
			imageResId = R.drawable.ic_block_hand_white;
			// Rocks between -15 and 15 degrees around the view's centre, 500 ms per swing,
			// reversing direction and repeating forever.
			rotation = new RotateAnimation(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			rotation.setDuration(500L);
			rotation.setRepeatCount(-1);
			rotation.setRepeatMode(Animation.REVERSE);
			rotation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		imageView = (ImageView) findViewById(R.id.image);
		if (imageResId != 0) {
			imageView.setImageResource(imageResId);
		}
		setupView(block);
		bindData(null);
	}

	public static BrickViewWithImage create(LayoutInflater inflater, ViewGroup parent, Brick block) {
		BrickViewWithImage view = null;
		// Any other brick type gets null, so callers must check the result.
		if (block instanceof SensorWaitBlock) {
			view = (BrickViewWithImage) inflater.inflate(R.layout.block_brick_image, parent, false);
		}
		if (view != null) {
			view.setupImage(inflater, block);
		}
		return view;
	}

	@Override
	public void bindData(ScriptSyntax script) {
		bindTexts(script, labels);
		if (script == null) {
			if (imageResId == 0) {
				imageView.setVisibility(GONE);
			} else {
				imageView.setVisibility(VISIBLE);
				onBegin();
			}
		} else {
			onEnd();
			imageView.setVisibility(GONE);
		}
	}

	@Override
	public void onBegin() {
		// The guards cover calls made before setupImage has set the image view, and bricks that
		// have no rotation.
		if (imageView != null && rotation != null) {
			imageView.startAnimation(rotation);
		}
	}

	@Override
	public void onEnd() {
		if (imageView != null) {
			imageView.clearAnimation();
		}
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
}
