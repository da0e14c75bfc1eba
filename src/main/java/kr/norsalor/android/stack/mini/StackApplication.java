/*
 * Application subclass that builds the app-wide services in onCreate and hands them out through
 * getters: the player, curriculum, shop, photo store, and volume, sound and result-clip objects.
 * resetAll returns each service to a starting state and clears two static caches. resetAll calls
 * into every field, so it must not run before onCreate has filled them.
 */
package kr.norsalor.android.stack.mini;

import android.app.Application;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.lesson.Curriculum;
import kr.norsalor.android.stack.photo.PhotoManager;
import kr.norsalor.android.stack.shop.ShopManager;
import kr.norsalor.android.stack.sound.VolumeController;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

public final class StackApplication extends Application {
	private Curriculum curriculum;
	private ShopManager shop;
	private PhotoManager photoStore;
	private VolumeController volumeController;
	private SoundController soundController;
	private ResultClipSettings resultClipSettings;
	private Player player;

	public void resetAll() {
		// The player goes first, because its reset stops any running program and finishes its
		// blocks before the other services are reset.
		player.reset();
		curriculum.reset();
		shop.reset();
		photoStore.clear();
		volumeController.reset();
		soundController.release();
		resultClipSettings.release();
		BlockLayoutUtils.clearCache();
		ItemLists.clearCache();
	}

	public Player getPlayer() {
		return player;
	}

	public Curriculum getCurriculum() {
		return curriculum;
	}

	public ShopManager getShop() {
		return shop;
	}

	public PhotoManager getPhotoStore() {
		return photoStore;
	}

	public VolumeController getVolumeController() {
		return volumeController;
	}

	public SoundController getSoundController() {
		return soundController;
	}

	public ResultClipSettings getResultClipSettings() {
		return resultClipSettings;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Every service except the curriculum gets the Application as its Context, which lives for
		// the whole process.
		player = new Player(this);
		curriculum = new Curriculum();
		shop = new ShopManager(this);
		photoStore = new PhotoManager(this);
		volumeController = new VolumeController(this);
		soundController = new SoundController(this);
		resultClipSettings = new ResultClipSettings(this);
	}
}
