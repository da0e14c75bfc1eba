/*
 * Robolectric tests for the photo album screen. Setup empties the shadow camera list, makes paused
 * AsyncTasks run inline and turns the intro preference off. Helpers then register cameras and
 * photo credits in the default shared preferences, and open the album by clicking the home
 * screen's album button and building the activity from the intent that click started. The first
 * test writes PNG photos and thumbnails through the application's photo store, then checks the
 * date order, thumbnail loading, the detail screen's full image and the share chooser. The second
 * test reopens a fresh album after each change of camera or credit, because that is what it
 * checks.
 */
package kr.norsalor.android.stack.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import kr.norsalor.android.stack.activity.MainActivity;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PhotoListActivityTest {

    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Empties the shadow camera registry, so a test has no camera unless it calls addCamera
        // before opening the album.
        ShadowCamera.clearCameraInfo();
        // the photo scan and the save run at once when started; their results wait for the looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Committed before any activity is built, so the home screen reads false on its first
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("preferences_intro_main", false).commit();
    }

    /** Runs the main looper until the image loader's threads have shown an image (5 s at most). */
    static BitmapDrawable shown(ImageView image) throws InterruptedException {
        // Each pass sleeps 10 ms so the loader's background threads can finish, then idles the
        // main looper so the result they posted reaches the view. After 500 passes the drawable is
        // still null, and the caller's getBitmap then throws, which fails the test.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (BitmapDrawable) image.getDrawable();
    }

    /**
     * Either facing counts as a camera: addButtonNeedsBothACreditAndACamera uses a front camera
     * alone.
     */
    static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Same preference key the shop writes when a photo is bought. commit is synchronous, so the
     * next activity built reads the new count.
     */
    static void setCredits(int credits) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("preferences_shop_photo", credits).commit();
    }

    /** Home screen, its photo button, then the album it started, with its photos loaded. */
    static PhotoListActivity openAlbum() {
        return albumController().get();
    }

    /**
     * Returns the controller so a caller can drive the album's lifecycle further. The assertion
     * stops here if the album button started some other screen. Idling after setup delivers the
     * photo scan's posted result, so the grid is filled when this returns.
     */
    static ActivityController<PhotoListActivity> albumController() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("roboid.intent.extra.ROBOT_ID", "albert")).setup().get();
        main.findViewById(R.id.photo_album).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PhotoListActivity> album = Robolectric.buildActivity(PhotoListActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return album;
    }

    /**
     * Height is three quarters of the width: 64 gives 64x48 and 16 gives 16x12. Later checks tell
     * the photo from its thumbnail by width alone. PNG is lossless, so the quality argument has no
     * effect.
     */
    private static void writePng(String path, int width, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void albumListsPhotosByDateOpensAndSharesThem() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        setCredits(1);
        PhotoManager store = ((StackApplication) app).getPhotoStore();
        // 2021-06-01 saved before 2020-01-01: the album still lists the older one first
        long[] times = { 1622505600000L, 1577836800000L };
        for (long time : times) {
            // Each item's photo file gets a 64-wide blue PNG and its thumbnail file a 16-wide one.
            PhotoItem item = store.createPhoto(time);
            writePng(item.getPath(), 64, Color.BLUE);
            writePng(item.getThumbnailPath(), 16, Color.BLUE);
        }
        PhotoListActivity album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.photo).getVisibility());
        GridView grid = (GridView) album.findViewById(R.id.items);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getChildAt(0);
        // Expected text comes from the same medium date format for this context, so the check
        // holds in any locale.
        java.text.DateFormat format = android.text.format.DateFormat.getMediumDateFormat(album);
        assertEquals(format.format(new java.util.Date(times[1])),
                ((TextView) first.findViewById(R.id.date)).getText().toString());
        assertEquals(format.format(new java.util.Date(times[0])),
                ((TextView) grid.getChildAt(1).findViewById(R.id.date)).getText().toString());
        BitmapDrawable thumb = shown((ImageView) first.findViewById(R.id.image));
        // A width of 16 proves the grid cell loaded the thumbnail file, not the 64-wide photo.
        assertEquals(16, thumb.getBitmap().getWidth());

        // Asks the store again with the earlier time to learn the path the first cell should open;
        // the assertion below relies on equal times giving the same path.
        String path = store.createPhoto(times[1]).getPath();
        first.findViewById(R.id.panel).performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(path, open.getStringExtra("path"));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();
        // Width 64: the detail screen shows the full photo, not the thumbnail.
        assertEquals(64, shown((ImageView) detail.findViewById(R.id.image)).getBitmap().getWidth());

        // Sharing wraps an ACTION_SEND intent in a chooser; the image type and the file URI must
        // point at the same path the cell opened.
        first.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void addButtonNeedsBothACreditAndACamera() throws Exception {
        setCredits(1);
        // The start method cleared every camera, so one credit alone leaves the add button hidden.
        assertEquals(View.GONE, openAlbum().findViewById(R.id.photo).getVisibility());
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        assertEquals(View.VISIBLE, openAlbum().findViewById(R.id.photo).getVisibility());
        setCredits(0);
        ((StackApplication) app).getShop().reset();
        assertEquals(View.GONE, openAlbum().findViewById(R.id.photo).getVisibility());
    }
}
