/*
 * Handles Player's messages on the looper it was given. MSG_STEP calls the player's listener's
 * onStep. MSG_SHOW_BLOCK and MSG_HIDE_BLOCK mark the view of the Brick in msg.obj as active or
 * inactive, and bricks with no view are skipped.
 */
package kr.norsalor.android.stack.mini;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.prisarex.core.Brick;

import kr.norsalor.android.stack.script.BrickView;

class PlayerHandler extends Handler {
	static final int MSG_STEP = 0;
	static final int MSG_SHOW_BLOCK = 1;
	static final int MSG_HIDE_BLOCK = 2;
	final Player player;
	
	PlayerHandler( Player ps, Looper l ) {
		super( l );
		player = ps;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		switch ( msg.what ) {
			case MSG_STEP:
				// The listener is read when the message is delivered, so a listener cleared after
				// posting gets no call.
				PlayerListener cb = player.listener;
				if ( cb != null )
					cb.onStep();
				break;
			case MSG_SHOW_BLOCK:
			{
				Brick fb = (Brick) msg.obj;
				BrickView as = fb.getView();
				if ( as != null )
					as.markActive();
			}
				break;
			case MSG_HIDE_BLOCK:
			{
				Brick fb = (Brick) msg.obj;
				BrickView as = fb.getView();
				if ( as != null )
					as.markInactive();
			}
				break;
		}
	}
}
