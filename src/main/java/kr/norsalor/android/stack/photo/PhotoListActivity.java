/*
 * Gallery screen listing the saved photos in a grid through PhotoListAdapter, with an add button
 * that opens PhotoActivity. Each onResume registers this activity as the photo store's listener
 * and reloads; onPhotosChanged then decides whether the add button shows and refreshes the grid.
 */
package kr.norsalor.android.stack.photo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import java.util.ArrayList;

import kr.norsalor.android.stack.activity.VolumeKeyActivity;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.shop.ShopManager;

public final class PhotoListActivity extends VolumeKeyActivity
		implements
			OnClickListener,
			PhotoListener {

	PhotoManager photoStore;
	private PhotoListAdapter adapter;
	private ShopManager shop;

	private View addButton;

	/**
	 * Read once in onCreate; on a device with no camera the add button never shows.
	 */
	private int cameraCount;

	@Override
	public void onPhotosChanged(ArrayList photoNames) {
        // Shown only when shop item 4 has a level above 0 and a camera exists; PhotoActivity
        // lowers that level by one for each saved photo.
        if (shop.getItem(4).getLevel() > 0 && cameraCount > 0) {
			addButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.photo :
				startActivity(new Intent(PhotoListActivity.this,
						PhotoActivity.class));
				break;
			case R.id.back :
				finish();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StackApplication application = (StackApplication) getApplication();
		this.shop = application.getShop();
		this.photoStore = application.getPhotoStore();
		setContentView(R.layout.photo_list_page);
		// The page and title bar drawables get SRC_ATOP colour filters that differ only in alpha.
		findViewById(R.id.background).getBackground().setColorFilter(
				new PorterDuffColorFilter(0x80B39082, PorterDuff.Mode.SRC_ATOP));
		findViewById(R.id.titlebar).getBackground().setColorFilter(
				new PorterDuffColorFilter(0xFFB39082, PorterDuff.Mode.SRC_ATOP));
		GridView gridView = (GridView) findViewById(R.id.items);
		adapter = new PhotoListAdapter(this, this, photoStore.getPhotos());
		gridView.setAdapter(adapter);
		addButton = findViewById(R.id.photo);
		addButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		cameraCount = Camera.getNumberOfCameras();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeated on every resume, so the listener is registered again and the list reloaded each
		// time the screen returns, for instance after PhotoActivity finishes.
		photoStore.setListener(this);
		photoStore.reload();
	}
}
