/*
 * Dropdown answer model whose choices array holds the question's choices with a placeholder put in
 * at index 0. The placeholder is the help text when it is not blank, otherwise a localized
 * choose-an-option prompt. setupSpinner binds that array to a Spinner, the picked position comes
 * back through setSelectedIndex, and getAnswer maps it back to the choice text. Index 0 means no
 * answer.
 */
package app.feed.cards.answer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.hhe.android.googleplay.R;

import app.ui.colors.UiUtils;
import app.customviews.FocusChangeHandler;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DropdownCardModel extends BaseAnswerCardModel {

    public FocusChangeHandler focusListener;

    public String[] choices;

    public DropdownCardModel(Questions questions) {
        super(questions);
        setType("dropdown");
        // Inserts into a copy of questions.getChoices(), so the question's own choices stay as
        // they came.
        List<String> options = new ArrayList<>(questions.getChoices());
        if(StringUtils.isNotBlank(questions.getHelpText())){
            // Uses the help text the superclass constructor already stored, which matches
            // questions.getHelpText().
            options.add(0,getHelpText());
        }else{
            options.add(0, WeldaTraApplication.getInstance().getResources().getString(R.string.choose_an_option));
        }

        setChoices(options.toArray(new String[options.size()]));

        setQuestions(questions);

        this.focusListener = new FocusChangeHandler() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, hides the keyboard and then, 300 ms later, clicks the sibling view
                // with id rating_card_user_rating1 in the same parent, if the parent has one.
                if (hasFocus) {
                    UiUtils.hideKeyboardForView(v);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View targetButton = ((View) v.getParent()).findViewById(R.id.rating_card_user_rating1);
                            if (null != targetButton) {
                                targetButton.performClick();
                            }
                        }
                    }, 300);
                }
            }
        };
    }

    public static void setupSpinner(Spinner spinner, DropdownCardModel dropdownModel) {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(spinner.getContext(), R.layout.question_item_spinner, dropdownModel.choices);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UiUtils.hideKeyboardForView(v);
                // Returning false leaves the touch unconsumed, so the spinner still handles it
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    public FocusChangeHandler getFocusListener() {
        return focusListener;
    }

    /**
     * Position in choices; 0, the default, is the placeholder.
     */
    public int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
        notifyPropertyChanged(126);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Picking any entry clears an earlier error message.
        setErrorText("");
        notifyPropertyChanged(133);
    }

    @Override
    public String getAnswer() {
        // Example: question choices [A, B] become choices [placeholder, A, B], so index 2 returns
        // B and index 0 returns an empty string. An index past the end throws
        // ArrayIndexOutOfBoundsException.
        return selectedIndex == 0 ? "" : this.choices[selectedIndex];
    }
}
