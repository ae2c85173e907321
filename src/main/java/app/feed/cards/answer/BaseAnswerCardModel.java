/*
 * Data-binding model for one answer field on a question card. The constructor copies the
 * question's text and help text, clears the error and turns the required error on. Each setter
 * that notifies stores its value and then tells observers, so bound views refresh. Subclasses
 * reuse this state and replace the type string or getAnswer. configureImeOptions reads imeDone to
 * pick the keyboard action for an EditText.
 */
package app.feed.cards.answer;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.hhe.android.googleplay.R;

import app.ui.colors.UiUtils;

public class BaseAnswerCardModel extends BaseObservable {

    /**
     * Picks Done or Next in configureImeOptions. The constructor resets it to false, so the last
     * field must have it set after construction.
     */
    public boolean imeDone = false;

    public String errorText;
    public String title;
    public String helpText;
    public String answer;
    public boolean showRequiredError;
    public String type;
    public Questions questions;

    /**
     * Reads imeDone at the moment of the call, so a later change to the flag does not reach an
     * EditText that was already configured.
     */
    public static void configureImeOptions(EditText editText, BaseAnswerCardModel answerCardModel) {
        if (answerCardModel.imeDone) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    /**
     * The question must be non-null, because its text is read first. The setters fire change
     * notifications before any observer can be attached.
     */
    public BaseAnswerCardModel(Questions questions) {
        setTitle(questions.getQuestionText());
        setHelpText(questions.getHelpText());
        // Starts with an empty error, so no message shows until validation sets one.
        setErrorText("");
        setShowRequiredError(true);
        setQuestions(questions);
        setType("text_answer");
        imeDone = false;

        Drawable drawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.alert_circle);
        int colorError = ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.post_submission_failure);
        UiUtils.tintDrawable(drawable, colorError);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShowRequiredError(boolean showRequiredError) {
        this.showRequiredError = showRequiredError;
        notifyPropertyChanged(108);
    }

    public String getAnswer() {
        return answer;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionId() {
        return questions.getId();
    }

    public String getType() {
        return type;
    }

    /**
     * Has the text-change callback signature but ignores its arguments: any edit clears the
     * current error message.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setErrorText("");
    }

    public void setAnswer(String answer) {
        this.answer = answer;
        notifyPropertyChanged(5);
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyPropertyChanged(72);
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
        notifyPropertyChanged(87);
    }

    public void setQuestions(Questions questions) {
        this.questions = questions;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }



}
