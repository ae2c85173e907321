/*
 * Abstract binding holder for an assistant result card. It keeps the title, subtitle and content
 * container views, plus a mutable result entry and value callback.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;

public abstract class CardBindingBase extends ViewDataBinding {

    public final TextView mCardTitle;
    public final TextView mCardSubtitle;
    public final LinearLayout mCardContainer;

    /**
     * Model and callback are plain mutable fields, while the three views are fixed at
     * construction.
     */
    public AssistantResultEntry mCardModel;
    public ValueCallback mCardPresenter;

    public CardBindingBase(Object localFieldCount, View root, int objectChangeListener, TextView cardTitle, TextView cardSubtitle, LinearLayout container) {
        super(localFieldCount, root, objectChangeListener);

        mCardTitle = cardTitle;
        mCardSubtitle = cardSubtitle;
        mCardContainer = container;
    }
}
