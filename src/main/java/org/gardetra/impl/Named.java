/*
 * Keeps a single mutable name, which stays null when the no-argument constructor is used and
 * setName never runs.
 */
package org.gardetra.impl;

/** Base of the named nodes and slots. */
abstract class Named {

    private String name;

    Named() {}

    Named(String name) { this.name = name; }

    protected void setName(String name) { this.name = name; }

    public String getName() { return name; }
}
