/*
 * Builds an onboarding video card model from a feed, taking the action label and button from the
 * feed's first button; a null feed yields null.
 */
package app.feed.factory;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.OnboardingVideoCardModel;

public class ButtonCardFactory {

	public static OnboardingVideoCardModel create(Feed apiFeedModel) {
		OnboardingVideoCardModel onboardingVideoCardModel = null;

		if(apiFeedModel != null) {
			onboardingVideoCardModel = new OnboardingVideoCardModel();
			onboardingVideoCardModel.setFeed(apiFeedModel);
			onboardingVideoCardModel.setDescription(apiFeedModel.getDescription());
			onboardingVideoCardModel.setTitle(apiFeedModel.getTitle());
			// Assumes non-null attributes with at least one button.
			onboardingVideoCardModel.actionLabel = apiFeedModel.getAttributes().getButtons().get(0).getButtonText();
			onboardingVideoCardModel.button = apiFeedModel.getAttributes().getButtons().get(0);
		}
		return onboardingVideoCardModel;
	}
}
