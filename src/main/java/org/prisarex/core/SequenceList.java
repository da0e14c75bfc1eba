/*
 * Keeps a list of block sequences with no null entries and no repeats; getSequences returns the
 * list itself, so callers share it.
 */
package org.prisarex.core;

import java.util.ArrayList;

public final class SequenceList {
  private final ArrayList sequences;
  public SequenceList() {
    sequences = new ArrayList();
  }

  public void clear() {
    sequences.clear();
  }

  public void add( BlockSequence sequence ) {
    if(sequence != null && !sequences.contains(sequence)) sequences.add(sequence);
  }

  public ArrayList getSequences() {
    return sequences;
  }
}
