// Stand-in for a Kotlin sequence implementation under the shrinker's name d.n.a; its iterator is d.n.a$a.
package d.n;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class a<T> implements b_2<T> {
    private final Sequence<T> sequence;

    public a(Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<T> iterator() {
        return new a$a<>(sequence.iterator());
    }
}
