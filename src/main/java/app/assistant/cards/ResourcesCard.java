/*
 * Card listing resource items, with its own card and entry layouts; it keeps the identity equality
 * inherited from Object.
 */
package app.assistant.cards;

import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CardType;

public class ResourcesCard extends AssistantCardBase<ResourceItem> {

    public ResourcesCard(String cardKey, String title) {
        super();
        this.visibleLimit.set(3);
        this.cardType = CardType.RESOURCES;
        this.cardKey = cardKey;
        // Only 2 entries show when expanded, fewer than the 3 that show collapsed.
        this.expandedLimit.set(2);
        this.observableText.set(title);
        this.layoutRes = R.layout.assistant_content_screen_resorces_layout_item;
        this.position = R.layout.assistant_resource_item_view;
    }
}
