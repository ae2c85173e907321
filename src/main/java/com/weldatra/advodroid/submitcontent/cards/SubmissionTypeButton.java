package com.weldatra.advodroid.submitcontent.cards;

import app.submit.di.ContentType;

/**
 * Immutable description of one submission-type choice: label, icon resource and the content type
 * it yields.
 */
public class SubmissionTypeButton {

    /**
     * Creates a SubmissionTypeButton
     *
     * @param text
     *          The Text to be displayed inside the button
     * @param icon
     *          The icon to be displayed inside the button
     * @param type
     *          The result of what will be returned from here upon selection
     */
    public SubmissionTypeButton(String text, int icon, ContentType type) {
        this.text = text;
        this.iconRes = icon;
        this.type = type;
    }

    private final int iconRes;
    private final String text;
    private final ContentType type;

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public ContentType getType() {
        return type;
    }
}
