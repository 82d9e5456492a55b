/*
 * Marker interface extending kotlin.Function, with no members of its own.
 */
package functions;

public interface Function10 extends kotlin.Function {}
