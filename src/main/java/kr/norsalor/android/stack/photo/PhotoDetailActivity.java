/*
 * Displays the image file named by the path extra through ImageLoader and closes when the back
 * view is clicked, using a fade for the closing transition.
 */
package kr.norsalor.android.stack.photo;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import kr.norsalor.android.stack.activity.VolumeKeyActivity;
import kr.norsalor.android.stack.image.ImageLoader;
import kr.norsalor.android.stack.mini.school.R;

/**
 * Shows one saved photo, whose file the extra "path" names. PhotoListAdapter starts it.
 */
public final class PhotoDetailActivity extends VolumeKeyActivity
		implements
			OnClickListener {

	@Override
	public void finish() {
		super.finish();
		// This must follow super.finish to replace the default exit animation with the two fade
		// resources.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		// Only the back view is handled; any other id falls through and does nothing.
		switch (v.getId()) {
			case R.id.back :
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_detail_page);
		ImageView imageView = (ImageView) findViewById(R.id.image);
		String path = getIntent().getStringExtra("path");
		// A new ImageLoader bound to this activity is made each time the screen opens.
		new ImageLoader(this).displayImage(imageView, path, false);
		findViewById(R.id.back).setOnClickListener(this);
	}
}
