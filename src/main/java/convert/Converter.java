/*
 * A single untyped conversion from one object to another.
 */
package convert;

public interface Converter {
    Object apply(Object obj);
}
