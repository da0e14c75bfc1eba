package org.smartrobot.android.event;

/**
 * Stand-in for the robot link library's clip listener (outside code that can't be had here):
 * told once each time a ProgressEvent's clip has played to its end.
 */
public interface ProgressListener {
    void onProgressEvent(ProgressEvent event);
}
