/*
 * Immutable id and label pair; a null label becomes empty, and matches requires both the id and
 * the label text to be equal.
 */
package org.prisarex.core;

public final class SelectItem
{
  private final int id;
  private final String label;

  public SelectItem(int id, String label)
  {
    this.id = id;
    this.label = (label == null ? "" : label);
  }

  public int getId()
  {
    return this.id;
  }

  boolean matches(SelectItem item)
  {
    return (this.id == item.getId()) && (this.label.equals(item.getLabel()));
  }

  public String getLabel()
  {
    return this.label;
  }
}
