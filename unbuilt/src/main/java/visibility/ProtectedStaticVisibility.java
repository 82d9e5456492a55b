/*
 * Singleton d1_2 subclass built with the name "protected_static" and a true flag; b returns its
 * display text and d returns the shared c1_2.g_2.c value. The private constructor keeps instance
 * as the only object of this class.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.c1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2;

public final class ProtectedStaticVisibility extends d1_2 {
    
    public static final ProtectedStaticVisibility instance = new ProtectedStaticVisibility();

    private ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public String b() {
        return "protected/*protected static*/";
    }

    @Override
    public d1_2 d() {
        return c1_2.g_2.c;
    }
}
