/*
 * Turns a tap on one row into the photo store's index for that background and hands it to the
 * dialog fragment that owns the adapter. A new listener is made for each row, and it keeps that
 * row's position fixed.
 */
package kr.norsalor.android.stack.photo;

import android.view.View;

import kr.norsalor.android.stack.mini.StackApplication;

/**
 * A tap on a background in the picker. The position is in the list of unlocked backgrounds, while
 * the activity applies an index of the full list, so the tapped background's own index is passed.
 */
final class BackgroundClickListener implements View.OnClickListener {
	final BackgroundAdapter adapter;
	private final int position;

	BackgroundClickListener(BackgroundAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		StackApplication application = (StackApplication) v.getContext().getApplicationContext();
		// backgroundIds is indexed by row position, so row 2 looks up the third id, and the store
		// turns that id into its place in the full list.
		int backgroundIndex = application.getPhotoStore().getBackgroundIndex(adapter.backgroundIds[position]);
		BackgroundDialogFragment.access$000(adapter.owner, backgroundIndex);
	}
}
