/*
 * A value that holds matching arrays of numbers and labels and a selected position; getFloatValue
 * and describe read the entry at that position. Null or unequal arrays are replaced by two empty
 * ones, so both arrays always have the same length. copy shares both arrays with the source and
 * keeps only its own selected index.
 */
package org.prisarex.core;

public final class IndexedValues implements NumericValue {
  private int selectedIndex;
  private final float[] floatValues;
  private final String[] stringValues;

  private IndexedValues( IndexedValues source ) {
    // The copy points at the same arrays as the source rather than copying their contents.
    selectedIndex = source.selectedIndex;
    floatValues = source.floatValues;
    stringValues = source.stringValues;
  }

  public IndexedValues( float[] floatValues, String[] stringValues ) {
    // Null or unequal-length input falls back to empty arrays; for example 3 numbers with 2 labels
    // give an empty list, in which no index can be selected.
    if(floatValues == null || stringValues == null || floatValues.length != stringValues.length) {
      floatValues = new float[0];
      stringValues = new String[0];
    }
    this.floatValues = floatValues;
    this.stringValues = stringValues;
  }

  public IndexedValues( float[] floatValues, String[] stringValues, int selected ) {
    this(floatValues, stringValues);
    setSelectedIndex(selected);
  }

  public IndexedValues copy() {
    return new IndexedValues(this);
  }

  public void setSelectedIndex( int index ) {
    // An out-of-range index is ignored and the previous selection, 0 by default, stays.
    if(index >= 0 && index < floatValues.length) selectedIndex = index;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public boolean isEquivalent( Object other ) {
    if(this == other) return true;
    if(!(other instanceof IndexedValues)) return false;
    if(!(selectedIndex == ((IndexedValues)other).getSelectedIndex())) return false;
    float[] otherFloatValues = ((IndexedValues)other).getFloatValues();
    float[] actualFloatValues = floatValues;
    String[] otherStringValues = ((IndexedValues)other).getStringValues();
    String[] actualStringValues = stringValues;
    // When both objects share the same arrays the element checks are skipped.
    if(actualFloatValues == otherFloatValues && actualStringValues == otherStringValues) return true;
    if(actualFloatValues.length != otherFloatValues.length || actualStringValues.length != otherStringValues.length) return false;
    for(int i=0;i<actualFloatValues.length;i++) {
      if(actualFloatValues[i] != otherFloatValues[i]) return false;
    }
    for(int i=0;i<actualStringValues.length;i++) {
      // Labels are compared with String.equals, and the selected index must also match, as checked
      // above.
      if(!actualStringValues[i].equals(otherStringValues[i])) return false;
    }
    return true;
  }

  public float[] getFloatValues() {
    return floatValues;
  }

  public String[] getStringValues() {
    return stringValues;
  }

  @Override
  public float getFloatValue() {
    int selected = selectedIndex;
    // With empty arrays the default index 0 is out of range, so the result is 0.
    return selected >= 0 && selected < floatValues.length ? floatValues[selected] : 0;
  }

  @Override
  public Value copyValue() {
    return copy();
  }

  @Override
  public String describe() {
    int selected = selectedIndex;
    // With empty arrays the result is an empty string.
    return selected >= 0 && selected < stringValues.length ? stringValues[selected] : "";
  }
}
