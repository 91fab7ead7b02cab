/*
 * Empty marker interface; it declares no methods or constants.
 */
package c.c.b.a.e.a.base;

public interface RemoteMarker {}
