/*
 * A single untyped function from one object to another.
 */
package mapping;

public interface Mapper {
    Object a(Object obj);
}
