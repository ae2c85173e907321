/*
 * Row for a content list such as the to-do card, built from a label, subject, summary text and
 * reference.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ContentItem extends AssistantItem {
    public ContentItem(String label, String subject, String text, String reference) {
        this.subject = subject;
        this.summary = text;
        this.reference = reference;
        this.label = label;
    }

    /**
     * Two items are equal when subject and summary match; label and reference do not count, so
     * items that differ only in those fields compare equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContentItem that = (ContentItem) o;
        return Objects.equals(subject, that.subject) && Objects.equals(summary, that.summary);
    }

}
