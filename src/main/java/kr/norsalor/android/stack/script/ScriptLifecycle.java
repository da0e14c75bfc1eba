/*
 * Declares a pair of no-argument callbacks, onBegin and onEnd, with no results.
 */
package kr.norsalor.android.stack.script;

public interface ScriptLifecycle {
    public abstract void onBegin();

    public abstract void onEnd();
}
