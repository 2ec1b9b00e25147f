/*
 * Receives committed content with its flags and option bundle, and answers with a boolean.
 */
package handling;

import android.os.Bundle;

public interface Callback {
    boolean commitContent(app.core.ContentHolder content, int flags, Bundle opts);
}
