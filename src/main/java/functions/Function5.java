/*
 * Extends kotlin.Function without declaring any method of its own.
 */
package functions;

public interface Function5 extends kotlin.Function {}
