/*
 * Notification-style card with an avatar, an image, a badge count and an action. It chooses a link
 * and a display text by falling back across its fields.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CardType;

import org.apache.commons.lang3.StringUtils;

public class AvatarItem<T> extends AssistantCardBase<T> {

    @Nullable
    public final String identifier;
    public final String titleText;
    public final String subheading;
    public final String body;
    public final String imageUrl;
    public final Integer badgeCount;
    public final AvatarInfo avatar;
    public final Action action;

    /**
     * The card type and notification layout are fixed here, whatever the arguments are; text goes
     * into the inherited observableText.
     */
    public AvatarItem(@Nullable String id, String title, String text, String subheading, String body, String imageUrl, Integer badgeCount, AvatarInfo avatar, Action action) {
        this.titleText = title;
        this.cardType = CardType.NOTIFICATION;
        this.layoutRes = R.layout.item_assistant_notification;
        this.identifier = id;
        this.observableText.set(text);
        this.subheading = subheading;
        this.body = body;
        this.imageUrl = imageUrl;
        this.badgeCount = badgeCount;
        this.avatar = avatar;
        this.action = action;
    }

    public AvatarItem(@Nullable String id, String title) {
        // Fills every text field with the empty string, the badge with 0, and avatar and action
        // with null.
        this(id, title, "", "", "", "", 0, null, null);
        this.cardType = CardType.NOTIFICATION;
        this.layoutRes = R.layout.item_assistant_notification;
    }

    /**
     * Uses the avatar action's navigation URL when the avatar, its action and its navigation are
     * all non-null. Otherwise it uses imageUrl. For example, an avatar with no action returns
     * imageUrl.
     */
    public String getLinkUrl() {
        if (avatar != null && avatar.getAction() != null && avatar.getAction().navigation != null) {
            return avatar.getAction().navigation.url;
        }
        return imageUrl;
    }

    /**
     * Returns observableText when StringUtils.isNotBlank accepts it, otherwise subheading, otherwise the empty
     * string.
     */
    public String getDisplayText() {
        String text = "";
        // A whitespace-only text such as "  " fails isNotBlank, so the subheading is used instead.
        if (StringUtils.isNotBlank(observableText.get())) {
            text = observableText.get();
        } else if (StringUtils.isNotBlank(subheading)) {
            text = subheading;
        }
        return text;
    }

    /**
     * True when any of body, text or subheading passes StringUtils.isNotBlank; the text is null-checked before
     * toString.
     */
    public boolean hasContent() {
        return StringUtils.isNotBlank(body)
                || (observableText.get() != null && StringUtils.isNotBlank(observableText.get().toString()))
                || StringUtils.isNotBlank(subheading);
    }

}
