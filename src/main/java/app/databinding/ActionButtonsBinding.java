/*
 * Holds the views of a card with a title, a message, a progress bar and two buttons. It also holds
 * a click handler and a text-input card model, which callers assign directly because this type has
 * no setters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.click.FeedCardClickHandler;
import app.feed.cards.TextInputCardModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;
    public FeedCardClickHandler presenter;
    public TextInputCardModel viewModel;

    /**
     * Arguments are stored out of field order: the first button becomes primaryButton, the first
     * TextView becomes titleText and the second becomes messageText, so callers must keep this
     * positional order.
     */
    public ActionButtonsBinding(Object obj, View view, int i, Button button, Button button2, TextView textView, ProgressBar progressBar, TextView textView2) {
        super(obj, view, i);
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.messageText = textView2;
    }
}
