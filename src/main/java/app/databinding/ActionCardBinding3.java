/*
 * Holds the views of a card layout for data binding. Nine views are fixed as final fields when the
 * binding is built, and mModel is a mutable slot for an OnboardingQuestionsCardModel. The class is
 * abstract, so a subclass supplies the views through the constructor and does the actual binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.feed.cards.OnboardingQuestionsCardModel;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class ActionCardBinding3 extends ViewDataBinding {
    public final AutoDecodeTextView title;
    public final LinearLayout questionsContainer;
    public final AutoDecodeButton submitButton;
    public final ProgressBar progressBar;
    public final AutoDecodeTextView errorText;
    public final AutoDecodeTextView description;
    public final CardView card;
    public final LinearLayout responsesContainer;
    public final ImageView icon;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public OnboardingQuestionsCardModel mModel;


    /**
     * Passes the binding component, the root and the count of observed local fields to
     * ViewDataBinding, then stores each view in the field of the same name.
     */
    public ActionCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , AutoDecodeTextView title
            , LinearLayout questionsContainer
            , AutoDecodeButton submitButton
            , ProgressBar progressBar
            , AutoDecodeTextView errorText
            , AutoDecodeTextView description
            , CardView card
            , LinearLayout responsesContainer
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.questionsContainer = questionsContainer;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.description = description;
        this.card = card;
        this.responsesContainer = responsesContainer;
        this.icon = icon;
    }
}
