/*
 * Keeps a list of SelectItem options with the selected position. The index defaults to 0 and only
 * moves to positions inside the list. The selected id and label are read under a range check,
 * because the list may be empty.
 */
package org.prisarex.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectValue
  implements Value
{
  private final ArrayList items;
  private int index;

  public SelectValue(ArrayList items)
  {
    // A missing list becomes a fresh empty one, so later size checks never meet null.
    if (items == null)
    {
      items = new ArrayList();
    }

    this.items = items;
  }

  public SelectValue(ArrayList items, int index)
  {
    this(items);
    setIndex(index);
  }

  /**
   * Only the index is per-copy; the items list object is shared with the source, so list edits
   * through getItems appear in both.
   */
  private SelectValue(SelectValue brick)
  {
    this.index = brick.index;
    this.items = brick.items;
  }

  public SelectValue copy()
  {
    return new SelectValue(this);
  }

  /**
   * An index outside 0 to size minus 1 leaves the current index unchanged; on an empty list every
   * call is ignored.
   */
  public void setIndex(int p_index)
  {
    if ((p_index >= 0) && (p_index < this.items.size()))
    {
      this.index = p_index;
    }
  }

  public int getIndex()
  {
    return this.index;
  }

  @Override
  public boolean isEquivalent(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (!(obj instanceof SelectValue))
    {
      return false;
    }

    // The indexes must match first; the lists then pass if they are the same object, or if they
    // have the same size and each pair is identical or matches on id and label.
    if (this.index != ((SelectValue) obj).getIndex())
    {
      return false;
    }

    ArrayList list1 = this.items;
    ArrayList list2 = ((SelectValue) obj).getItems();

    if (list1 == list2)
    {
      return true;
    }

    if (list1.size() != list2.size())
    {
      return false;
    }

    Iterator iter1 = list1.iterator();
    Iterator iter2 = list2.iterator();

    while ((iter1.hasNext()) && (iter2.hasNext()))
    {
      SelectItem item1 = (SelectItem) iter1.next();
      SelectItem item2 = (SelectItem) iter2.next();

      if ((item1 != item2) && (!item1.matches(item2)))
      {
        return false;
      }
    }

    return true;
  }

  public ArrayList getItems()
  {
    return this.items;
  }

  /**
   * Returns 0 when the index is out of range, as happens on an empty list.
   */
  public int getCurrentId()
  {
    if ((this.index >= 0) && (this.index < this.items.size()))
    {
      return ((SelectItem) this.items.get(this.index)).getId();
    }

    return 0;
  }

  @Override
  public Value copyValue()
  {
    return copy();
  }

  /**
   * Gives an empty label under the same range check as getCurrentId.
   */
  @Override
  public String describe()
  {
    if ((this.index >= 0) && (this.index < this.items.size()))
    {
      return ((SelectItem) this.items.get(this.index)).getLabel();
    }

    return "";
  }
}
