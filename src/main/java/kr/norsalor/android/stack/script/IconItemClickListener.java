/*
 * Click handler for one icon row. It reports its fixed position to the popup's listener, if one is
 * set, then marks the popup as clicked before closing it, so onDismiss skips the dismiss listener.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class IconItemClickListener implements View.OnClickListener
{
	final BlockDropdownPopup popup;
	private final int position;

	IconItemClickListener(BlockDropdownPopup popup, int position)
	{
		this.popup = popup;
		this.position = position;
	}
	@Override
	public void onClick(View v)
	{
		if (popup.itemClickListener != null) popup.itemClickListener.onIndexSelected(position);
		popup.itemClicked = true;
		popup.dismiss();
	}
}
