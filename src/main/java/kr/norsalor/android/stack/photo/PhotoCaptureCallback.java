/*
 * Turns the camera's picture data into the image the activity will save: it decodes the bytes,
 * mirrors front-camera shots, shows the shot in captureImage, then renders the whole captureLayer,
 * background included, into capturedBitmap. It then stamps captureTime and switches the buttons to
 * the save/recapture state.
 */
package kr.norsalor.android.stack.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.view.View;

class PhotoCaptureCallback implements PictureCallback {

	final PhotoActivity activity;

	PhotoCaptureCallback(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] imageBytes, Camera camera) {
		// Null data or a failed decode leaves the screen in capture mode with nothing stored.
		if (imageBytes != null) {
			Bitmap photo = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
			if (photo != null) {
				if (activity.useFrontCamera) {
					Matrix m = new Matrix();
					// Horizontal flip; the unflipped original is recycled once the flipped copy
					// exists.
					m.setScale(-1, 1);
					Bitmap flippedPhoto = Bitmap.createBitmap(photo, 0, 0,
							photo.getWidth(), photo.getHeight(), m, false);
					photo.recycle();
					photo = flippedPhoto;
				}
				// Sized to the layer's measured size rather than the photo's, so the saved image
				// matches what is laid out on screen.
				activity.capturedBitmap = Bitmap.createBitmap(
						activity.captureLayer.getMeasuredWidth(),
						activity.captureLayer.getMeasuredHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(activity.capturedBitmap);
				c.save();
				activity.captureImage.setImageBitmap(photo);
				activity.captureImage.setVisibility(View.VISIBLE);
				activity.captureLayer.draw(c);
				c.restore();
				activity.captureTime = System.currentTimeMillis();
				activity.cameraButton.setVisibility(View.GONE);
				activity.captureButton.setVisibility(View.GONE);
				activity.saveButton.setVisibility(View.VISIBLE);
				activity.recaptureButton.setVisibility(View.VISIBLE);
				activity.backgroundButton.setVisibility(View.GONE);
			}
		}
	}
}
