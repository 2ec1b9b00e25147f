/*
 * Only keeps the Context it is built with and has no behaviour of its own.
 */
package emoji;

import android.content.Context;

public final class BackgroundFontLoader {
    public final Context context;

    public BackgroundFontLoader(Context context) {
        this.context = context;
    }
}
