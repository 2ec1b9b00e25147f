/*
 * Looks for content providers that answer the emoji-font action and, if any exist, builds a font
 * loader on the first one's authority. The private constructor leaves create as the only way to
 * build one.
 */
package fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import emoji.FontMetadataLoader;
import emoji.MetadataLoader;

/** The emoji font config: which loader fetches the font. */
public final class FontConfigFactory {
    public final MetadataLoader loader;

    private FontConfigFactory(MetadataLoader loader) {
        this.loader = loader;
    }

    /** Null when no app provides emoji fonts. */
    public static FontConfigFactory create(Context context) {
        List<ResolveInfo> found = context.getPackageManager().queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        // With several providers, the first in the package manager's order wins.
        return found.isEmpty() ? null : new FontConfigFactory(
                new FontMetadataLoader(context.getContentResolver(), found.get(0).providerInfo.authority));
    }
}
