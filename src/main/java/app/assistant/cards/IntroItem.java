/*
 * Introductory card with a background colour, heading, title, subheading and footnote.
 */
package app.assistant.cards;

import com.weldatra.hhe.android.googleplay.R;

public class IntroItem extends AssistantCard {

    /**
     * Used unless the int constructor replaces it.
     */
    public int backgroundColor = R.color.article_card_overlay;

    public String heading;
    public String subheading;
    public String footnote;

    /**
     * Sets only the title; layoutRes stays 0 and subtitle stays null.
     */
    public IntroItem(String title) {
        this.observableText.set(title);
    }

    public IntroItem(String heading, String title, String subheading, String footnote) {
        this.heading = heading;
        this.observableText.set(title);
        this.subheading = subheading;
        this.footnote = footnote;
        this.layoutRes = R.layout.assistant_sevices_intro_layout;
        // The subtitle becomes "0", so getId returns "0" for every intro card built this way.
        this.subtitle = String.valueOf(0);
    }

    public IntroItem(int backgroundRes, String title, String subheading, String footnote) {
        this.backgroundColor = backgroundRes;
        this.observableText.set(title);
        this.subheading = subheading;
        this.footnote = footnote;
        this.layoutRes = R.layout.assistant_sevices_intro_layout;
        this.subtitle = String.valueOf(0);
    }

}
