/*
 * Dialog that shows the backgrounds the photo store reports as enabled in a grid, over a blurred
 * capture of the host activity, and hands the picked index back to the activity. onCreate loads
 * the id array before onCreateView gives it to BackgroundAdapter; a selection ends in
 * notifyBackgroundSelected, while the close button only dismisses.
 */
package kr.norsalor.android.stack.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;

import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.BlurHelper;
import kr.norsalor.android.stack.widget.ScalableDialogFragment;

public final class BackgroundDialogFragment extends ScalableDialogFragment
		implements
			OnClickListener {
	private int[] backgroundIds;

	/**
	 * Public, as the fragment manager re-creates it; newInstance is the way to create one.
	 */
	public BackgroundDialogFragment() {
	}

	public static BackgroundDialogFragment newInstance() {
		return new BackgroundDialogFragment();
	}

	/**
	 * Static entry point that lets other classes in the package forward a selection to
	 * notifyBackgroundSelected.
	 */
	static void access$000(BackgroundDialogFragment fragment,
			int backgroundIndex) {
		fragment.notifyBackgroundSelected(backgroundIndex);
	}

	/**
	 * Dismisses first, then calls the activity only if it implements OnBackgroundSelectedListener;
	 * any other host gets no callback.
	 */
	private void notifyBackgroundSelected(int backgroundIndex) {
		dismiss();
		FragmentActivity activity = getActivity();
		if (activity instanceof OnBackgroundSelectedListener) {
			((OnBackgroundSelectedListener) activity)
					.onBackgroundSelected(backgroundIndex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_background_dialog,
				container, false);
		GridView backgroundList = (GridView) view.findViewById(R.id.items);
		backgroundList.setAdapter(new BackgroundAdapter(this, getActivity(),
				backgroundIds));
		view.findViewById(R.id.close).setOnClickListener(this);
		// A blurred snapshot of the activity's current screen becomes the dialog's background, so
		// the page behind shows through softened.
		Bitmap backgroundCapture = BlurHelper.captureBlurred(getActivity());
		//noinspection deprecation
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), backgroundCapture));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sets the dialog style and theme
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Fade);
		// onCreate runs before onCreateView in the fragment lifecycle, so backgroundIds is set by
		// the time the adapter is built.
		FragmentActivity activity = getActivity();
		StackApplication application = (StackApplication) activity
				.getApplication();
		PhotoManager photoStore = application.getPhotoStore();
		int[] enabledBackgrounds = photoStore.getEnabledBackgrounds();
		backgroundIds = enabledBackgrounds;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close :
				dismiss();
				break;
		}
	}
}
