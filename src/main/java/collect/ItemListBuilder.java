/*
 * Collects items in order; each build call returns a separate snapshot of what has been added so
 * far.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ItemListBuilder {
    private final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public ImmutableItems build() {
        return new ImmutableItems(items);
    }
}
