/*
 * Models a free-text question whose answer is the entered text, with its errors cleared as the
 * user types.
 */
package app.feed.cards;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.question.BaseQuestionCardModel;
import app.ui.colors.UiUtils;

import org.apache.commons.lang3.StringUtils;

public class TextInputCardModel extends BaseQuestionCardModel {

    public String text;

    public TextInputCardModel() {
        Drawable errorDrawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        UiUtils.tintDrawable(errorDrawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.post_submission_failure));
    }

    @Override
    public String getAnswerText() {
        // Null or blank text becomes an empty string, so callers never get null.
        return StringUtils.isNotBlank(text) ? text : "";
    }

    @Override
    public boolean isAnswerValid() {
        // A disabled question always passes; an enabled one needs non-blank text.
        return !getEnabled() || !StringUtils.isBlank(getAnswerText());
    }

    public String getText() {
        return text;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text-change arguments are ignored; any call clears the required flag and the error
        // text, which setText alone does not do.
        setShowRequiredError(false);
        setErrorText("");
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(5);
    }

}
