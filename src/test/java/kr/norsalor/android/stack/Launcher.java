/*
 * main stores its arguments in system properties, runs the nested Runner through JUnit, prints
 * each failure's stack trace and exits with 0 on success or 1 otherwise. The Runner makes
 * Robolectric treat start as its only test method, both outside and inside the sandbox, so start
 * runs against the shadowed Android framework. start reads the two properties back and starts
 * MainActivity with an ACTION_MAIN intent. It then lets the main looper finish pending work, draws
 * the window's decor view into a bitmap and writes that bitmap as a PNG.
 */
package kr.norsalor.android.stack;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import kr.norsalor.android.stack.activity.MainActivity;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, inside Robolectric: the manifest's StackApplication, then the
 * launcher MainActivity with its real layout, and writes the home screen to a PNG file.
 * Arguments: [robot id, or empty for albert] [png file]; README.md gives the command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class Launcher {

    public static void main(String[] args) throws Exception {
        // The sandbox loads this class anew, so the arguments travel as system properties.
        System.setProperty("launcher.robot", args.length > 0 ? args[0] : "");
        // The second argument is the output path; without it the file is home.png in the working
        // directory.
        String png = args.length > 1 ? args[1] : "home.png";
        System.setProperty("launcher.png", png);
        Result result = new JUnitCore().run(Request.runner(new Runner()));
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.out.println(result.wasSuccessful() ? "home screen written to " + png : "start failed");
        // System.exit ends the JVM even if threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String robot = System.getProperty("launcher.robot");
        // With no robot id the app runs with albert, as it does when a launcher passes none.
        if (!robot.isEmpty()) intent.putExtra("roboid.intent.extra.ROBOT_ID", robot);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the messages queued during setup so that layout and posted work finish before
        // drawing.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout; a zero size would make createBitmap
        // throw, and main would then report start failed.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launcher.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs start() in Robolectric's sandbox; it is the launcher's only step, not a test. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Launcher is passed as the test class, so Robolectric reads the GraphicsMode and Config
         * annotations from it.
         */
        public Runner() throws InitializationError {
            super(Launcher.class);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            // Outside the sandbox, JUnit sees only start as a method to run.
            return startOf(Launcher.class);
        }

        @Override
        protected HelperTestRunner getHelperTestRunner(Class<?> sandboxed) {
            try {
                // The sandboxed Launcher comes from a different class loader, so start is looked
                // up again on that class.
                return new HelperTestRunner(sandboxed) {
                    @Override
                    protected List<FrameworkMethod> computeTestMethods() {
                        return startOf(sandboxed);
                    }
                };
            } catch (InitializationError e) {
                throw new IllegalStateException(e);
            }
        }

        static List<FrameworkMethod> startOf(Class<?> launcher) {
            try {
                // getMethod finds only public methods, so start must stay public and take no
                // arguments.
                Method start = launcher.getMethod("start");
                return Collections.singletonList(new FrameworkMethod(start));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
