/*
 * Moves a marker across seven slots in response to add and subtract requests. It plays music while
 * the marker moves and speaks the number of the slot where it stops. requestMove chooses the next
 * slot and a count value. onFinished runs on each arrival and either applies the stored step or
 * announces the result. The parent is notified when the spoken clip reports progress or, while
 * restarting, one second later.
 */
package org.bradadex.app.core.mission.story.calculator;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.sound.MusicPlayer;
import kr.norsalor.android.stack.sound.ResultClipSettings;
import kr.norsalor.android.stack.sound.SoundController;

import org.bradadex.game.play.program.mission.MissionController;
import org.lorledor.world.Navigator;
import org.smartrobot.android.event.ProgressEvent;
import org.smartrobot.android.event.ProgressListener;

public final class CalculatorStage
  extends MissionController
  implements ProgressListener
{
  /**
   * Seven slots, indexes 0 to 6, each 22 by 23 pixels, in one row from top 111 to bottom 134;
   * target is checked against this range before it indexes the array.
   */
  private static final Rect[] SLOT_RECTS = { new Rect(13, 111, 35, 134), new Rect(37, 111, 59, 134), new Rect(60, 111, 82, 134), new Rect(84, 111, 106, 134), new Rect(107, 111, 129, 134), new Rect(131, 111, 153, 134), new Rect(154, 111, 176, 134) };
  /**
   * Static, so every instance loads, plays and stops the same player.
   */
  private static final MusicPlayer MUSIC_PLAYER = MusicPlayer.obtain(7, R.raw.musicbox, true);
  /**
   * Step to apply once the marker reaches slot 0; arrival does not clear it, only restart, reset
   * and resetSelection do.
   */
  private int delta;
  private final Handler handler = new Handler();
  private SelectionListener listener;
  private int mode;
  /**
   * Slot last arrived at, -1 before any arrival; onFinished copies target into it.
   */
  private int selected = -1;
  private ResultClipSettings settings;
  private final Runnable resetTask = new DelayedAction(this);
  private SoundController sound;
  /**
   * Set only by startMusic and cleared by stopSound and onDetach, so onEnter and onExit touch the
   * player only after music has started.
   */
  private boolean soundPlaying;
  private int target = -1;
  /**
   * Package-private so DelayedAction can read it; stays true from restart until reset,
   * resetSelection or onDetach.
   */
  boolean restarting;
  
  private void notifyTarget(int stepsLeft, int d)
  {
    if ((this.target >= 0) && (this.target <= 6)) {
      notifyMove(stepsLeft, SLOT_RECTS[this.target], d);
    }
  }
  
  private void notifyStepTarget(int stepsLeft, int d, int e)
  {
    if ((this.target >= 0) && (this.target <= 6)) {
      notifyStep(stepsLeft, SLOT_RECTS[this.target], d, e);
    }
  }
  
  private void requestMove(int requestedMode, int requestedDelta)
  {
    if (requestedDelta == 0) {
      return;
    }
    // mode and delta are stored before the count checks, so a request made while the count is 1 is
    // kept: its delta replaces any earlier one and is applied on reaching slot 0.
    this.mode = requestedMode;
    this.delta = requestedDelta;
    int stepsLeft = getCount();
    int i;
    if (stepsLeft >= 2)
    {
      i = this.selected + requestedDelta;
      // With count 2 or more the slot is selected plus delta; selected 5 and addCount(3) gives 8,
      // so markFinished runs and target keeps its old value.
      if ((i < 0) || (i > 6))
      {
        markFinished();
        return;
      }
      this.target = i;
      setCount(3);
      // The mode goes as the first argument; the second is 1 for subtract and 2 for add.
      notifyTarget(requestedMode, requestedMode != 0 ? 1 : 2);
      return;
    }
    if (stepsLeft == 1) {
      return;
    }
    // From a fresh count the marker always goes to slot 0 first, and delta is applied after
    // arrival. For example, addCount(2) visits slot 0, then slot 2.
    this.target = 0;
    setCount(1);
    if (this.sound.isMusicEnabled()) {
      startMusic();
    }
    notifyStepTarget(1, 0, 0);
  }
  
  private void startMusic()
  {
    soundPlaying = true;
    sound.load(MUSIC_PLAYER);
    sound.play(MUSIC_PLAYER);
  }
  
  @Override
  protected void onEnter()
  {
    if (soundPlaying) {
      sound.resume(MUSIC_PLAYER);
    }
  }
  
  /**
   * Must run before any call that reaches sound: a move from a fresh count, onUpdate, restart,
   * reset or an arrival.
   */
  protected void attachResources(Context context, ResultClipSettings clipSettings, SoundController soundController)
  {
    super.onAttach(context);
    settings = clipSettings;
    sound = soundController;
  }
  
  protected void setParent(Navigator navigator)
  {
    super.setListener(navigator);
  }
  
  @Override
  public void onProgressEvent(ProgressEvent status)
  {
    // Drops the pending fallback so DelayedAction cannot notify the parent a second time.
    handler.removeCallbacks(resetTask);
    notifyParent();
  }
  
  public void resetSelection(boolean clearSelected)
  {
    // Unlike reset, leaves the music playing and keeps selected when clearSelected is false.
    restarting = false;
    delta = 0;
    if (clearSelected) {
      selected = -1;
    }
    target = -1;
    listener = null;
    handler.removeCallbacks(resetTask);
    super.resetState();
  }
  
  @Override
  protected void onExit()
  {
    if (soundPlaying) {
      sound.pause(MUSIC_PLAYER);
    }
  }
  
  public void addCount(int steps)
  {
    requestMove(0, steps);
  }
  
  @Override
  protected void onDetach()
  {
    super.onDetach();
    restarting = false;
    selected = -1;
    target = -1;
    listener = null;
    settings = null;
    sound = null;
    soundPlaying = false;
    handler.removeCallbacks(resetTask);
  }
  
  public void subtractCount(int steps)
  {
    // The step is negated. subtractCount(2) from slot 4 targets slot 2.
    requestMove(1, steps * -1);
  }
  
  @Override
  public void restart()
  {
    restarting = true;
    delta = 0;
    int state = getCount();
    // requestMove and onUpdate set counts 1 and 3 for a move, and 3 remains after the result is
    // announced; in those states the music is not started again here.
    if ((state != 1) && (state != 3) && sound.isMusicEnabled()) {
      startMusic();
    }
    super.restart();
  }
  
  @Override
  public void reset()
  {
    // Full clear: unlike resetSelection it also forgets selected and stops the music.
    restarting = false;
    delta = 0;
    selected = -1;
    target = -1;
    handler.removeCallbacks(resetTask);
    stopSound();
    super.reset();
  }
  
  @Override
  protected void onUpdate()
  {
    // Already at slot 0, so no move is needed and the count goes straight to 2.
    if (selected == 0)
    {
      setCount(2);
      return;
    }
    if (getCount() == 1) {
      return;
    }
    // delta is left as it is, so a nonzero step from an earlier request is applied again when slot
    // 0 is reached.
    target = 0;
    setCount(1);
    if (sound.isMusicEnabled()) {
      startMusic();
    }
    notifyStepTarget(1, 0, 0);
  }
  
  public int getSelected()
  {
    return selected;
  }
  
  void stopSound()
  {
    soundPlaying = false;
    sound.stop(MUSIC_PLAYER);
  }
  
  @Override
  public void onFinished()
  {
    flushDirty();
    // selected takes the slot just reached before the count is examined.
    selected = target;
    int stepsLeft = getCount();
    if (stepsLeft == 1)
    {
      if (delta == 0)
      {
        // No stored step, so the move ends at slot 0; the music keeps playing while restarting.
        setCount(2);
        if (!restarting) {
          stopSound();
        }
      }
      else
      {
        // requestMove computes a slot only for count 2 or more, so the count is raised first;
        // selected 0 with subtractCount(2) gives -2 and ends in markFinished.
        setCount(3);
        requestMove(mode, delta);
      }
    }
    else if (stepsLeft == 3)
    {
      if (listener != null) {
        listener.onSelected(selected);
      }
      if (sound.isMusicEnabled())
      {
        ResultClipSettings resourceSettings = settings;
        // clipId is selected plus 4, so slot 3 plays clip 7; a selected outside 0 to 6 keeps
        // clipId -1 and the parent is notified at once.
        int clipId = -1;
        int resId = 0;
        // Spoken number for the selected slot
        switch (selected)
        {
        case 0: 
          clipId = 4;
          resId = R.raw.zero;
          break;
        case 1: 
          clipId = 5;
          resId = R.raw.one;
          break;
        case 2: 
          clipId = 6;
          resId = R.raw.two;
          break;
        case 3: 
          clipId = 7;
          resId = R.raw.three;
          break;
        case 4: 
          clipId = 8;
          resId = R.raw.four;
          break;
        case 5: 
          clipId = 9;
          resId = R.raw.five;
          break;
        case 6: 
          clipId = 10;
          resId = R.raw.six;
          break;
        default: 
          break;
        }
        if ((clipId > 0) && (resId != 0))
        {
          resourceSettings.register(clipId, resId);
          resourceSettings.setListener(clipId, this);
          resourceSettings.play(clipId);
          handler.removeCallbacks(resetTask);
          // If no progress event arrives within 1000 ms, DelayedAction notifies the parent, but
          // only while restarting; the earlier post is removed so at most one is pending.
          handler.postDelayed(resetTask, 1000L);
        }
        else
        {
          notifyParent();
        }
      }
      else
      {
        // Music is disabled, so no clip plays and the parent is notified immediately.
        notifyParent();
      }
    }
  }
}
