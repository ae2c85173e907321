/*
 * Models a single-choice question whose answer is the option at selectedIndex, with index 0
 * treated as no choice.
 */
package app.feed.cards;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.question.BaseQuestionCardModel;
import app.customviews.FocusChangeHandler;
import app.ui.colors.UiUtils;

public class SingleChoiceCardModel extends BaseQuestionCardModel {

    public String[] options;
    public int selectedIndex;
    public FocusChangeHandler focusListener;

    public SingleChoiceCardModel() {
        Drawable errorDrawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        UiUtils.tintDrawable(errorDrawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.post_submission_failure));

        // Whenever the bound view gains focus, the soft keyboard is hidden, since picking an
        // option needs no typing.
        focusListener = new FocusChangeHandler() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    UiUtils.hideKeyboardForView(view);
                }
            }
        };
    }

    @Override
    public String getAnswerText() {
        // Requires options to be set and selectedIndex to be within its bounds, or the array
        // access throws.
        return options[selectedIndex];
    }

    @Override
    public boolean isAnswerValid() {
        // A disabled question always passes; an enabled one fails while index 0 is selected.
        // Example: index 0 is invalid and index 2 is valid.
        return !getEnabled() || getSelectedIndex() != 0;
    }

    public FocusChangeHandler getFocusListener() {
        return focusListener;
    }

    public String[] getOptions() {
        return options;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOptions(String[] options) {
        this.options = options;
        notifyPropertyChanged(126);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Choosing an option clears the required-error flag and the error text before notifying,
        // so a stale error disappears on selection.
        setShowRequiredError(false);
        setErrorText("");
        notifyPropertyChanged(133);
    }
}
