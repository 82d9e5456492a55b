/*
 * Marker interface extending kotlin.Function, with no members of its own.
 */
package functions;

public interface Function8 extends kotlin.Function {}
