/*
 * Maps a list of feed posts to ImageModel rows, giving every row the same card type and location;
 * the class keeps no state.
 */
package app.client.core.profile.cards;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

import app.consent.UiConstants;
import app.profile.cards.ImageModel;

/**
 * Turns posts into short list rows of a profile or the submissions screen.
 */
public final class ProfileCardFactory {

    private ProfileCardFactory() {
    }

    /**
     * One row per post, in order; a null list gives no rows and null posts are skipped.
     */
    public static List<ImageModel> createCards(List<Feed> feeds, UiConstants.CardType cardType, String location) {
        // A new list is returned on every call, the null case included, so callers may change it
        // freely.
        List<ImageModel> cards = new ArrayList<>();
        if (feeds == null) {
            return cards;
        }
        for (Feed feed : feeds) {
            if (feed != null) {
                cards.add(new ImageModel(feed, cardType, location));
            }
        }
        return cards;
    }
}
