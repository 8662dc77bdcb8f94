/*
 * Keeps values twice: in a HashMap by key for lookup, and in an ArrayList in insertion order for
 * iteration, forEach and spliterator. StateTransition adds to both.
 */
package app.edit;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class StateMap<K, V> implements Iterable<V> {
    public HashMap<K, V> index;
    public ArrayList<V> ordered;
    public Function<V, K> keyFunction;

    public StateMap() {
        // Casts each value to EditorState and uses its name as the key, so this only works for
        // EditorState values with String keys.
        this.keyFunction = (ky) -> (K) ((EditorState) ky).getStateName();
        this.index = new HashMap<>();
        this.ordered = new ArrayList<>();
    }

    @Override
    public void forEach(Consumer<? super V> consumer) {
        this.ordered.forEach(consumer);
    }

    public final V lookup(K key) {
        return this.index.get(key);
    }

    @NonNull
    @Override
    public Iterator<V> iterator() {
        return this.ordered.iterator();
    }

    @Override
    public Spliterator<V> spliterator() {
        return this.ordered.spliterator();
    }
}
