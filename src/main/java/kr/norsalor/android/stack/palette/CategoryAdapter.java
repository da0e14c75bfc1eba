/*
 * Fills category list rows with an item's icon and title using a view holder. A new row is
 * inflated, its icon and title views are cached in a CategoryViewHolder set as the row's tag, and
 * DisplayScaler scales the row once. A recycled row reads that tag back instead of looking the
 * views up again.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class CategoryAdapter extends ArrayAdapter {
	private final LayoutInflater inflater;
	
	CategoryAdapter( Context ctx, ArrayList items ) {
		super( ctx, 0, items );
		inflater = LayoutInflater.from( ctx );
	}
	
	@Override
	public View getView( int pos, View c, ViewGroup p ) {
		CategoryViewHolder vu;
		if ( c == null ) {
            c = inflater.inflate( R.layout.block_category_item, p, false );
			vu = new CategoryViewHolder();
			ImageView iv = (ImageView) c.findViewById( R.id.icon );
			vu.icon = iv;
			
			TextView tv = (TextView) c.findViewById( R.id.title );
			vu.title = tv;
			
			c.setTag( vu );
            DisplayScaler.scaleView( c );
        } else
			vu = (CategoryViewHolder) c.getTag();
		CategoryItem item = (CategoryItem) getItem( pos );
		// A null item leaves a recycled row showing whatever it held before, including its
		// background.
		if ( item != null ) {
			final CategoryViewHolder v = vu;
			v.icon.setImageResource( item.getIconRes() );
			v.title.setText( item.getTitle() );
			c.setBackgroundResource( R.drawable.bg_menu_item );
		}
		
		return c;
	}
}
