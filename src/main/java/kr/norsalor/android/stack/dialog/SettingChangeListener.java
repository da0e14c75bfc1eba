/*
 * Callback that lets the host activity react when the story-first setting is toggled.
 */
package kr.norsalor.android.stack.dialog;

public interface SettingChangeListener {
	void onStoryFirstChanged(boolean storyFirst);
}
