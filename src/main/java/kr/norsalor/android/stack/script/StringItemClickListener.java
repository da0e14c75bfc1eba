/*
 * Click handler for one text row. It reports its fixed position to the popup's listener, if one is
 * set, then sets itemClicked before dismissing, so onDismiss does not call the dismiss listener.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class StringItemClickListener implements View.OnClickListener{

	final BlockDropdownPopup popup;
	private final int position;

	StringItemClickListener(BlockDropdownPopup popup, int position){
		this.popup = popup;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (popup.itemClickListener != null) popup.itemClickListener.onIndexSelected(position);
		popup.itemClicked = true;		popup.dismiss();
		
	}

}
