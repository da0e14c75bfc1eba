/*
 * Single-method interface for objects that can hand back a Brick.
 */
package org.prisarex.core;

public interface BrickProvider
{
  public abstract Brick getBrick();
}
