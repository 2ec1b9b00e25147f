/*
 * Removes the common leading indent from multi-line text through Kotlin's trimIndent.
 */
package strings;

import kotlin.text.StringsKt;

public final class TextBlocks {
    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
