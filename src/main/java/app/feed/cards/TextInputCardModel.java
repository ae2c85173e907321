package app.feed.cards;

import android.graphics.drawable.Drawable;

import c.i.b.b_2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.question.BaseQuestionCardModel;
import app.ui.colors.UiUtils;

import k.a.a.b.e_2;

public class TextInputCardModel extends BaseQuestionCardModel {

    public String text;

    public TextInputCardModel() {
        Drawable errorDrawable = b_2.f(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        UiUtils.tintDrawable(errorDrawable, b_2.d(WeldaTraApplication.getInstance(), R.color.post_submission_failure));
    }

    /**
     * Never returns null; a null or empty text gives "".
     */
    @Override
    public String getAnswerText() {
        return e_2.t(text) ? text : "";
    }

    /**
     * A disabled field is always valid; otherwise a blank answer is invalid.
     */
    @Override
    public boolean isAnswerValid() {
        return !getEnabled() || !e_2.p(getAnswerText());
    }

    public String getText() {
        return text;
    }

    /**
     * Any edit clears the error state; the text itself is stored through setText.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setShowRequiredError(false);
        setErrorText("");
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(5);
    }

}
