/*
 * Holds an ordered list of Brick objects and, as a BrickSource, hands out the first brick a
 * contained BrickProvider yields. Each add path skips duplicates, tags the brick with this
 * container and clears its scene. runActive collects the BlockSequence items whose startsWithElse
 * is true and updates them. allSatisfied and finishAll reuse that list, so they reflect the latest
 * runActive call.
 */
package org.caltevan.blocks.script.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickProvider;
import org.prisarex.core.BrickSource;

public final class BlockContainer implements BrickSource {

    private final ArrayList blocks = new ArrayList();
    /**
     * BlockSequence items chosen by the latest runActive call; allSatisfied and finishAll read
     * them.
     */
    private final ArrayList activeStatements = new ArrayList();

    /**
     * Clears only the brick list; activeStatements keeps its contents until runActive rebuilds it.
     */
    public void reset() {
        blocks.clear();
    }

    /**
     * Null and already-present bricks are ignored. An index outside 0..size-1 appends, so with
     * three blocks an index of 3 or -1 adds at the end.
     */
    public void insertBlock(int index, Brick newBlock) {
        if ((newBlock != null) && blocks.contains(newBlock) == false) {
            newBlock.setTag(this);
            newBlock.setScene(null);
            if ((index >= 0) && (index < blocks.size())) {
                blocks.add(index, newBlock);
            } else {
                blocks.add(newBlock);
            }
        }
    }

    public void collectInto(SparseArray queue) {
        // The queue is emptied first, so it ends up holding only what these bricks register.
        queue.clear();

        for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
            Brick node = (Brick) iterator.next();
            node.register(queue);
        }
    }

    public void addBlocks(ArrayList nodes) {
        if (nodes != null) {
            for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                Brick node = (Brick) iterator.next();
                // The check runs after each earlier add, so a brick listed twice in nodes is added
                // once.
                if (blocks.contains(node) == false) {
                    node.setTag(this);
                    node.setScene(null);
                    blocks.add(node);
                }
            }
        }
    }

    public void runActive(Player scene) {
        // The list is rebuilt from scratch and filled completely before the first update call.
        activeStatements.clear();
        for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
            Brick node = (Brick) iterator.next();
            if ((node instanceof BlockSequence) &&
                    ((BlockSequence) node).startsWithElse()) {
                activeStatements.add((BlockSequence) node);
            }
        }

        for (Iterator iterator = activeStatements.iterator(); iterator.hasNext();) {
            BlockSequence statement = (BlockSequence) iterator.next();
            statement.update(scene);
        }
    }

    public void addPendingNode(Brick node) {
        if ((node != null) && blocks.contains(node) == false) {
            node.setTag(this);
            node.setScene(null);
            blocks.add(node);
        }
    }

    public boolean hasAnyBlock(int blockType) {
        for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
            Brick block = (Brick) iterator.next();
            if (block.isType(blockType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null gives false and the same instance gives true. Otherwise the sizes must match, and each
     * position must hold the same object or an isEquivalent one, so order matters.
     */
    public boolean sameBlocks(BlockContainer container) {
        if (container == null) {
            return false;
        } else if (this == container) {
            return true;
        } else {
            ArrayList nodes1 = blocks;
            ArrayList nodes2 = container.getBlocks();

            if (nodes1.size() == nodes2.size()) {
                Iterator iterator1 = nodes1.iterator();
                Iterator iterator2 = nodes2.iterator();
                while (iterator1.hasNext() &&
                        iterator2.hasNext()) {
                    Brick node1 = (Brick) iterator1.next();
                    Brick node2 = (Brick) iterator2.next();

                    if (node1 != node2) {
                        // Reached only when the two entries differ, so a null facing a non-null
                        // brick yields false.
                        if (node1 == null) {
                            return (node2 == null);
                        } else if (node1.isEquivalent(node2)) {
                            continue;
                        } else {
                            return false;
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public void removeBlock(Brick node) {
        if (node != null) {
            blocks.remove(node);
        }
    }

    /**
     * A scene that is not running gives true. Otherwise every active statement is checked with no
     * early exit, and any that is neither in use nor able to update makes the result false; an
     * empty list gives true.
     */
    public boolean allSatisfied(Player scene) {
        if (scene.isRunning()) {
            boolean allSatisfied = true;
            for (Iterator iterator = activeStatements.iterator(); iterator.hasNext();) {
                BlockSequence statement = (BlockSequence) iterator.next();
                if ((statement.isInUse() == false) &&
                        (statement.canUpdate(scene) == false)) {
                    allSatisfied = false;
                } else {
                    continue;
                }
            }

            return allSatisfied;
        } else {
            return true;
        }
    }

    public int indexOfBlock(Brick block) {
        if (block == null) {
            return -1;
        } else {
            return blocks.indexOf(block);
        }
    }

    /**
     * Returns the live list, so a caller's changes bypass the tagging done by the add methods.
     */
    public ArrayList getBlocks() {
        return blocks;
    }

    public void finishAll(Player scene) {
        for (Iterator iterator = activeStatements.iterator(); iterator.hasNext();) {
            BlockSequence statement = (BlockSequence) iterator.next();
            statement.prepare(scene);
        }
    }

    public int getFlatSize() {
        // Starts from the top-level count, adds each brick's countAll and takes one off per
        // BlockSequence. A plain brick with countAll 0 plus a sequence with countAll 3 gives 2 + 0
        // + 3 - 1 = 4.
        int size = blocks.size();
        for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
            Brick contained = (Brick) iterator.next();
            size += contained.countAll();
            if (contained instanceof BlockSequence) {
                size--;
            }
        }
        return size;
    }

    /**
     * Asks each BrickProvider in list order and returns the first non-null brick, or null when
     * none supplies one.
     */
    @Override
    public Brick getBrick() {
        Brick result = null;
        for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
            Brick block = (Brick) iterator.next();
            if (block instanceof BrickProvider) {
                result = ((BrickProvider) block).getBrick();
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }
}
