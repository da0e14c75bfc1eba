/*
 * Holds an ordered list of child bricks and runs them one after another. Children added through
 * addBlock, addBlocks or insertBlock get this sequence as both tag and scene, and a block already
 * in the list (by equals) is skipped. update resets the cursor to the first child, updates every
 * child, then begins the first one. canUpdate then drives the cursor: it ends each child whose
 * canUpdate turns true and begins the next, until the list runs out. The copy constructor builds a
 * deep copy by copying each child in turn.
 */
package org.prisarex.core;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

import kr.norsalor.android.stack.mini.Player;

import org.caltevan.blocks.script.model.BlockContainer;
import org.a.b.a.b.a.events.EventBase;
import org.a.b.a.b.a.events.WhenRunClicked;

public final class BlockSequence extends Brick implements BrickSource {
  /**
   * Child now running; null before the first update, when the list is empty, or once stepping has
   * run past the last child.
   */
  private Brick currentBlock;
  /**
   * Position of currentBlock in blocks; update sets it to 0 and advanceBlock raises it.
   */
  private int currentIndex;
  private final ArrayList blocks;
  public BlockSequence( Context context ) {
    // The id 1000 given to the base matches the value getId returns.
    super(context, 1000);
    blocks = new ArrayList();
  }

  private BlockSequence( BlockSequence source ) {
    super(source);
    blocks = new ArrayList();
    ArrayList sources = source.blocks;
    Brick block;
    // Each source block is copied and appended through addBlock, which makes this sequence the
    // copy's tag and scene.
    for(Iterator iterator = sources.iterator();iterator.hasNext();addBlock((Brick)block.copy())) block = (Brick)iterator.next();
  }

  @Override
  public Brick copy() {
    return copySequence();
  }

  public void insertBlock( int index, Brick block ) {
    if(block != null && !blocks.contains(block)) {
      block.setTag(this);
      block.setScene(this);
      // An index outside 0..size-1 appends, so with 3 blocks both -1 and 3 put the block last,
      // while 1 makes it second.
      if(index < 0 || index >= blocks.size()) {
        blocks.add(block);
      } else {
        blocks.add(index, block);
      }
    }
  }

  @Override
  public void register( SparseArray map ) {
    Brick block;
    // Hands the same map to every child, in list order.
    for(Iterator iterator = blocks.iterator();iterator.hasNext();block.register(map)) block = (Brick)iterator.next();
  }

  public void addBlocks( ArrayList items ) {
    if(items != null) {
      Brick block;
      for(Iterator iterator = items.iterator();iterator.hasNext();) {
        block = (Brick)iterator.next();
        // Only blocks not yet in the list are tagged and appended; a repeated item is ignored.
        if(!blocks.contains(block)) {
          block.setTag(this);
          block.setScene(this);
          blocks.add(block);
        }
      }
    }
  }

  @Override
  public void begin( Player player ) { }

  public void addBlock( Brick block ) {
    if(block != null && !blocks.contains(block)) {
      block.setTag(this);
      block.setScene(this);
      blocks.add(block);
    }
  }

  @Override
  public void end( Player player ) { }

  @Override
  public int getId() {
    return 1000;
  }

  public int indexOfBlock( Brick block ) {
    // Gives -1 both for null and for a block that is not in the list.
    return block != null ? blocks.indexOf(block) : -1;
  }

  public void removeBlocks( ArrayList items ) {
    if(items != null) {
      // Removed blocks keep the tag and scene they were given when added.
      blocks.removeAll(items);
    }
  }

  @Override
  public boolean isEquivalent( Object other ) {
    // The other object is cast to BlockSequence and its children compared only after the base
    // check passes.
    return !super.isEquivalent(other) ? false : sameChildren(blocks, ((BlockSequence)other).getBlockList());

  }

  @Override
  public void update( Player player ) {
    super.update(player);
    // Resets the cursor so each run starts at the first child; with no children currentBlock stays
    // null and isDone reports true.
    currentBlock = null;
    currentIndex = 0;
    if(getBlockCount() > 0) {
      currentBlock = getBlock(0);
    }
    Brick block;
    for(Iterator iterator = blocks.iterator();iterator.hasNext();block.update(player)) block = (Brick)iterator.next();
    // The first block gets begin only after every child has been updated.
    if(currentBlock != null) currentBlock.begin(player);
  }

  @Override
  public Object getTag() {
    // The tag seen by callers is the parent container, which getParentBlock reads from the tag
    // stored by the base class.
    return getParentBlock();
  }

  @Override
  public Brick getBrick() {
    Brick brick;
    // Returns the first non-null brick from a child that implements BrickProvider, in list order,
    // or null if none gives one.
    for(Iterator iterator = blocks.iterator();iterator.hasNext();) {
      Brick block = (Brick)iterator.next();
      if(!(block instanceof BrickProvider)) continue;
      brick = ((BrickProvider)block).getBrick();
      if(brick != null) return brick;
    }
    brick = null;
    return brick;
  }

  // Steps through the blocks in order while the player is running.
  @Override
  public boolean canUpdate( Player player ) {
    Brick block = currentBlock;
    if(block != null) {
      // Several children can finish within one call; the loop stops only when a child is
      // unfinished, the player stops running, or the list ends.
      while(player.isRunning()) {
        // Once the sequence is in use, stepping stops for this call. This is checked both before
        // and after end.
        if(isInUse()) return true;
        // An unfinished child keeps the cursor where it is, and false is reported.
        if(!block.canUpdate(player)) return false;
        block.end(player);
        if(isInUse()) return true;
        // getBlock returns null past the end, which marks the end of the list.
        block = advanceBlock();
        currentBlock = block;
        // Past the last child the sequence marks itself in use and returns true, unless the first
        // child is an EventBase other than WhenRunClicked, which returns false without marking.
        // Since currentBlock is now null, later calls return true at once until update resets it.
        if(block == null) {
          Brick brick = getBlock(0);
          if(brick instanceof WhenRunClicked) {
            setInUse(true);
            return true;
          } else if(brick instanceof EventBase) {
            return false;
          }
          setInUse(true);
          return true;
        } else {
          block.begin(player);
        }
      }
      // Reached when the player stops running between steps.
      return true;
    } else {
      return true;
    }
  }

  @Override
  public void prepare( Player player ) {
    super.prepare(player);
    Brick block;
    // Children are prepared after the base, in list order.
    for(Iterator iterator = blocks.iterator();iterator.hasNext();block.prepare(player)) block = (Brick)iterator.next();
  }

  @Override
  public boolean isType( int value ) {
    Brick block;
    for(Iterator iterator = blocks.iterator();iterator.hasNext();) {
      block = (Brick)iterator.next();
      // True as soon as any child matches; an empty list gives false.
      if(block.isType(value)) return true;
    }
    return false;
  }

  public Brick getBlock( int index ) {
    return index >= 0 && index < blocks.size() ? (Brick)blocks.get(index) : null;
  }

  @Override
  public int countAll() {
    // Counts the direct children plus whatever each child counts, so two children that each count
    // 3 give 2 + 3 + 3 = 8.
    int count = blocks.size();
    Brick block;
    for(Iterator iterator = blocks.iterator();iterator.hasNext();count += block.countAll()) block = (Brick)iterator.next();
    return count;
  }

  public BlockContainer getParentBlock() {
    // Uses super.getTag because this class's getTag calls back into getParentBlock, which would
    // recurse without end.
    return (BlockContainer)super.getTag();
  }

  public BlockSequence copySequence() {
    return new BlockSequence(this);
  }

  /**
   * True once the sequence has run past its last block.
   */
  public boolean isDone() {
    return currentBlock == null;
  }

  public int getBlockCount() {
    return blocks.size();
  }

  public ArrayList getBlockList() {
    // This is the internal list itself; changes made through it skip the tagging and duplicate
    // checks of addBlock.
    return blocks;
  }

  public boolean startsWithElse() {
    // False for an empty sequence; otherwise true only when the first child is an EventBase.
    return getBlockCount() > 0 ? getBlock(0) instanceof EventBase : false;
  }

  protected Brick advanceBlock() {
    // The index is raised before it is read, so the first call moves from child 0 to child 1.
    currentIndex++;
    return getBlock(currentIndex);
  }
}
