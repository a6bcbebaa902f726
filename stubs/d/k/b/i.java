// Stand-in for Kotlin's kotlin.jvm.internal.Lambda (the lambda base taking an arity) under the shrinker's name d.k.b.i.
package d.k.b;

public abstract class i extends kotlin.jvm.internal.Lambda<kotlin.Unit> {
    public i(int arity) {
        super(arity);
    }
}
