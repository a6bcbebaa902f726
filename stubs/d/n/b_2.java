// Stand-in for Kotlin's kotlin.sequences.Sequence under the shrinker's name d.n.b_2.
package d.n;

public interface b_2<T> extends kotlin.sequences.Sequence<T> {
}
