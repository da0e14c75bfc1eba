/*
 * ImageView whose height always follows its width in the screen's aspect ratio.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kr.norsalor.android.stack.widget.DisplayScaler;

public final class PhotoImageView extends ImageView {

	public PhotoImageView(Context context) {
		super(context);
	}

	public PhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height = width × screenHeight / screenWidth, forced exact; width 540 on a 1080×1920
        // screen gives 960. Multiplying before dividing keeps integer division from dropping
        // precision.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * DisplayScaler.getScreenHeight() /  DisplayScaler
                .getScreenWidth(), MeasureSpec.EXACTLY));
	}
}
