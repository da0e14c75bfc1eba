/*
 * A changeable string value that stores null as an empty string, so describe and isEquivalent
 * never see null.
 */
package org.prisarex.core;

public final class StringValue implements Value {
  private String value;

  public StringValue( String value ) {
    setValue(value);
  }

  private StringValue( StringValue source ) {
    setValue(source.value);
  }

  public StringValue copy() {
    return new StringValue(this);
  }

  public void setValue( String value ) {
    this.value = value != null ? value : "";
  }

  @Override
  public boolean isEquivalent( Object other ) {
    if(this == other) return true;
    // Compares against the other value's describe result, which is its stored string.
    return !(other instanceof StringValue) ? false : value.equals(((StringValue)other).describe());
  }

  @Override
  public Value copyValue() {
    return copy();
  }

  @Override
  public String describe() {
    return value;
  }
}
