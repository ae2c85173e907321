package app.feed.factory;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.SingleChoiceCardModel;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ChoiceQuestionFactory creates card models to bind in data binding layouts for SingleChoiceCardModel
 */

public class ChoiceQuestionFactory {

	/**
	 * Returns null for a null feed. The required flag sets the model's enabled state.
	 */
	public static SingleChoiceCardModel create(Feed apiFeedModel) {
		SingleChoiceCardModel choiceQuestionCardModel = null;

		if(apiFeedModel != null) {
			choiceQuestionCardModel = new SingleChoiceCardModel();
			choiceQuestionCardModel.setTitle(apiFeedModel.getAttributes().getQuestionText());
			choiceQuestionCardModel.setHint(apiFeedModel.getAttributes().getHelpText());
			choiceQuestionCardModel.setEnabled(apiFeedModel.getAttributes().getRequired());
			// The hint goes into a copy, so the feed's own choices stay as they came.
			List<String> choices = new ArrayList<>(apiFeedModel.getAttributes().getChoices());
			// The first option is the hint, or a generic prompt when there is none
			if (StringUtils.isNotBlank(choiceQuestionCardModel.getHint())) {
				choices.add(0, choiceQuestionCardModel.getHint());
			} else {
				choices.add(0, WeldaTraApplication.getInstance().getResources().getString(R.string.choose_an_option));
			}

			// Copies the choices into an array; with three choices and a hint the array holds four
			// entries, the hint at index 0.
			String[] array = new String[choices.size()];

			for (int i = 0; i < choices.size(); i++) {
				array[i] = choices.get(i);
			}
			choiceQuestionCardModel.setOptions(array);
			choiceQuestionCardModel.setFeed(apiFeedModel);
			choiceQuestionCardModel.setSubmitting(false);
			choiceQuestionCardModel.setShowRequiredError(false);
		}
		return choiceQuestionCardModel;
	}
}
