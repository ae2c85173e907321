/*
 * Shows a poll card from a PollCard: question, description, footnote, label, avatar, the option
 * views, and a submit button whose visibility depends on the card. Setting the card or the handler
 * ORs a bit and asks for a rebind. executeBindings reads and clears the flags, writes the texts
 * and button state when the card changed, rebuilds the options when either changed, and attaches
 * the submit listener on a full rebind. No observable is registered, so a change inside the card,
 * including to observableText, shows only after the card is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollCard;
import app.programs.ViewBindings;
import d.u.a.assistant.AssistantUserActionsHandler;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds a poll card: question, description, the options laid out by the poll's display type,
 * the hint and the submit button of polls that carry a request button. Bits: 0x1 card, 0x2 handler, 0x4 full
 * rebind.
 */
public class AssistantPollBinding extends ProfileHeaderBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids carry no bound values. Their indexes only place the views in the bindings array
     * for the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poll_avatar, 3);
        sViewsWithIds.put(R.id.poll_badge, 4);
        sViewsWithIds.put(R.id.poll_count, 6);
        sViewsWithIds.put(R.id.poll_footer, 7);
    }

    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public AssistantPollBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped: the root at 0, and the bound views plus the ids above at 1 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public AssistantPollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, so onFieldChange never sees a change and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.contentRoot.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actions.setTag(null);
        this.status.setTag(null);
        this.actionButton.setTag(null);
        this.footnote.setTag(null);
        setRootTag(root);
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies all three masks in executeBindings, so texts, options and
                // the listener are all set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setHeaderModel((PollCard) variable);
        }
        else if (1 == variableId) {
            setNavigator((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderModel(PollCard value) {
        // The card is only stored, not registered. Bit 0x1 redraws the texts, avatar and button
        // state and rebuilds the options, but leaves the click listener as it is.
        this.mHeaderModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setNavigator(AssistantUserActionsHandler value) {
        this.mNavigator = value;
        synchronized(this) {
            // Bit 0x2 passes only the 0x7 mask, so a new handler rebuilds the options with it and
            // leaves the texts, avatar and button untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollCard headerModel = this.mHeaderModel;
        AssistantUserActionsHandler navigator = this.mNavigator;
        java.lang.String headerModelTitle = null;
        java.lang.String headerModelDescription = null;
        java.lang.String headerModelFootnote = null;
        java.lang.String headerModelLabel = null;
        // GONE is the default, so a null card, or a card whose option is null, hides the submit
        // button.
        int headerModelSubmitVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0x5L) != 0) {
            if (headerModel != null) {
                // read model.observableText, model.description, model.footnote, model.label
                headerModelTitle = (java.lang.String) headerModel.observableText.get();
                headerModelDescription = headerModel.description;
                headerModelFootnote = headerModel.footnote;
                headerModelLabel = headerModel.label;
                // The caption holds the avatar's URL, loaded as the other assistant cards load theirs.
                ViewBindings.loadImage(this.avatar, headerModel.caption);
                // The selected answers are sent with the submit button, to the poll's request button.
                if (headerModel.option != null) {
                    headerModelSubmitVisibility = android.view.View.VISIBLE;
                }
            }
            // These also run with a null card, writing null to all four text views.
            TextViewBindingAdapter.setText(this.title, headerModelTitle);
            TextViewBindingAdapter.setText(this.subtitle, headerModelDescription);
            TextViewBindingAdapter.setText(this.footnote, headerModelFootnote);
            TextViewBindingAdapter.setText(this.status, headerModelLabel);
            this.actionButton.setVisibility(headerModelSubmitVisibility);
        }
        // The options are inflated again when the card or the handler changes, each one bound to the
        // handler that records the choice.
        if ((dirtyFlags & 0x7L) != 0 && headerModel != null) {
            // The option count passed is entries.size(), so entries must be non-null whenever a
            // card is set. With no card, the option views are left as they were.
            AssistantBindings.bindItemsWithOrientation(this.actions, headerModel, headerModel.entries.size(), navigator, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once per full rebind. It reads the card and the handler
            // when tapped, so replacing either needs no new listener.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Both are read at tap time; without a handler the tap is ignored.
        AssistantUserActionsHandler navigator = this.mNavigator;
        PollCard headerModel = this.mHeaderModel;
        if (navigator != null && headerModel != null) {
            navigator.submitPollAnswers(callbackArg_0, headerModel);
        }
    }
}
