/*
 * Orders strings by the shared locale Collator held in PhotoManager; compare simply delegates to
 * compareNames.
 */
package kr.norsalor.android.stack.photo;

import java.util.Comparator;

class CollatorComparator implements Comparator<String> {
	public final int compareNames(String name1, String name2) {
		return PhotoManager.collator.compare(name1, name2);
	}

	@Override
	public int compare(String object1, String object2) {
		return compareNames(object1, object2);
	}

}
