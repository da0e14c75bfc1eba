/*
 * Forwards a click on a grid row to the owning dialog's selectLevel, passing the position captured
 * when the listener was built.
 */
package kr.norsalor.android.stack.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ItemClickListener implements OnClickListener {
    private final int position;
    final LevelAdapter adapter;

    ItemClickListener(LevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.selectLevel(position);
    }
}
