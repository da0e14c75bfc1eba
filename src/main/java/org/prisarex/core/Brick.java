/*
 * Base class for script blocks placed at an x/y position. Each block holds two parallel slot
 * arrays of Values (inputs and children), a scene and view reference, and run state. Children that
 * are themselves Bricks are walked recursively by setScene, update and countAll. getChild falls
 * back to the input in the same slot when a child slot is empty. During a run, prepare marks the
 * brick in use and hides it, begin shows it, and update clears the in-use flag, resets per-run
 * state and hides it again for the whole subtree.
 */
package org.prisarex.core;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.script.BrickView;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public abstract class Brick
{
  /**
   * Fixed at construction and carried by copies; register and isType key on getId instead, which
   * subclasses may define differently.
   */
  private final int type;

  private int x;
  private int y;
  private boolean visible = true;
  private boolean enabled = true;

  private boolean inUse;
  /**
   * Counter consumed by canRecurse and zeroed by resetState.
   */
  private int depth;

  private BlockSequence scene;
  private BrickView view;

  /**
   * Both arrays stay null until initSlots or the copy constructor allocates them; every slot
   * accessor returns null or does nothing for a null array or an out-of-range index.
   */
  private Value[] inputs;
  private Value[] children;

  private Object tag;

  protected Brick(Context context, int type)
  {
    this.type = type;
  }

  protected Brick(Brick brick)
  {
    this.type = brick.type;
    this.x = brick.x;
    this.y = brick.y;
    this.visible = brick.visible;
    this.enabled = brick.enabled;

    // Each non-null slot is copied with copyValue, and an absent or zero-length source array
    // leaves the copy's array null; scene, view, tag, inUse and depth are not copied.
    int k = (brick.inputs == null) ? 0 : brick.inputs.length;

    this.inputs = k <= 0 ? null : new Value[k];

    for (int i = 0; i < k; i++)
    {
      this.inputs[i] = (brick.inputs[i] == null) ? null : brick.inputs[i].copyValue();
    }

    k = (brick.children == null) ? 0 : brick.children.length;

    this.children = k <= 0 ? null : new Value[k];

    for (int i = 0; i < k; i++)
    {
      this.children[i] = (brick.children[i] == null) ? null : brick.children[i].copyValue();
    }
  }

  public String getTitle(ScriptSyntax script)
  {
    return "";
  }

  public abstract Brick copy();

  public void setX(int p_x)
  {
    this.x = p_x;
  }

  protected void setInput(int n, Value value)
  {
    if (this.inputs != null && n >= 0 && n < this.inputs.length)
    {
      this.inputs[n] = value;
    }
  }

  /**
   * Only the first brick seen for an id is kept, so a later brick with the same id leaves the
   * existing entry in place.
   */
  public void register(SparseArray cache)
  {
    int id = getId();

    if (cache.get(id) == null)
    {
      cache.put(id, this);
    }
  }

  public void setTag(Object tag)
  {
    this.tag = tag;
  }

  public void begin(Player player)
  {
    player.showBlock(this);
  }

  public void setView(BrickView view)
  {
    this.view = view;
  }

  /**
   * Propagates to every child slot holding a Brick, so a whole subtree ends up in the same scene.
   */
  public void setScene(BlockSequence scene)
  {
    this.scene = scene;

    if (this.children != null)
    {
      for (int i = 0; i < this.children.length; i++)
      {
        if (this.children[i] instanceof Brick)
        {
          ((Brick) this.children[i]).setScene(scene);
        }
      }
    }
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  /**
   * Lists match when they are the same object, or are equal in size with each pair the same object
   * or equivalent; a null entry matches only null.
   */
  protected boolean sameChildren(ArrayList list1, ArrayList list2)
  {
    if (list1 == list2)
    {
      return true;
    }

    if (list1.size() != list2.size())
    {
      return false;
    }

    Iterator<Brick> iter1 = list1.iterator();
    Iterator<Brick> iter2 = list2.iterator();

    while (iter1.hasNext() && iter2.hasNext())
    {
      Brick brick1 = iter1.next();
      Brick brick2 = iter2.next();

      if (brick1 != brick2 && (brick1 == null ? brick2 != null : !brick1.isEquivalent(brick2)))
      {
        return false;
      }
    }

    return true;
  }

  public abstract int getId();

  public void setY(int y)
  {
    this.y = y;
  }

  public void setChild(int n, Value value)
  {
    if (this.children != null && n >= 0 && n < this.children.length)
    {
      this.children[n] = value;
    }
  }

  public void end(Player player)
  {
    player.hideBlock(this);
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * getClass().isInstance accepts the same class or a subclass, so a subclass instance can match
   * from this side only. Slots are counted on this brick and read through getChild, so an input
   * fallback takes part, and a slot that obj lacks reads as null.
   */
  public boolean isEquivalent(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (!getClass().isInstance(obj))
    {
      return false;
    }

    int k = getChildCount();

    for (int i = 0; i < k; i++)
    {
      // A slot left empty is equivalent only to an empty slot.
      Value child = getChild(i);
      if (child == null ? ((Brick) obj).getChild(i) != null : !child.isEquivalent(((Brick) obj).getChild(i)))
      {
        return false;
      }
    }

    return true;
  }

  public int getType()
  {
    return this.type;
  }

  /**
   * Replaces both arrays with n empty slots, discarding any values already set.
   */
  protected void initSlots(int n)
  {
    this.inputs = new Value[n];
    this.children = new Value[n];
  }

  /**
   * Order is: clear in-use, reset depth, hide, then repeat the same steps for each Brick child.
   */
  public void update(Player player)
  {
    this.inUse = false;

    resetState(player);
    end(player);

    if (this.children != null)
    {
      for (int i = 0; i < this.children.length; i++)
      {
        if (this.children[i] instanceof Brick)
        {
          ((Brick) this.children[i]).update(player);
        }
      }
    }
  }

  protected void setInUse(boolean inUse)
  {
    this.inUse = inUse;
  }

  public Object getTag()
  {
    return this.tag;
  }

  public Value getInput(int n)
  {
    if (this.inputs != null && n >= 0 && n < this.inputs.length)
    {
      return this.inputs[n];
    }

    return null;
  }

  public void resetState(Player player)
  {
    this.depth = 0;
  }

  public Value getChild(int n)
  {
    if (this.children != null && n >= 0 && n < this.children.length)
    {
      Value v = this.children[n];

      // an empty child slot falls back to the input in the same slot
      if (v == null)
      {
        v = getInput(n);
      }

      return v;
    }

    return null;
  }

  public boolean canUpdate(Player player)
  {
    return true;
  }

  public BlockSequence getScene()
  {
    return this.scene;
  }

  public void removeChild(int n)
  {
    if (this.children != null && n >= 0 && n < this.children.length)
    {
      this.children[n] = null;
    }
  }

  /**
   * Marks the brick in use and hides it; a later update clears the flag again.
   */
  public void prepare(Player player)
  {
    this.inUse = true;
    end(player);
  }

  // allows at most 10 steps until resetState is called again
  protected boolean canRecurse()
  {
    if (this.depth < 10)
    {
      this.depth++;
      return true;
    }

    return false;
  }

  public boolean isType(int id)
  {
    return getId() == id;
  }

  public int getY()
  {
    return this.y;
  }

  public int getX()
  {
    return this.x;
  }

  public boolean isVisible()
  {
    return this.visible;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public int getHelpId()
  {
    return 0;
  }

  public int getChildCount()
  {
    return this.children == null ? 0 : this.children.length;
  }

  /**
   * Counts Brick descendants but not this brick; for example, two Brick children that each hold
   * one Brick child give 4.
   */
  public int countAll()
  {
    int count = 0;

    if (this.children != null)
    {
      for (Value v : this.children)
      {
        if (v instanceof Brick)
        {
          count = count + 1 + ((Brick) v).countAll();
        }
      }
    }

    return count;
  }

  public int[] getLabelIds()
  {
    return null;
  }

  /**
   * Falls back to getLabelIds, which is null unless a subclass overrides it.
   */
  public int[] getInputLabelIds()
  {
    return getLabelIds();
  }

  public BrickView getView()
  {
    return this.view;
  }

  public boolean isInUse()
  {
    return this.inUse;
  }
}
