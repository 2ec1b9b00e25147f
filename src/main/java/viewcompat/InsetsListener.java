/*
 * Callback that receives a view's insets and returns the insets to pass on.
 */
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
