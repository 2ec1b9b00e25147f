/*
 * Hands content straight to the field's receive(), which alone decides what is accepted.
 */
package viewcompat;

import widget.InputField;

public final class ViewSupport {
    /** Returns the part of {@code content} the field did not take, or null when it took all. */
    public static ReceivedContent receiveContent(InputField field, ReceivedContent content) {
        return field.receive(content);
    }
}
