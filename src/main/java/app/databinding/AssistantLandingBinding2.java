/*
 * Abstract binding holder for the assistant landing card. It keeps the empty-state text, a nested
 * header binding, the content container and the multi-state view. Three replaceable fields carry
 * the notification card, the actions handler and the data fetcher helper.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.NotificationCard;

import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class AssistantLandingBinding2 extends ViewDataBinding {

    public final TextView mEmptyText;
    /**
     * A nested binding rather than a view, so the header's own views and variables are reached
     * through it.
     */
    public final SelectableItemBinding mHeaderBinding;
    public final LinearLayout mContentLayout;
    public final SCMultiStateView mStateView;
    public NotificationCard mAssistantModel;
    /**
     * Set after construction; this class keeps no view tied to it.
     */
    public AssistantUserActionsHandler mAssistantPresenter;
    public AssistantDataFetcherHelper mDataFetcherHelper;

    public AssistantLandingBinding2(Object localFieldCount, View root, int objectChangeListener, TextView text, SelectableItemBinding header,
            LinearLayout container, SCMultiStateView state) {
        super(localFieldCount, root, objectChangeListener);

        mEmptyText = text;
        mHeaderBinding = header;
        mContentLayout = container;
        mStateView = state;
    }
}
