/*
 * Empty final class in the res package that declares no members.
 */
package kr.norsalor.android.stack.mini.res;

public final class ResourceStub {
}
