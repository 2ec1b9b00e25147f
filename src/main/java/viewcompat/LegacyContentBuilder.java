/*
 * Collects clip and source through public fields and the link URI and extras through setters.
 * build() copies the current values into a new ReceivedContent, and fields left unset pass as null
 * or 0.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Builds {@link ReceivedContent} from fields set one by one. */
public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ReceivedContent build() {
        return new ReceivedContent(clip, source, linkUri, extras);
    }
}
