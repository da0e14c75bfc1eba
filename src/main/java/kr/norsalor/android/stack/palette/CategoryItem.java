/*
 * Immutable category entry with an id, an icon resource and a title. A null title is stored as
 * empty text, so getTitle never returns null.
 */
package kr.norsalor.android.stack.palette;

public final class CategoryItem {
	private final int id;
	private final int iconRes;
	private final String title;
	
	public CategoryItem( int id, int iconRes, String title ) {
		this.id = id;
		this.iconRes = iconRes;
		this.title = title != null ? title : "";
	}

	public int getId() {
		return id;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}
}
