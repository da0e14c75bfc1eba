/*
 * Forwards each block count change from the workspace to the ScriptActivity's updateCount, which
 * shows the subclass's message for it.
 */
package kr.norsalor.android.stack.activity;

class WorkspaceCountListener implements BlockCountListener{

    final ScriptActivity activity;

    WorkspaceCountListener(ScriptActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBlockCountChanged(int count){
        activity.updateCount(count);
    }
}
