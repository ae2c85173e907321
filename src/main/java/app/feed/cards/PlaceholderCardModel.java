/*
 * Placeholder feed card with the fixed question id "-16" and no backing feed.
 */
package app.feed.cards;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.question.BaseCardModel;

public class PlaceholderCardModel extends BaseCardModel {

    @Override
    public String getQuestionId() {
        return "-16";
    }

    @Override
    public Feed getFeed() {
        return null;
    }

}
