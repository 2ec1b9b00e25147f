/*
 * Entry point that hands out a new, empty ItemListBuilder on each call.
 */
package collect;

public final class ItemLists {
    public static ItemListBuilder builder() {
        return new ItemListBuilder();
    }
}
