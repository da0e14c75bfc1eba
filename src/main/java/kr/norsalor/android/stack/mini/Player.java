/*
 * Runs a block program against a world object and per-run state (flags, pacer, slot table), and
 * posts UI work to a handler on the constructing thread's looper. loadProgram resets that state,
 * calls runActive, and only then stores the program and sets running. Each step() advances the
 * pacer's phase until allSatisfied returns true; that ends the run, calls finishAll and queues one
 * step message, so the listener's onStep runs on the handler's thread. showBlock and hideBlock
 * post bricks to be marked active or inactive there. addInput swaps in a new world when the
 * registry's name differs from the current world's name.
 */
package kr.norsalor.android.stack.mini;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kr.norsalor.android.stack.sound.RawAudioReader;

import org.gardetra.api.Registry;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.lorledor.world.BaseWorld;

public final class Player {
	private final Context context;
	private final Handler handler;
	private final FlagArray flags = new FlagArray();
	private final Pacer timer = new Pacer();
	private BaseWorld world = BaseWorld.create( null );
	private final SlotTable slots = new SlotTable();
	private final RawAudioReader audioReader;
	PlayerListener listener;
	BlockContainer program;
	volatile boolean running;
	
	Player( Context ctx ) {
		context = ctx;
		// Looper.myLooper() ties the handler to the calling thread, so the player must be built on
		// a thread that has a looper.
		handler = new PlayerHandler( this, Looper.myLooper() );
		audioReader = new RawAudioReader( ctx );
	}
	
	void reset() {
		stop();
		program = null;
		running = false;
		listener = null;
		audioReader.release();
	}
	
	public void setRobotId( String robotId ) {
		world = BaseWorld.create( robotId );
	}
	
	public void setListener( PlayerListener l ) {
		this.listener = l;
	}
	
	public void addInput( Registry registry ) {
		if ( registry == null )
			return;
		final String info = registry.getName();
		BaseWorld theWorld = world;
		if ( !theWorld.getName().equals(info) ) {
			theWorld = BaseWorld.create( info );
			world = theWorld;
		}
		theWorld.applyRegistry( registry );
	}
	
	public void loadProgram( BlockContainer program ) {
		if ( program == null )
			return;
		timer.reset();
		flags.clear();
		slots.clear();
		program.runActive( this );
		this.program = program;
		running = true;
	}
	
	public void showBlock( Brick fb ) {
		if ( fb == null )
			return;
		Message m = handler.obtainMessage( PlayerHandler.MSG_SHOW_BLOCK, fb );
		m.sendToTarget();
	}
	
	public void hideBlock( Brick fb ) {
		if ( fb == null )
			return;
		Message m = handler.obtainMessage( PlayerHandler.MSG_HIDE_BLOCK, fb );
		m.sendToTarget();
	}
	
	public BaseWorld getWorld() {
		return world;
	}
	
	public BlockContainer getProgram() {
		return program;
	}
	
	public RawAudioReader getAudioReader() {
		return audioReader;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public Pacer getTimer() {
		return timer;
	}
	
	public FlagArray getFlags() {
		return flags;
	}
	
	public SlotTable getSlots() {
		return slots;
	}
	
	void scheduleStep() {
		final PlayerListener cb = listener;
		if ( cb == null )
			return;
		Handler h = handler;
		// Pending step messages are dropped first, so at most one is ever queued.
		h.removeMessages( PlayerHandler.MSG_STEP );
		Message m = h.obtainMessage( PlayerHandler.MSG_STEP );
		m.sendToTarget();
	}
	
	public void stop() {
		running = false;
		final BlockContainer prog = program;
		if (prog != null)
			prog.finishAll( this );
		// The world is reset even when no program is loaded.
		world.reset();
	}
	
	public void step() {
		if ( running == false )
			return;
		final BlockContainer prog = program;
		if ( prog == null )
			return;
		timer.advancePhase();
		if ( prog.allSatisfied(this) ) {
			running = false;
			prog.finishAll( this );
			scheduleStep();
		}
	}
}
