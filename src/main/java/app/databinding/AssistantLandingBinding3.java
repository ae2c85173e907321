/*
 * Binds the notification card screen. setViewModel, setDataFetcherHelper and setActions store
 * their values and mark dirty bits. The card's observable count, ackAllMessage, visibleLimit and
 * entries mark further bits through onFieldChange. executeBindings turns the collected bits into
 * updates on the empty-text view, the content layout, the state view and an included header
 * binding. Two ClickListeners route the root click to a deep-link open and the empty-text click to
 * a dismiss-all call. The header binding is invalidated, checked for pending work and flushed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.NotificationCard;
import app.assistant.cards.NotificationItem;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;
import org.apache.commons.lang3.StringUtils;

public class AssistantLandingBinding3 extends AssistantLandingBinding2 implements ClickListener.ClickCallback {
    /**
     * One include: the root at index 0 holds the header layout at binding index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 0x1 unread count, 0x2 header, 0x4 ackAllMessage, 0x8 visibleLimit, 0x10 entries,
     * 0x20 card, 0x40 data fetcher helper, 0x80 actions and 0x100 full refresh. 0x200 and 0x400
     * are set only inside executeBindings, to record whether the entries are empty.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback5;
    static {
        sIncludes.setIncludes(0, new String[] {"assistant_landing_header"}, new int[] {4}, new int[] {R.layout.assistant_landing_header});
        sViewsWithIds = null;
    }
    public AssistantLandingBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AssistantLandingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots, 0 to 4, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5,  (TextView) bindings[3] , (SelectableItemBinding) bindings[4] , (LinearLayout) bindings[2] , (SCMultiStateView) bindings[1] );
        this.mEmptyText.setTag(null);
        // Registering the header as a contained binding ties its lifecycle to this one.
        setContainedBinding(this.mHeaderBinding);
        this.mContentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mStateView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceIds that onViewClicked switches on: 1 for the root view and 2
        // for the empty-text view, as attached in executeBindings.
        mCallback6 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, since executeBindings flushes it at the end.
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The header is invalidated as well, so a full refresh also redraws its views.
        mHeaderBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones passed to updateRegistration in executeBindings, so each
        // observable's change lands on its own bit. An unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUnreadCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeHeader((SelectableItemBinding) object, fieldId);
            case 2 :
                return onChangeAckAllMessage((ObservableField) object, fieldId);
            case 3 :
                return onChangeCardCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeEntries((androidx.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                AssistantUserActionsHandler actions = mAssistantPresenter;
                NotificationCard assistantModel = mAssistantModel;

                // The card may be null here; only a missing handler stops the deep-link call.
                if (actions != null) {
                    actions.openNotificationDeeplink(assistantModel);
                }
                break;
            }
            case 2: {
                AssistantUserActionsHandler actions = mAssistantPresenter;
                NotificationCard assistantModel = mAssistantModel;

                // Dismiss-all sends the current ackAllMessage text with a fixed source tag. It is
                // skipped when the handler, the card or the message field is missing, but the
                // message value itself may still be null.
                if (actions != null && assistantModel != null) {
                    ObservableField<String> assistantModelAckAllMessage = assistantModel.ackAllMessage;
                    if (assistantModelAckAllMessage != null) {
                        actions.dismissNotificationItem(assistantModelAckAllMessage.get(), "ADV:NotificationCard:clearall");
                    }
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 50 selects the card, 77 the data fetcher helper and 1 the handler; any other id
        // returns false.
        if (50 == variableId) {
            setViewModel((NotificationCard) variable);
        }

        else if (77 == variableId) {
            setDataFetcherHelper((AssistantDataFetcherHelper) variable);
        }

        else if (1 == variableId) {
            setActions((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the five onChange methods marks its bit only for fieldId 0. Any other field id
     * returns false, so no rebind is scheduled.
     */
    public final boolean onChangeAckAllMessage(ObservableField<String> AckAllMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeEntries(androidx.databinding.ObservableArrayList<NotificationItem> Entries, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeCardCount(ObservableInt CardCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeUnreadCount(ObservableInt UnreadCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeader(SelectableItemBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setActions(AssistantUserActionsHandler Actions) {
        this.mAssistantPresenter = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(NotificationCard ViewModel) {
        this.mAssistantModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setDataFetcherHelper(AssistantDataFetcherHelper DataFetcherHelper) {
        this.mDataFetcherHelper = DataFetcherHelper;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationCard assistantModel = mAssistantModel;
        AssistantDataFetcherHelper dataFetcherHelper = mDataFetcherHelper;
        AssistantUserActionsHandler actions = mAssistantPresenter;
        ObservableInt assistantModelUnreadCount = null;
        int assistantModelUnreadCountGet;
        boolean emptyTextEnabled;
        int assistantModelCardCountGet;
        boolean hasEntries;
        NotificationCard headerViewModel;

        // 0x1fd covers every input bit except the header's 0x2. When none of them is set, every
        // derived value falls back to null, zero or false in the else branch.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                if (assistantModel != null) {
                    assistantModelUnreadCount = assistantModel.count;
                } else {
                    assistantModelUnreadCount = null;
                }
                // Re-registering slot 0 on each pass points the listener at whatever count object
                // the current card holds.
                updateRegistration(0, assistantModelUnreadCount);
                if (assistantModelUnreadCount != null) {
                    assistantModelUnreadCountGet = assistantModelUnreadCount.get();
                } else {
                    assistantModelUnreadCountGet = 0;
                }
            } else {
                assistantModelUnreadCount = null;
                assistantModelUnreadCountGet = 0;
            }
            // The header gets the card only when the card changed or on a full refresh. Otherwise
            // headerViewModel stays null, but it is also not applied below.
            if ((dirtyFlags & 0x120L) != 0 && assistantModel != null) {
                headerViewModel = assistantModel;
            } else {
                headerViewModel = null;
            }
            if ((dirtyFlags & 0x124L) != 0) {
                ObservableField<String> assistantModelAckAllMessage;
                if (assistantModel != null) {
                    assistantModelAckAllMessage = assistantModel.ackAllMessage;
                } else {
                    assistantModelAckAllMessage = null;
                }
                updateRegistration(2, assistantModelAckAllMessage);
                // StringUtils.isNotBlank treats null, empty and whitespace-only text as absent, so
                // a message of "  " leaves the empty-text view disabled.
                emptyTextEnabled = StringUtils.isNotBlank(assistantModelAckAllMessage != null ? assistantModelAckAllMessage.get() : null);
            } else {
                emptyTextEnabled = false;
            }
            // visibleLimit is read when the card, the limit, the handler or a full refresh
            // changed, because bindItems below depends on all of them; a null limit becomes 0.
            if ((dirtyFlags & 0x1a8L) != 0) {
                ObservableInt assistantModelCardCount;
                if (assistantModel != null) {
                    assistantModelCardCount = assistantModel.visibleLimit;
                } else {
                    assistantModelCardCount = null;
                }
                updateRegistration(3, assistantModelCardCount);
                if (assistantModelCardCount != null) {
                    assistantModelCardCountGet = assistantModelCardCount.get();
                } else {
                    assistantModelCardCountGet = 0;
                }
            } else {
                assistantModelCardCountGet = 0;
            }
            if ((dirtyFlags & 0x131L) != 0) {
                androidx.databinding.ObservableArrayList<NotificationItem> assistantModelEntries;
                if (assistantModel != null) {
                    assistantModelEntries = assistantModel.entries;
                } else {
                    assistantModelEntries = null;
                }
                updateRegistration(4, assistantModelEntries);
                // hasEntries picks the branch bit: a card with 3 entries sets 0x400, and an empty
                // or null list sets 0x200.
                hasEntries = (assistantModelEntries != null ? assistantModelEntries.size() : 0) > 0;
                if (hasEntries) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            } else {
                hasEntries = false;
            }
        } else {
            headerViewModel = null;
            assistantModelUnreadCountGet = 0;
            assistantModelCardCountGet = 0;
            hasEntries = false;
            emptyTextEnabled = false;
        }
        boolean emptyTextVisible = false;
        boolean unreadCountZero = false;
        // When only the entries changed (0x10), the 0x121 block above was skipped and left the
        // count null and zero. The count is therefore fetched and registered again here before
        // testing it for zero.
        if ((dirtyFlags & 0x400L) != 0) {
            if (assistantModel != null) {
                assistantModelUnreadCount = assistantModel.count;
            }
            updateRegistration(0, assistantModelUnreadCount);
            if (assistantModelUnreadCount != null) {
                assistantModelUnreadCountGet = assistantModelUnreadCount.get();
            }
            unreadCountZero = assistantModelUnreadCountGet == 0;
        }
        // With entries present, the empty text is shown only while the unread count is zero
        if ((dirtyFlags & 0x131L) != 0 && hasEntries) {
            emptyTextVisible = unreadCountZero;
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mEmptyText.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.mEmptyText.setEnabled(emptyTextEnabled);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            ViewBindings.setVisibleFlag(this.mEmptyText, emptyTextVisible);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Setting the header's variable only marks it dirty; the executeBindingsOn call at the
            // end applies it in this same pass.
            this.mHeaderBinding.setViewModel(headerViewModel);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {
            AssistantBindings.bindItems(this.mContentLayout, assistantModel, assistantModelCardCountGet, actions);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // The state view is driven by the unread count number itself, with 0 passed when the
            // card or its count is null.
            this.mStateView.setViewState(assistantModelUnreadCountGet);
        }
        // bindEmptyState and bindRetryButton run only when one of their own inputs changed: the
        // card and handler for the first, and the card and data fetcher helper for the second.
        if ((dirtyFlags & 0x1a0L) != 0) {
            AssistantBindings.bindEmptyState(this.mStateView, assistantModel, actions);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            AssistantBindings.bindRetryButton(this.mStateView, assistantModel, dataFetcherHelper);
        }
        // Flushes the header's pending bindings synchronously, so it is updated in the same pass
        // as this layout.
        ViewDataBinding.executeBindingsOn(this.mHeaderBinding);
    }
}
