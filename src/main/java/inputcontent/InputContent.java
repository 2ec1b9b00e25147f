/*
 * Passes each call straight to the wrapped InputContentInfo, and unwrap hands that framework
 * object back as Object for code that needs it directly. Nothing is cached: every getter asks the
 * framework object again.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content an input method offers, over the framework's InputContentInfo. */
public class InputContent {
    private final InputContentInfo info;

    public InputContent(InputContentInfo info) {
        this.info = info;
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
