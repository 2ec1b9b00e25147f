/*
 * EditText that takes all received content by appending each clip item, unless the field is
 * disabled.
 */
package widget;

import android.content.ClipData;
import android.content.Context;
import android.widget.EditText;

import viewcompat.ReceivedContent;

/** A text field that appends received content: each clip item's text, or else its URI. */
public class InputField extends EditText {
    public InputField(Context context) {
        super(context);
    }

    /** Returns null when all was taken; a disabled field takes nothing. */
    public ReceivedContent receive(ReceivedContent content) {
        // Refusal returns the very same object, which lets callers tell it apart from null,
        // meaning all taken.
        if (!isEnabled()) return content;
        // clip must be non-null; a clip with no items is still reported as fully taken.
        for (int i = 0; i < content.clip.getItemCount(); i++) {
            ClipData.Item item = content.clip.getItemAt(i);
            append(item.getText() != null ? item.getText() : String.valueOf(item.getUri()));
        }
        return null;
    }
}
