/*
 * A singleton that runs rc4 registration calls when the class loads; its a method never returns
 * normally.
 */
package unnamed;

public final class TypeRegistrar implements tz2 {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        rc4.n(rc4.h(fa5.class, rc4.k(rc4.h(fa5.class, new x95(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw rc4.d(obj);
    }
}
