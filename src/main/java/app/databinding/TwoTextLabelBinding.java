/*
 * Abstract binding holding a container with a title and a subtitle text, plus a
 * BaseAnswerCardModel variable. The constructor stores the three views and leaves viewModel unset,
 * with no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.answer.BaseAnswerCardModel;

public abstract class TwoTextLabelBinding extends ViewDataBinding {
    public final LinearLayout labelContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public BaseAnswerCardModel viewModel;

    public TwoTextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout labelContainer, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelContainer = labelContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
