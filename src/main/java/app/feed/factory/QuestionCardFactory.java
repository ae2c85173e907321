/*
 * Builds an onboarding questions card from a feed's question list and a fragment manager; a null
 * feed yields null.
 */
package app.feed.factory;

import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.cards.OnboardingQuestionsCardModel;

/**
 * QuestionCardFactory creates card models to bind in data binding layouts
 */

public class QuestionCardFactory {


	public static OnboardingQuestionsCardModel create(Feed apiFeedModel, FragmentManager supportFragmentManager) {
		OnboardingQuestionsCardModel questionsCardModel = null;

		if(apiFeedModel != null) {
			questionsCardModel = new OnboardingQuestionsCardModel(apiFeedModel.getAttributes().getQuestions(), supportFragmentManager);
			// The feed is assigned straight to the field after the model is built from its
			// questions.
			questionsCardModel.feed = apiFeedModel;
		}
		return questionsCardModel;
	}
}
