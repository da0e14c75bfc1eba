/*
 * Declares one no-argument, no-result callback, onUpdate, that implementers must provide.
 */
package kr.norsalor.android.stack.script;

public interface Updatable {

    void onUpdate();
}
