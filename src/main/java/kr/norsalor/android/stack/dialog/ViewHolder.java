/*
 * Caches one grid row's views; LevelAdapter stores it as the row's tag.
 */
package kr.norsalor.android.stack.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    View background;
    ImageView icon;
    TextView title;
}
