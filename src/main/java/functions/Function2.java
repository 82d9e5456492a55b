/*
 * Marker interface extending kotlin.Function, with no members of its own.
 */
package functions;

public interface Function2 extends kotlin.Function {}
