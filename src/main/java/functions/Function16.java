/*
 * Declares invoke, which takes six Object arguments and returns an Object.
 */
package functions;

public interface Function16 extends kotlin.Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
