/*
 * Marker interface extending kotlin.Function, with no members of its own.
 */
package functions;

public interface Function0 extends kotlin.Function {}
