// Stand-in for Kotlin's kotlin.jvm.functions.Function0 under the shrinker's name d.k.a.a.
package d.k.a;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
