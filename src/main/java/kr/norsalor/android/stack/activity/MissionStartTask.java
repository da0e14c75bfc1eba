/*
 * Runnable that keeps a row and column and, when run, passes them to the mission activity's
 * selectStage with all three flags set to true.
 */
package kr.norsalor.android.stack.activity;

class MissionStartTask implements Runnable {

    final MissionActivity activity;
    private final int row;
    private final int column;

    MissionStartTask(MissionActivity activity, int row, int column){
        this.activity = activity;
        this.row = row;
        this.column = column;
    }

    @Override
    public void run() {
        activity.selectStage(row, column, true, true, true);
    }
}
