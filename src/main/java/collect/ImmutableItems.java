/*
 * Copies the builder's items into an array once, so later builder changes leave it alone; the
 * inherited add and set throw UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;
import java.util.List;

/** A list fixed when built (see ItemLists.builder()). */
public final class ImmutableItems extends AbstractList<Object> {
    private final Object[] items;

    ImmutableItems(List<Object> items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
