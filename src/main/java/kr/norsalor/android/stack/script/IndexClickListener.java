package kr.norsalor.android.stack.script;

import android.view.View;

/**
 * Binds one fixed item index to a view of the popup and reports that index when clicked.
 */
class IndexClickListener implements View.OnClickListener {
    private final int index;
    final BlockDropdownPopup host;

    IndexClickListener(BlockDropdownPopup bdp, int index) {
        super();
        host = bdp;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (host.itemClickListener != null) {
            host.itemClickListener.onIndexSelected(index);
        }
        // Set before dismiss() so that the dismiss listener already sees the item as chosen.
        host.itemClicked = true;
        host.dismiss();
    }
}
