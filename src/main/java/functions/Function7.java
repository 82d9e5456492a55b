/*
 * Extends kotlin.Function without declaring any method of its own.
 */
package functions;

public interface Function7 extends kotlin.Function {}
