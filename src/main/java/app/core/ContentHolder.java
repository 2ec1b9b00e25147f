/*
 * Carries one of two things: an input method's content, or a clip together with its source.
 */
package app.core;

import android.content.ClipData;

import inputcontent.InputContent;
import viewcompat.LegacyContentBuilder;

/** Holds an input method's content, or (API 31+) builds the content handed to a view. */
public final class ContentHolder extends LegacyContentBuilder {
    public InputContent value;

    public ContentHolder(InputContent value) {
        this.value = value;
    }

    /**
     * Leaves value null; clip and source are fields inherited from LegacyContentBuilder.
     */
    public ContentHolder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
