// Stand-in for the rich text editor view (com.even.mricheditor, served only outside this registry;
// the real one edits HTML in a WebView). An editable text view that takes and gives HTML and applies
// the formatting features (bold, italic, large text, quote, bullet list, links) to the selection,
// telling its listener which features are on at the cursor.
package com.even.mricheditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

import lib.richtext.editor.RichTextFeature;

public class RichEditorView extends AppCompatEditText {
    private static final float LARGE_TEXT = 1.5f;

    public interface OnLinkDialogListener {
        /** Asks for the link's title and address; isEdit tells whether a link is being changed. */
        void onLinkDialog(String title, String url, boolean isEdit);
    }

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    public interface FeatureChangeListener {
        void onFeaturesChanged(List<RichTextFeature> features);
    }

    private final RichEditorAction action = new RichEditorAction(this);
    private OnLinkDialogListener linkDialogListener;
    private FeatureChangeListener featureChangeListener;
    private int linkStart = -1;
    private int linkEnd = -1;

    public RichEditorView(Context context) {
        super(context);
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichEditorAction getAction() {
        return action;
    }

    public void setOnLinkDialogListener(OnLinkDialogListener listener) {
        linkDialogListener = listener;
    }

    /** The editor is ready as soon as it is laid out; the listener is called then. */
    public void setOnPageLoadedListener(final OnPageLoadedListener listener) {
        if (listener != null) {
            post(listener::onPageLoaded);
        }
    }

    public void setFeatureChangeListener(FeatureChangeListener listener) {
        featureChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String html);
    }

    /** Tells the listener the document (as HTML) after every edit. */
    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(getHtml());
                }
            }
        });
    }

    /** Tells the listener when the editor gains or loses focus. */
    public void setFocusChangeListener(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }

    /** Replaces the document with the HTML. */
    public void setText(String html) {
        Spanned read = HtmlCompat.fromHtml(html != null ? html : "", HtmlCompat.FROM_HTML_MODE_COMPACT);
        // Reading ends the last block with a line break of its own, not a line of the document.
        int end = read.length() > 0 && read.charAt(read.length() - 1) == '\n' ? read.length() - 1 : read.length();
        super.setText(read.subSequence(0, end), BufferType.EDITABLE);
    }

    /** The document as HTML, without the caption of an upload in progress. */
    public String getHtml() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        SpannableStringBuilder copy = new SpannableStringBuilder(text);
        for (RichEditorAction.ProgressSpan span : copy.getSpans(0, copy.length(), RichEditorAction.ProgressSpan.class)) {
            int start = copy.getSpanStart(span);
            int end = copy.getSpanEnd(span);
            copy.removeSpan(span);
            copy.delete(start > 0 && copy.charAt(start - 1) == '\n' ? start - 1 : start, end);
        }
        // The line break that ends the text before a quote's start or end is written as a <br> there, which reading puts back itself: dropped.
        return HtmlCompat.toHtml(copy, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL).replaceAll("<br>\n(?=</?blockquote>)", "");
    }

    public void setFeature(RichTextFeature feature) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        switch (feature) {
            case BOLD:
                toggleStyle(text, start, end, Typeface.BOLD);
                break;
            case ITALIC:
                toggleStyle(text, start, end, Typeface.ITALIC);
                break;
            case TEXT_SIZE:
                toggleSpan(text, start, end, RelativeSizeSpan.class, new RelativeSizeSpan(LARGE_TEXT));
                break;
            case QUOTE:
                toggleParagraphSpan(text, start, end, QuoteSpan.class, new QuoteSpan());
                break;
            case LIST_UNORDERED:
                toggleParagraphSpan(text, start, end, BulletSpan.class, new BulletSpan());
                break;
            case LINK:
                openLinkDialog();
                return;
        }
        notifyFeatures();
    }

    /** Asks the listener for a link: the one at the selection to change, else a new one. */
    public void openLinkDialog() {
        Editable text = getText();
        if (text == null || linkDialogListener == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        URLSpan[] links = text.getSpans(start, end, URLSpan.class);
        if (links.length > 0) {
            linkStart = text.getSpanStart(links[0]);
            linkEnd = text.getSpanEnd(links[0]);
            linkDialogListener.onLinkDialog(text.subSequence(linkStart, linkEnd).toString(), links[0].getURL(), true);
        } else {
            linkStart = start;
            linkEnd = end;
            linkDialogListener.onLinkDialog(text.subSequence(start, end).toString(), "", false);
        }
    }

    /** Forgets the link the dialog was opened for. */
    public void hideLinkDialog() {
        linkStart = -1;
        linkEnd = -1;
    }

    public void insertLink(String title, String url) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = linkStart >= 0 ? linkStart : Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = linkStart >= 0 ? linkEnd : Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        replaceWithLink(text, start, end, title, url);
    }

    public void editLink(String title, String url) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = linkStart;
        int end = linkEnd;
        if (start < 0) {
            int cursor = Math.max(0, getSelectionStart());
            URLSpan[] links = text.getSpans(cursor, cursor, URLSpan.class);
            if (links.length == 0) {
                insertLink(title, url);
                return;
            }
            start = text.getSpanStart(links[0]);
            end = text.getSpanEnd(links[0]);
        }
        for (URLSpan old : text.getSpans(start, end, URLSpan.class)) {
            text.removeSpan(old);
        }
        replaceWithLink(text, start, end, title, url);
    }

    private void replaceWithLink(Editable text, int start, int end, String title, String url) {
        String shown = title != null && !title.isEmpty() ? title : url;
        if (shown == null) {
            return;
        }
        start = Math.min(start, text.length());
        end = Math.min(Math.max(end, start), text.length());
        text.replace(start, end, shown);
        text.setSpan(new URLSpan(url), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + shown.length());
        hideLinkDialog();
        notifyFeatures();
    }

    private static void toggleStyle(Editable text, int start, int end, int style) {
        boolean on = false;
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if (span.getStyle() == style) {
                on = true;
                removeFromRange(text, span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!on) {
            text.setSpan(new StyleSpan(style), start, end, flagsFor(start, end));
        }
    }

    private static <T> void toggleSpan(Editable text, int start, int end, Class<T> type, T newSpan) {
        T[] spans = text.getSpans(start, end, type);
        if (spans.length > 0) {
            for (T span : spans) {
                removeFromRange(text, span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else {
            text.setSpan(newSpan, start, end, flagsFor(start, end));
        }
    }

    /**
     * Paragraph features cover whole lines, from the line of start to the end of end's line and
     * its line break, as paragraph spans: the only bullets that getHtml writes as a list.
     */
    private static <T> void toggleParagraphSpan(Editable text, int start, int end, Class<T> type, T newSpan) {
        int lineStart = start;
        while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') {
            lineStart--;
        }
        int lineEnd = end;
        while (lineEnd < text.length() && text.charAt(lineEnd) != '\n') {
            lineEnd++;
        }
        int paragraphEnd = lineEnd < text.length() ? lineEnd + 1 : lineEnd;
        T[] spans = text.getSpans(lineStart, lineEnd, type);
        if (spans.length > 0) {
            // Off these lines alone: the lines before and after keep the feature.
            for (T span : spans) {
                removeFromRange(text, span, lineStart, paragraphEnd, Spanned.SPAN_PARAGRAPH);
            }
        } else {
            text.setSpan(newSpan, lineStart, paragraphEnd, Spanned.SPAN_PARAGRAPH);
        }
    }

    /** Takes the span off the range, keeping it, with these flags, on the text before and after. */
    private static void removeFromRange(Editable text, Object span, int start, int end, int flags) {
        int spanStart = text.getSpanStart(span);
        int spanEnd = text.getSpanEnd(span);
        text.removeSpan(span);
        if (spanStart < start) {
            text.setSpan(copyOf(span), spanStart, start, flags);
        }
        if (spanEnd > end) {
            text.setSpan(copyOf(span), end, spanEnd, flags);
        }
    }

    private static Object copyOf(Object span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        }
        if (span instanceof RelativeSizeSpan) {
            return new RelativeSizeSpan(((RelativeSizeSpan) span).getSizeChange());
        }
        if (span instanceof BulletSpan) {
            return new BulletSpan();
        }
        if (span instanceof QuoteSpan) {
            return new QuoteSpan();
        }
        return span;
    }

    /** An empty selection marks where typing goes on in the feature. */
    private static int flagsFor(int start, int end) {
        return start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        notifyFeatures();
    }

    private void notifyFeatures() {
        if (featureChangeListener == null) {
            return;
        }
        Spannable text = getText();
        List<RichTextFeature> features = new ArrayList<>();
        if (text != null) {
            int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
            int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
            for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
                if (span.getStyle() == Typeface.BOLD && !features.contains(RichTextFeature.BOLD)) {
                    features.add(RichTextFeature.BOLD);
                } else if (span.getStyle() == Typeface.ITALIC && !features.contains(RichTextFeature.ITALIC)) {
                    features.add(RichTextFeature.ITALIC);
                }
            }
            if (text.getSpans(start, end, RelativeSizeSpan.class).length > 0) {
                features.add(RichTextFeature.TEXT_SIZE);
            }
            if (text.getSpans(start, end, QuoteSpan.class).length > 0) {
                features.add(RichTextFeature.QUOTE);
            }
            if (text.getSpans(start, end, BulletSpan.class).length > 0) {
                features.add(RichTextFeature.LIST_UNORDERED);
            }
            if (text.getSpans(start, end, URLSpan.class).length > 0) {
                features.add(RichTextFeature.LINK);
            }
        }
        featureChangeListener.onFeaturesChanged(features);
    }
}
