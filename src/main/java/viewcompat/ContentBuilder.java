/*
 * Builder contract for ReceivedContent with a settable link URI and extras.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ReceivedContent build();
}
