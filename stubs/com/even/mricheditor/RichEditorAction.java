// Part of the stand-in for the rich text editor (com.even.mricheditor, served only outside this
// registry): actions run on the editor's document; updateProgress shows the caption of an upload
// that is in progress as the document's last paragraph, kept out of the editor's HTML.
package com.even.mricheditor;

import android.text.Editable;
import android.text.Spanned;

public class RichEditorAction {
    /** Marks the progress paragraph. */
    static final class ProgressSpan {
    }

    private final RichEditorView editor;

    RichEditorAction(RichEditorView editor) {
        this.editor = editor;
    }

    public void updateProgress(String caption) {
        Editable text = editor.getText();
        if (text == null) {
            return;
        }
        ProgressSpan[] spans = text.getSpans(0, text.length(), ProgressSpan.class);
        for (ProgressSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.delete(start, end);
        }
        if (caption == null || caption.isEmpty()) {
            return;
        }
        String paragraph = (text.length() > 0 ? "\n" : "") + caption;
        int start = text.length();
        text.append(paragraph);
        text.setSpan(new ProgressSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
