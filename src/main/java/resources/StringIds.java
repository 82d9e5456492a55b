/*
 * Holds four int constants named as string label ids, inlined at compile time where referenced.
 */
package resources;

public abstract class StringIds {

    public static final int labelFirst = 2132083036;
    public static final int labelSecond = 2132083042;
    public static final int labelThird = 2132083336;
    public static final int labelFourth = 2132083720;
}
