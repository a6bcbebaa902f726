// Stand-in for Kotlin's kotlin.jvm.functions.Function1 under the shrinker's name d.k.a.b_2; a is invoke.
package d.k.a;

public interface b_2<P, R> extends kotlin.jvm.functions.Function1<P, kotlin.Unit> {
    Object a(Object o);

    @Override
    default kotlin.Unit invoke(P p) {
        a(p);
        return kotlin.Unit.INSTANCE;
    }
}
