/*
 * Holds four int constants, named as attribute ids, inlined at compile time into code that uses
 * them.
 */
package resources;

public abstract class AttrIds {

    public static final int attrFirst = 2130969096;
    public static final int attrSecond = 2130969097;
    public static final int attrThird = 2130969098;
    public static final int attrFourth = 2130969471;
}
