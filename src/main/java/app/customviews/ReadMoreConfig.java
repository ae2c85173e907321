/*
 * A built config cuts a TextView's text to a prefix and appends a clickable label. Each label's
 * click swaps in the other state, so the collapsed and expanded forms keep replacing each other
 * until bind is called again. bind fixes the prefix once, either from a character count at once or
 * from the laid-out line ends after a post, and both states reuse that prefix. Labels are
 * ClickableSpans, so setText also installs LinkMovementMethod for them to receive taps. The
 * expanded flag and the toggle listener live on the config, so one config tracks the last text it
 * was bound to.
 */
package app.customviews;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows a text collapsed to a number of lines (or characters) followed by a "read more" label;
 * tapping the label expands the text and appends a "read less" label that collapses it again.
 * The Builder's options carry the names the different screens use for them.
 */
public class ReadMoreConfig {

    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    public interface ToggleListener {
        void onToggle(boolean expanded);
    }

    /**
     * A number of lines or of characters, as lengthType says.
     */
    public final int length;
    public final int lengthType;
    public final String readMoreText;
    public final String readLessText;
    public final int readMoreColor;
    public final int readLessColor;
    public final boolean underline;
    public final boolean showIcon;
    public final boolean animate;

    /**
     * Reset by bind and flipped by each label click before the toggle listener hears of it.
     */
    public boolean expanded;
    public ToggleListener toggleListener;

    public ReadMoreConfig(Builder builder) {
        length = builder.length;
        lengthType = builder.lengthType;
        readMoreText = builder.readMoreText;
        readLessText = builder.readLessText;
        readMoreColor = builder.readMoreColor;
        readLessColor = builder.readLessColor;
        underline = builder.underline;
        showIcon = builder.showIcon;
        animate = builder.animate;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }

    public void setToggleListener(ToggleListener listener) {
        setOnToggleListener(listener);
    }

    public void applyTo(TextView textView, CharSequence text) {
        bind(textView, text);
    }

    /**
     * Shows the text collapsed. With the line type the cut is made once the view is laid out.
     */
    public void bind(final TextView textView, final CharSequence text) {
        expanded = false;
        // Null text is shown as empty and never needs collapsing.
        final CharSequence content = text != null ? text : "";
        textView.setText(content);
        if (lengthType == TYPE_CHARACTER) {
            // Text no longer than the limit stays whole with no label; with length 100, a
            // 250-character text shows its first 100 characters.
            if (content.length() > length) {
                showCollapsed(textView, content, content.subSequence(0, length));
            }
            return;
        }
        // Line ends are known only after layout, so the cut waits for the posted run; until then
        // the whole text shows.
        textView.post(() -> {
            // Nothing is cut when the text fits in the given lines or when the length is 0 or
            // less.
            if (textView.getLayout() == null || textView.getLineCount() <= length || length <= 0) {
                return;
            }
            int end = textView.getLayout().getLineEnd(length - 1);
            // Room for the label on the last visible line.
            int labelLength = readMoreText != null ? readMoreText.length() + 4 : 4;
            // Adds 4 to the label, the same number of characters as the "... " put before it.
            // Example: a 4-line limit ending at character 120 with "read more" (9 + 4 = 13) cuts
            // at 107. The min keeps the end inside the text, and the max keeps a short text from
            // going negative.
            int cut = Math.max(0, Math.min(end, content.length()) - labelLength);
            showCollapsed(textView, content, content.subSequence(0, cut));
        });
    }

    private void showCollapsed(final TextView textView, final CharSequence content, CharSequence visible) {
        // Built from the saved prefix every time, so collapsing again needs no new layout.
        SpannableStringBuilder builder = new SpannableStringBuilder(visible);
        builder.append("... ");
        // Clicking the label expands the text and passes the prefix along, so read less restores
        // the same cut.
        appendLabel(builder, readMoreText, readMoreColor, () -> {
            expanded = true;
            showExpanded(textView, content, visible);
            if (toggleListener != null) {
                toggleListener.onToggle(true);
            }
        });
        setText(textView, builder);
    }

    private void showExpanded(final TextView textView, final CharSequence content, final CharSequence visible) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.append(" ");
        appendLabel(builder, readLessText, readLessColor, () -> {
            expanded = false;
            showCollapsed(textView, content, visible);
            if (toggleListener != null) {
                toggleListener.onToggle(false);
            }
        });
        setText(textView, builder);
    }

    private void setText(TextView textView, CharSequence text) {
        // Only a ViewGroup parent can run the transition; otherwise the text changes at once.
        if (animate && textView.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
        // ClickableSpans receive taps only when a link movement method is set on the view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendLabel(SpannableStringBuilder builder, String label, final int color, final Runnable onClick) {
        int start = builder.length();
        builder.append(label != null ? label : "");
        // The span covers exactly the label just appended, from its start to the builder's end.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colour and underline are applied at draw time, in place of the TextView's link
                // style.
                ds.setUnderlineText(underline);
                ds.setColor(color);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {
        /**
         * Defaults: 4 lines, measured by line, with English labels.
         */
        int length = 4;
        int lengthType = TYPE_LINE;
        String readMoreText = "read more";
        String readLessText = "read less";
        int readMoreColor;
        int readLessColor;
        boolean underline;
        boolean showIcon;
        boolean animate;

        /**
         * @param length     collapsed size
         * @param lengthType TYPE_LINE or TYPE_CHARACTER
         */
        public Builder lines(int length, int lengthType) {
            // Sets both values together, so a count is always read with the type given alongside
            // it.
            this.length = length;
            this.lengthType = lengthType;
            return this;
        }

        /**
         * The with and set variants each call the plain-named setter, so any of the three names
         * gives the same result.
         */
        public Builder withVisibleLines(int length, int lengthType) {
            return lines(length, lengthType);
        }

        public Builder setCollapsedLength(int length, int lengthType) {
            return lines(length, lengthType);
        }

        public Builder readMoreText(String text) {
            readMoreText = text;
            return this;
        }

        public Builder withReadMoreText(String text) {
            return readMoreText(text);
        }

        public Builder setReadMoreText(String text) {
            return readMoreText(text);
        }

        public Builder readLessText(String text) {
            readLessText = text;
            return this;
        }

        public Builder withReadLessText(String text) {
            return readLessText(text);
        }

        public Builder setReadLessText(String text) {
            return readLessText(text);
        }

        public Builder readMoreColor(int color) {
            readMoreColor = color;
            return this;
        }

        public Builder withReadMoreColor(int color) {
            return readMoreColor(color);
        }

        public Builder setReadMoreColor(int color) {
            return readMoreColor(color);
        }

        public Builder readLessColor(int color) {
            readLessColor = color;
            return this;
        }

        public Builder withReadLessColor(int color) {
            return readLessColor(color);
        }

        public Builder setReadLessColor(int color) {
            return readLessColor(color);
        }

        public Builder showUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder withLinkUnderline(boolean underline) {
            return showUnderline(underline);
        }

        public Builder setUnderline(boolean underline) {
            return showUnderline(underline);
        }

        /**
         * Stored on the config as showIcon.
         */
        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        /**
         * Whether expanding and collapsing is animated.
         */
        public Builder clickable(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * Sets the same animation flag as clickable and setClickable.
         */
        public Builder withEllipsis(boolean animate) {
            return clickable(animate);
        }

        public Builder setClickable(boolean animate) {
            return clickable(animate);
        }

        public ReadMoreConfig build() {
            // Copies every option, so later builder changes do not reach a config already built.
            return new ReadMoreConfig(this);
        }
    }
}
