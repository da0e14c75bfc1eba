/*
 * Walks from the album to the photo screen and checks camera choice, the background picker,
 * capture, recapture and save, and the use of a credit. The album comes from the
 * PhotoListActivityTest helpers, and its add button's intent opens PhotoActivity. A shadow camera
 * hands back a real red JPEG and records the instance previewing. start() clears the cameras and
 * registers a back and a front one, makes AsyncTasks run on the calling thread, and stores the
 * intro preference as false. The album's controller is kept in a field so a test can pause and
 * resume the album after saving.
 */
package kr.norsalor.android.stack.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;

import java.io.ByteArrayOutputStream;

import kr.norsalor.android.stack.lesson.Level;
import kr.norsalor.android.stack.lesson.Subject;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.a.b.a.b.b.town.TownStory7;
import org.bradadex.puzzle.core.game.board.zoo.ZooStageThree;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land", shadows = PhotoActivityTest.JpegCamera.class)
public class PhotoActivityTest {

    /** Robolectric's camera, except that a shot delivers a real JPEG (a red 40x30 picture). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static and reset in start(), so a test never sees the instance from an earlier test.
         */
        static JpegCamera previewing;

        @Implementation
        @Override
        protected void startPreview() {
            // The superclass call keeps ShadowCamera's preview state, which isPreviewing() and
            // getPreviewDisplay() report.
            super.startPreview();
            previewing = this;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are never called; the JPEG callback runs at once,
            // within the capture click.
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), null);
        }
    }

    private SharedPreferences prefs;

    @Before
    public void start() {
        // The cameras are cleared first, so each test starts with exactly the cameras it adds.
        ShadowCamera.clearCameraInfo();
        JpegCamera.previewing = null;
        // AsyncTasks run inline on the calling thread, so saving is done by the time the click and
        // an idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PhotoListActivityTest.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        PhotoListActivityTest.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes at once, before any screen reads the preference.
        prefs.edit().putBoolean("preferences_intro_main", false).commit();
    }

    /** Home, album, its add button, then the photo screen with its preview surface made. */
    private ActivityController<PhotoListActivity> albumController;

    private PhotoActivity openPhotoScreen() throws Exception {
        albumController = PhotoListActivityTest.albumController();
        PhotoListActivity album = albumController.get();
        album.findViewById(R.id.photo).performClick();
        // The intent the album's add button started builds the photo screen.
        return openPhotoScreen(shadowOf(album).getNextStartedActivity());
    }

    private static PhotoActivity openPhotoScreen(Intent intent) {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // Idling runs the posted work. Then every callback registered with the fake holder is told
        // the surface exists, and the assertions show this is when the preview starts on that
        // holder.
        ShadowLooper.idleMainLooper();
        SurfaceView preview = (SurfaceView) photo.findViewById(R.id.preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return photo;
    }

    private static PhotoManager store() {
        return ((StackApplication) RuntimeEnvironment.getApplication()).getPhotoStore();
    }

    private static boolean shows(PhotoActivity photo, int background) {
        Bitmap shown = ((BitmapDrawable) photo.findViewById(R.id.photo_background).getBackground()).getBitmap();
        // sameAs needs exact pixels, so the background must be the drawable unchanged.
        return shown.sameAs(BitmapFactory.decodeResource(photo.getResources(), background));
    }

    /** Opens the background picker, which lists two backgrounds, and taps the second. */
    private static void pickSecondOfTwoBackgrounds(PhotoActivity photo) {
        photo.findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is found by its fragment tag "BACKGROUND".
        DialogFragment picker = (DialogFragment) photo.getSupportFragmentManager().findFragmentByTag("BACKGROUND");
        GridView grid = (GridView) picker.getDialog().findViewById(R.id.items);
        assertEquals(2, grid.getAdapter().getCount());
        // getView builds a fresh item view for position 1, so the tap works only if the click
        // handler is set up in getView.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.background).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int visibility(PhotoActivity photo, int id) {
        return photo.findViewById(id).getVisibility();
    }

    @Test
    public void takesAPhotoWithTheChosenBackgroundAndSavesIt() throws Exception {
        PhotoListActivityTest.setCredits(1);
        // the zoo story's last stage unlocked its background, as MissionActivity does
        store().unlockBackground(new ZooStageThree(Level.BEGINNER, Subject.SEQUENCE));
        PhotoActivity photo = openPhotoScreen();
        SurfaceView preview = (SurfaceView) photo.findViewById(R.id.preview);
        // The front camera (id 1) opens first, and the camera button switches to the back one (id
        // 0).
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(JpegCamera.previewing.isPreviewing());
        assertSame(preview.getHolder(), JpegCamera.previewing.getPreviewDisplay());
        assertEquals(View.VISIBLE, visibility(photo, R.id.camera));
        photo.findViewById(R.id.camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(JpegCamera.previewing.isPreviewing());

        pickSecondOfTwoBackgrounds(photo);
        Bitmap zoo = BitmapFactory.decodeResource(photo.getResources(), R.drawable.bg_photo_zoo);

        photo.findViewById(R.id.capture).performClick();
        assertEquals(View.VISIBLE, visibility(photo, R.id.save));
        photo.findViewById(R.id.recapture).performClick();
        // Recapture hides save, shows capture again and restarts the preview.
        assertEquals(View.GONE, visibility(photo, R.id.save));
        assertEquals(View.VISIBLE, visibility(photo, R.id.capture));
        assertTrue(JpegCamera.previewing.isPreviewing());
        photo.findViewById(R.id.capture).performClick();
        Bitmap shot = photo.capturedBitmap;
        View layer = photo.findViewById(R.id.capture_layer);
        assertEquals(layer.getWidth(), shot.getWidth());
        // the zoo frame at the edge, the picture inside it
        assertEquals(zoo.getPixel(0, 0), shot.getPixel(1, 1));
        int inside = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        // JPEG is lossy, so the centre is checked against ranges rather than exact red.
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 50 && Color.blue(inside) < 50);

        photo.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(photo.isFinishing());
        // Saving spends the single credit given by setCredits(1).
        assertEquals(0, prefs.getInt("preferences_shop_photo", -1));
        // A new PhotoManager builds the item for the same capture time, which gives the paths of
        // the saved picture and thumbnail.
        PhotoItem saved = new PhotoManager(photo).createPhoto(photo.captureTime);
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(shot.getWidth(), file.getWidth());
        Bitmap thumbnail = BitmapFactory.decodeFile(saved.getThumbnailPath());
        assertEquals(DisplayScaler.scalePixels(160), thumbnail.getWidth());
        // back in the album: the new photo is listed, and no credit is left for another
        albumController.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((GridView) albumController.get().findViewById(R.id.items)).getAdapter().getCount());
        assertEquals(View.GONE, albumController.get().findViewById(R.id.photo).getVisibility());
    }

    @Test
    public void backgroundsAreTheOnesMissionsUnlocked() throws Exception {
        PhotoListActivityTest.setCredits(1);
        store().unlockBackground(new TownStory7(Level.BEGINNER, Subject.SEQUENCE));
        // from a town mission's result: that story's background, no picker
        Intent fromMission = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("story", 5);
        PhotoActivity photo = openPhotoScreen(fromMission);
        assertTrue(shows(photo, R.drawable.bg_photo_town));
        assertEquals(View.GONE, visibility(photo, R.id.background));
        // from the album: hello first, the picker lists hello and town, a tap on town applies town
        photo = openPhotoScreen();
        // From the album, hello shows first and the picker offers hello and town.
        assertTrue(shows(photo, R.drawable.bg_photo_hello));
        assertEquals(View.VISIBLE, visibility(photo, R.id.background));
        pickSecondOfTwoBackgrounds(photo);
        assertTrue(shows(photo, R.drawable.bg_photo_town));
    }

    @Test
    public void aBackCameraAloneOffersNoSwitch() throws Exception {
        // With only a back camera, id 0 opens and the switch button stays hidden, even after a
        // capture and a recapture.
        ShadowCamera.clearCameraInfo();
        PhotoListActivityTest.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        PhotoListActivityTest.setCredits(1);
        PhotoActivity photo = openPhotoScreen();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, visibility(photo, R.id.camera));
        photo.findViewById(R.id.capture).performClick();
        photo.findViewById(R.id.recapture).performClick();
        assertEquals(View.GONE, visibility(photo, R.id.camera));
    }
}
