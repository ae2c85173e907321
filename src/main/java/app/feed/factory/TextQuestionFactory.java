/*
 * Builds a text input question card from a feed, copying the question text, help text and required
 * flag. The card starts neither submitting nor showing the required error, and a null feed yields
 * null.
 */
package app.feed.factory;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.TextInputCardModel;

/**
 * TextQuestionFactory creates card models to bind in data binding layouts for TextInputCardModel
 */

public class TextQuestionFactory {

	public static TextInputCardModel create(Feed apiFeedModel) {
		TextInputCardModel textInputCardModel = null;
		if(apiFeedModel != null) {
			textInputCardModel = new TextInputCardModel();
			textInputCardModel.setTitle(apiFeedModel.getAttributes().getQuestionText());
			textInputCardModel.setHint(apiFeedModel.getAttributes().getHelpText());
			// setEnabled receives the feed's required flag.
			textInputCardModel.setEnabled(apiFeedModel.getAttributes().getRequired());
			textInputCardModel.setFeed(apiFeedModel);
			textInputCardModel.setSubmitting(false);
			textInputCardModel.setShowRequiredError(false);
		}
		return textInputCardModel;
	}
}
