// Stand-in for the iterator of the Kotlin sequence d.n.a, under the shrinker's top-level name d.n.a$a.
package d.n;

import java.util.Iterator;

public final class a$a<T> implements Iterator<T> {
    private final Iterator<T> iterator;

    public a$a(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }
}
