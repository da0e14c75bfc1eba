/*
 * Camera screen that shows a live preview over a chosen background, turns a shot into a composited
 * bitmap and saves it as a photo entry. The camera opens only once the preview surface exists:
 * onResume opens it directly when surfaceReady is set, otherwise registers for surfaceCreated, and
 * onPause and surfaceDestroyed release it. PhotoCaptureCallback fills capturedBitmap and
 * captureTime and switches to the save/recapture buttons; a save goes through ThumbnailSaver and
 * ends in onSaved, which either restores the buttons or records the photo and finishes.
 */
package kr.norsalor.android.stack.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import kr.norsalor.android.stack.activity.BaseActivity;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.shop.ShopItem;
import kr.norsalor.android.stack.shop.ShopManager;
import kr.norsalor.android.stack.sound.SoundController;

public final class PhotoActivity extends BaseActivity
		implements
			SurfaceHolder.Callback,
			OnClickListener,
			OnBackgroundSelectedListener,
			SaveCallback {
	private Camera camera;
	View cameraButton;
	View backgroundButton;
	View captureButton;
	View saveButton;
	View recaptureButton;
	View captureLayer;
	ImageView captureImage;
	/**
	 * Picks the camera openCamera looks for; PhotoCaptureCallback also reads it to mirror
	 * front-camera shots.
	 */
	boolean useFrontCamera;
	private boolean saving;
	Bitmap capturedBitmap;
	long captureTime;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set between surfaceCreated and surfaceDestroyed; decides whether onResume can open the
	 * camera at once.
	 */
	private boolean surfaceReady;
	private PhotoManager photoStore;
	private SoundController soundController;
	private ShopManager shop;

	private View photoBackground;

	private boolean showBackgroundButton;
	private PictureCallback pictureCallback = new PhotoCaptureCallback(this);
	private View progressView;

	/**
	 * Returns whether a shot was requested; with no open camera nothing happens. Only the last
	 * callback slot is filled, so no shutter or raw callback runs.
	 */
	private boolean takePicture(PictureCallback pictureCallback) {
		if (camera == null) {
			return false;
		} else {
			camera.takePicture(null, null, pictureCallback);
			return true;
		}
	}

	private void applyBackground(int background) {
		// A negative index, such as the -1 default when no story is given, falls back to
		// background 0; a resource id of 0 leaves the current background untouched.
		if (background < 0) {
			background = 0;
		}
		int backgroundId = photoStore.getBackgroundResource(background);
		if (backgroundId != 0) {
			photoBackground.setBackgroundResource(backgroundId);
		}

	}

	/**
	 * True if any camera faces front. onCreate uses it to pick the starting camera, and
	 * surfaceCreated to show the switch button.
	 */
	private boolean hasFrontCamera() {
		boolean result = false;
		int cameraCount = Camera.getNumberOfCameras();
		if (cameraCount != 0) {
			for (int i = 0; i < cameraCount; i++) {
				android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private void openCamera() {
		// Cleared first so a failed or impossible open leaves camera null, which the callers check
		// before using it.
		camera = null;
		int mainCameraIdx = -1;
		int frontCameraIdx = -1;
		int cameraCount = Camera.getNumberOfCameras();
		if (cameraCount != 0) {
			for (int cameraIdx = 0; cameraIdx < cameraCount; cameraIdx++) {
				android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
				Camera.getCameraInfo(cameraIdx, cameraInfo);
				// With back at 0 and front at 1: if useFrontCamera, index 0 is noted as main,
				// index 1 matches and the loop stops, opening 1; otherwise both are scanned and 0
				// opens. With several back cameras the last one found is kept; with none of the
				// wanted kind, camera 0 is used.
				if (useFrontCamera
						&& cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontCameraIdx = cameraIdx;
					break;
				} else if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
					mainCameraIdx = cameraIdx;
				}
			}
			final Camera openedCamera;
			if (useFrontCamera && frontCameraIdx >= 0) {
				openedCamera = Camera.open(frontCameraIdx);
			} else if (mainCameraIdx >= 0) {
				openedCamera = Camera.open(mainCameraIdx);
			} else {
				openedCamera = Camera.open(0);
			}
			try {
				// If the preview cannot be bound to the surface, the opened camera is released and
				// camera stays null.
				openedCamera.setPreviewDisplay(surfaceHolder);
				camera = openedCamera;
			} catch (Exception exception) {
				openedCamera.release();
			}
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Used when switching cameras or retaking: release, reopen with the current useFrontCamera,
	 * and start the preview if the open worked.
	 */
	private void restartPreview() {
		releaseCamera();
		openCamera();
		if (camera != null) {
			camera.startPreview();
		}
	}

	@Override
	public void onBackgroundSelected(int background) {
		applyBackground(background);
	}

	@Override
	public void onSaved(PhotoItem photoItem) {
		// A null item means the save failed: the controls return to the captured state so the user
		// can save again or retake.
		if (photoItem == null) {
			saving = false;
			saveButton.setEnabled(true);
			progressView.setVisibility(View.GONE);
			recaptureButton.setVisibility(View.VISIBLE);
			Toast.makeText(this, R.string.error_photo_save, Toast.LENGTH_SHORT)
					.show();
		} else {
			photoStore.addPhoto(photoItem);
			// On success the level of shop item 4 drops by one, never below 0; PhotoListActivity
			// shows its add button only while this level is above 0.
			ShopItem item = (ShopItem) shop.getItem(4);
			int oldDay = item.getLevel();
			item.setLevel(oldDay - 1 >= 0 ? oldDay - 1 : 0);
			shop.saveItem(item);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera :
				useFrontCamera = !useFrontCamera;
				restartPreview();
				break;
			case R.id.background :
				FragmentManager fragmentManager = getSupportFragmentManager();
				// The tag lookup keeps repeated taps from stacking several picker dialogs.
				if (fragmentManager.findFragmentByTag("BACKGROUND") == null) {
					BackgroundDialogFragment fragment = BackgroundDialogFragment
							.newInstance();
					fragment.show(fragmentManager, "BACKGROUND");
				}
				break;
			case R.id.capture :
				soundController.play(4);
				takePicture(pictureCallback);
				break;
			case R.id.recapture :
				captureImage.setVisibility(View.GONE);
				// Restores the pre-capture controls as surfaceCreated sets them and restarts the
				// preview, which stops once a picture is taken.
				cameraButton.setVisibility(hasFrontCamera() ? View.VISIBLE : View.GONE);
				captureButton.setVisibility(View.VISIBLE);				
				saveButton.setVisibility(View.GONE);
				recaptureButton.setVisibility(View.GONE);
				backgroundButton.setVisibility(showBackgroundButton
						? View.VISIBLE
						: View.GONE);
				restartPreview();
				break;
			case R.id.save :
				// Ignored while a save is running or before any capture. This activity is passed
				// as the SaveCallback, so the outcome returns through onSaved.
				if (!saving && capturedBitmap != null) {
					saving = true;
					saveButton.setEnabled(false);
					progressView.setVisibility(View.VISIBLE);
					recaptureButton.setVisibility(View.GONE);
					PhotoItem photoItem = photoStore.createPhoto(captureTime);
					if (photoItem != null) {
						ThumbnailSaver.saveThumbnail(photoItem, capturedBitmap,
								this);
					}
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StackApplication application = (StackApplication) getApplication();
		this.shop = application.getShop();
		this.photoStore = application.getPhotoStore();
		this.soundController = application.getSoundController();
		setContentView(R.layout.photo_page);
		Intent intent = getIntent();
		int startStoryId = -1;
		if (intent != null) {
			startStoryId = intent.getIntExtra("story", -1);
		}
		surfaceReady = false;
		saving = false;
		SurfaceView svPreview = (SurfaceView) findViewById(R.id.preview);
		captureLayer = findViewById(R.id.capture_layer);
		captureImage = (ImageView) findViewById(R.id.capture_image);
		photoBackground = findViewById(R.id.photo_background);
		cameraButton = findViewById(R.id.camera);
		captureButton = findViewById(R.id.capture);
		recaptureButton = findViewById(R.id.recapture);
		saveButton = findViewById(R.id.save);
		progressView = findViewById(R.id.progress);
		backgroundButton = findViewById(R.id.background);
		cameraButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		recaptureButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backgroundButton.setOnClickListener(this);
		// A story id from the intent fixes the background and hides the picker; without one the
		// default is -1.
		showBackgroundButton = startStoryId < 0;
		applyBackground(startStoryId);
		useFrontCamera = hasFrontCamera();
		surfaceHolder = svPreview.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onPause() {
		releaseCamera();
		// Before the surface exists, the callback added in onResume is removed so a late
		// surfaceCreated cannot open the camera while paused; once it exists the callback stays,
		// so surfaceDestroyed still clears surfaceReady.
		if (!surfaceReady) {
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (surfaceReady) {
			openCamera();
			if (camera != null) {
				camera.startPreview();
			}
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int i, int j, int k) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera only if the surface was not already marked ready; the controls are
		// shown either way.
		if (!surfaceReady) {
			surfaceReady = true;
			openCamera();
			if (camera != null) {
				camera.startPreview();
			}
		}
		cameraButton.setVisibility(hasFrontCamera() ? View.VISIBLE : View.GONE);
		captureButton.setVisibility(View.VISIBLE);
		backgroundButton.setVisibility(showBackgroundButton
				? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
		// destroyed surface.
		surfaceReady = false;
		releaseCamera();
	}
}
