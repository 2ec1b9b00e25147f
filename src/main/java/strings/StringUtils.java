/*
 * Case-sensitive substring test that delegates to Kotlin's StringsKt.contains with ignoreCase
 * false.
 */
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
