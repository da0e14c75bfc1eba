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

/**
 * Holds one instance of each manager, created in onCreate; every getter returns null until
 * onCreate has run.
 */
public final class StackApplication extends Application {
	private Curriculum actionHub;
	private ShopManager shop;
	private PhotoManager photoStore;
	private VolumeController brickStore;
	private SoundController blockStore;
	private ResultClipSettings brickFlags;
	private Player player;

	/**
	 * The player is reset first, which stops any running program before the other stores and the
	 * two static caches are cleared.
	 */
	public void resetAll() {
		player.reset();
		actionHub.reset();
		shop.reset();
		photoStore.clear();
		brickStore.reset();
		blockStore.release();
		brickFlags.release();
		BlockLayoutUtils.clearCache();
		ItemLists.clearCache();
	}

	public Player getPlayer() {
		return player;
	}

	public Curriculum getActionHub() {
		return actionHub;
	}

	public ShopManager getShop() {
		return shop;
	}

	public PhotoManager getPhotoStore() {
		return photoStore;
	}

	public VolumeController getBrickStore() {
		return brickStore;
	}

	public SoundController getBlockStore() {
		return blockStore;
	}

	public ResultClipSettings getBrickFlags() {
		return brickFlags;
	}

	@Override
	public void onCreate() {
		// onCreate runs on the main thread, so the Player's handler is bound to the main looper.
		super.onCreate();
		player = new Player(this);
		actionHub = new Curriculum();
		shop = new ShopManager(this);
		photoStore = new PhotoManager(this);
		brickStore = new VolumeController(this);
		blockStore = new SoundController(this);
		brickFlags = new ResultClipSettings(this);
	}
}
