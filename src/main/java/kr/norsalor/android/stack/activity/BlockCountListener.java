/*
 * Callback for block count changes; WorkspaceCountListener implements it for ScriptActivity.
 */
package kr.norsalor.android.stack.activity;

public interface BlockCountListener {
    void onBlockCountChanged(int limit);
}
