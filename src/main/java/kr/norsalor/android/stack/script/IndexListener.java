package kr.norsalor.android.stack.script;

/**
 * A listener for item clicks on a {@link BlockDropdownPopup}.
 *
 */
public interface IndexListener {

    /**
     * Dispatched when an item is clicked.
     *
     * @param index
     *            The index of the source clicked.
     */
    void onIndexSelected(int index);
}
