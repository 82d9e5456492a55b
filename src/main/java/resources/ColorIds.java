/*
 * Holds one int constant named as a color id, inlined at compile time.
 */
package resources;

public abstract class ColorIds {

    public static final int colorSurface = 2131099823;
}
