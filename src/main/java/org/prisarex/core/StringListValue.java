/*
 * A value that picks one string from a list by a selected index and describes itself with that
 * string. A null list becomes an empty one, and out-of-range selections are ignored. copy shares
 * the list with the source.
 */
package org.prisarex.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class StringListValue implements Value {
  private int selectedIndex;
  private final ArrayList values;

  public StringListValue( ArrayList values ) {
    if(values == null) values = new ArrayList();
    this.values = values;
  }

  public StringListValue( ArrayList values, int selected ) {
    this(values);
    setSelectedIndex(selected);
  }

  private StringListValue( StringListValue source ) {
    selectedIndex = source.selectedIndex;
    // The copy shares the same list object as the source.
    values = source.values;
  }

  public StringListValue copy() {
    return new StringListValue(this);
  }

  public void setSelectedIndex( int index ) {
    // With 3 values, an index of 3 or -1 leaves the selection unchanged.
    if(index >= 0 && index < values.size()) {
      selectedIndex = index;
    }
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public boolean isEquivalent( Object other ) {
    if(this == other) return true;
    if(!(other instanceof StringListValue)) return false;
    if(selectedIndex != ((StringListValue)other).getSelectedIndex()) return false;
    ArrayList otherValues = ((StringListValue)other).getValues();
    ArrayList actualValues = values;
    // The same list on both sides needs no element comparison.
    if(actualValues == otherValues) return true;
    if(actualValues.size() != otherValues.size()) return false;
    Iterator iterator = actualValues.iterator();
    Iterator yetAnotherIterator = otherValues.iterator();
    do {
      // The sizes are already known to match, so both iterators end together; pairs are compared
      // with String.equals.
      if(!iterator.hasNext() || !yetAnotherIterator.hasNext()) break;
      if(!((String)iterator.next()).equals(yetAnotherIterator.next())) return false;
    } while(true);
    return true;
  }

  public ArrayList getValues() {
    return values;
  }

  @Override
  public Value copyValue() {
    return copy();
  }

  @Override
  public String describe() {
    int selected = selectedIndex;
    // Gives an empty string when the list is empty.
    return selected >= 0 && selected < values.size() ? (String)values.get(selected) : "";
  }
}
