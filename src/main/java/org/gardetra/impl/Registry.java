/*
 * Abstract registry that resolves addresses by asking each child store in insertion order and
 * returning the first non-null match. Children are kept without duplicates. commitAll and clear
 * forward to every child, and lookup and commit require the children to be Store instances. Adding
 * a child here passes on no observers.
 */
package org.gardetra.impl;

import java.util.ArrayList;
import java.util.Iterator;
import org.gardetra.api.Node;
import org.gardetra.api.Slot;

/** Base registry that looks up slots in its child stores. */
public abstract class Registry extends Named implements org.gardetra.api.Registry {

    private final ArrayList children = new ArrayList();

    @Override
    protected void setName(String name) { super.setName(name); }

    protected void addChild(Node child) {
        if (child != null && !children.contains(child)) children.add(child);
    }

    @Override
    public Slot getSlot(int address) {
        for (Iterator it = children.iterator(); it.hasNext();) {
            Slot found = ((Store) it.next()).findSlot(address);
            if (found != null) return found;
        }
        return null;
    }

    protected void commitAll() {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            ((Store) it.next()).commitAll();
        }
    }

    public void clear() {
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            ((Node) it.next()).clear();
        }
    }

}
