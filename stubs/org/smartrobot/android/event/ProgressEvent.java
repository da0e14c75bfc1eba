package org.smartrobot.android.event;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Stand-in for the robot link library's sound clip event (outside code that can't be had here):
 * plays one raw sound clip of a package with a MediaPlayer and tells its listener when the clip
 * ends.
 */
public final class ProgressEvent implements MediaPlayer.OnCompletionListener {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private ProgressListener listener;

    private ProgressEvent(final Context context) {
        this.context = context;
    }

    public static ProgressEvent create(final Context context, final int id) {
        return new ProgressEvent(context);
    }

    /** Prepares the raw clip rawResId of the package packageName. */
    public void init(final String packageName, final int rawResId) {
        stop();
        mediaPlayer = MediaPlayer.create(context,
                Uri.parse("android.resource://" + packageName + "/" + rawResId));
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    public void setListener(final ProgressListener listener) {
        this.listener = listener;
    }

    /** Plays the clip from its start. */
    public void start() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.start();
        }
    }

    /** Stops the clip and frees its player. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        if (listener != null) {
            listener.onProgressEvent(this);
        }
    }
}
