/*
 * String concatenation helper; append(5, "id") gives "id5".
 */
package text;

public final class TextUtil {
    /** The prefix, then the number. */
    public static String append(int value, String prefix) {
        return prefix + value;
    }
}
