/*
 * Feeds LevelItem rows to a two-column grid for LevelSelectionDialog, recycling rows through a
 * ViewHolder kept as the view tag. Each bind gives the row a fresh ItemClickListener carrying its
 * position, which calls back into the owner's selectLevel. Rows in the first and last grid lines
 * get extra top or bottom padding.
 */
package kr.norsalor.android.stack.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class LevelAdapter extends ArrayAdapter {

    private final LayoutInflater inflater;
    final LevelSelectionDialog owner;
    private final int topPadding;
    private final int bottomPadding;

    LevelAdapter(LevelSelectionDialog owner, Context context, ArrayList objects) {
        super(context, 0, objects);
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        // Both paddings are computed once through DisplayScaler and reused for every row.
        topPadding = DisplayScaler.scalePixels(16.0F);
        bottomPadding = DisplayScaler.scalePixels(14.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.free_coding_selection_card_item, parent, false);
            holder = new ViewHolder();
            holder.background = convertView.findViewById(R.id.background);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
            // Scaling runs only on freshly inflated rows; recycled rows skip it.
            DisplayScaler.scaleView(convertView);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // extra padding above the first and below the last row of the two-column grid
        final int top = position / 2 == 0 ? topPadding : 0;
        final int bottom = position / 2 == (getCount() - 1) / 2 ? bottomPadding : 0;
        convertView.setPadding(0, top, 0, bottom);
        LevelItem item = (LevelItem) getItem(position);
        if(item != null){
            holder.icon.setImageResource(item.icon);
            // OR-ing in 0xff000000 forces full alpha, so a colour stored without alpha still tints
            // opaquely.
            holder.icon.getBackground().setColorFilter(new PorterDuffColorFilter(0xff000000 | item.color, PorterDuff.Mode.SRC_ATOP));
            holder.title.setText(item.title);
            // A new listener on each bind keeps the position right when a recycled row now shows
            // another item.
            holder.background.setOnClickListener(new ItemClickListener(this, position));
        }
        return convertView;
    }
}
