package org.smartrobot.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kr.norsalor.android.stack.mini.StackApplication;

/**
 * Stand-in for the robot link library (outside code that can't be had here), with a stand-in
 * robot instead of the device: a(Context, p) connects a {@link Robot} named by the robot id the
 * app runs with, hands its registry to the callback once and then ticks the callback's h() every
 * 20 ms on the main looper until a() stops the link.
 */
public final class j {

    private static final long TICK_MS = 20;

    private static Handler handler;
    private static Robot robot;
    private static p callback;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final p cb = callback;
            if (cb != null) {
                robot.tick();
                cb.h();
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private static final Runnable connect = new Runnable() {
        @Override
        public void run() {
            final p cb = callback;
            if (cb != null) {
                cb.a(robot);
                handler.postDelayed(tick, TICK_MS);
            }
        }
    };

    private j() {
    }

    /** Starts the link for the callback; a running link is stopped first. */
    public static void a(final Context context, final p listener) {
        a();
        final String robotId = robotIdOf(context);
        if (robot == null || !robot.getName().equals(robotId == null ? Robot.ALBERT : robotId)) {
            robot = new Robot(robotId);
        }
        callback = listener;
        handler = new Handler(Looper.getMainLooper());
        handler.post(connect);
    }

    /** Stops the link: no more ticks. */
    public static void a() {
        callback = null;
        if (handler != null) {
            handler.removeCallbacks(connect);
            handler.removeCallbacks(tick);
        }
    }

    /**
     * The robot id the app runs with, as the app keeps it: the name of its Player's world, which
     * MainActivity sets from the launch extra; null outside the app.
     */
    private static String robotIdOf(final Context context) {
        final Context app = context.getApplicationContext();
        return app instanceof StackApplication
                ? ((StackApplication) app).getPlayer().getWorld().getName() : null;
    }

    /** The stand-in robot of the link, for a test or a try to set sensors and read outputs. */
    public static Robot getRobot() {
        return robot;
    }
}
