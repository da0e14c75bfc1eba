/*
 * Owns the shop items and the per-stage star records. Items are built on first access in a fixed
 * order with the star total first, each loaded from default shared preferences. getStars and
 * setStars treat that first item's level as the balance. Stage star flags are separate boolean
 * preferences.
 */
package kr.norsalor.android.stack.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import kr.norsalor.android.stack.color.ItemLists;
import org.bradadex.game.play.program.mission.StageProgress;

public final class ShopManager {

	private final ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	private boolean loaded;
	private final SharedPreferences prefs;
	private final Context context;

	public ShopManager(Context applicationContext) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		this.prefs = prefs;
		this.context = applicationContext;
	}

	private ShopItem createItem(int index) {
		ShopItem item;
		switch (index) {
		case 0:
			item = new StarItem();
			break;
		case 1:
			item = new SpeedItem();
			break;
		case 2:
			item = new ColorItem();
			break;
		case 3:
			item = new SoundItem();
			break;
		case 4:
			item = new PhotoItem();
			break;
		default:
			item = null;
		}
		return item;
	}

	private void ensureLoaded() {
		if (!loaded) {
			// The sound item selects from the notes, so they are loaded before the items.
			ItemLists.loadNotes(context);
			int i = 0;
			SharedPreferences prefs = this.prefs;
			// Indices 0 to 4 are the five item types; the null check only covers createItem's
			// default branch.
			while (i < 5) {
				ShopItem item = createItem(i);
				if (item != null) {
					item.load(prefs);
					items.add(item);
				}
				i++;
			}
			loaded = true;
		}
	}

	/**
	 * Every call triggers loading if needed. An out-of-range id yields null.
	 */
	public ShopItem getItem(int id) {
		ShopItem result;
		ensureLoaded();
		if (id >= 0 && id < items.size()) {
			result = items.get(id);
		} else {
			result = null;
		}
		return result;
	}

	public ArrayList<ShopItem> getItems() {
		ensureLoaded();
		return items;
	}

	public int getStars() {
		ShopItem item = getItem(0);
		int stars = 0;
		if (item != null) {
			stars = item.getLevel();
		}
		return stars;
	}

	public boolean isStarred(StageProgress mode, int star) {
		int engineId = mode.getEngine().getIndex();
		int typeId = mode.getMode().getIndex();
		int stage = mode.getStageCount();
		// For example, engine 1, mode 2, stage count 3 and star 0 give preferences_star_1_2_3_0. A
		// flag never set reads false.
		String key = "preferences_star_" + engineId + "_" + typeId + "_" + stage + "_" + star;
		return prefs.getBoolean(key, false);
	}

	/**
	 * The next access rebuilds and reloads every item. The list already returned by getItems is
	 * this same object, so it is emptied too.
	 */
	public void reset() {
		items.clear();
		loaded = false;
	}

	public void saveItem(ShopItem item) {
		if (item != null) {
			item.save(prefs);
		}
	}

	public void setStarred(StageProgress stageProgress, int star) {
		int engineId = stageProgress.getEngine().getIndex();
		int typeId = stageProgress.getMode().getIndex();
		int stage = stageProgress.getStageCount();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("preferences_star_" + engineId + "_" + typeId + "_" + stage + "_" + star, true);
		editor.commit();
	}

	/**
	 * Written to preferences at once under the star item's key.
	 */
	public void setStars(int stars) {
		ShopItem item = getItem(0);
		if (item != null) {
			item.setLevel(stars);
			item.save(prefs);
		}
	}
}
