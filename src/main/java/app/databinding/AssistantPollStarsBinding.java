/*
 * Shows a star rating poll from a PollCard: question, description, footnote, label, the star
 * options, and a submit button shown only for multi-selection polls. Setting the card or the
 * handler ORs a bit and asks for a rebind. executeBindings reads and clears the flags, writes the
 * texts and button visibility when the card changed, rebuilds the options when the card or handler
 * changed, and attaches the submit listener on a full rebind. Nothing is registered as observable,
 * so edits inside the card reach the views only when the card is set again or the binding is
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
import d.u.a.assistant.AssistantUserActionsHandler;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds a star rating poll: question, description, the star options in a row, the hint and the
 * submit button of multi-selection polls. Bits: 0x1 card, 0x2 handler, 0x4 full rebind.
 */
public class AssistantPollStarsBinding extends CardDetailBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids carry no bound values. Their indexes 3, 4, 7 and 10 only place the views in the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stars_icon, 3);
        sViewsWithIds.put(R.id.stars_thumbnail, 4);
        sViewsWithIds.put(R.id.stars_actions, 7);
        sViewsWithIds.put(R.id.stars_value, 10);
    }

    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public AssistantPollStarsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public AssistantPollStarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eleven views go to CardDetailBinding in index order, and zero observable slots are
        // reserved.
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
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerText.setTag(null);
        this.labelText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies all three masks in executeBindings, so everything is redrawn
                // and the listener is attached.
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
            setModel((PollCard) variable);
        }
        else if (1 == variableId) {
            setViewModel((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(PollCard value) {
        this.model = value;
        synchronized(this) {
            // 0x1 passes masks 0x5 and 0x7 but not 0x4, so a new card redraws the texts and
            // options without attaching the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(AssistantUserActionsHandler value) {
        this.viewModel = value;
        synchronized(this) {
            // 0x2 passes only 0x7, so the options are rebuilt with the new handler while the texts
            // and button keep their state.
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
        PollCard model = this.model;
        AssistantUserActionsHandler viewModel = this.viewModel;
        java.lang.String modelTitle = null;
        java.lang.String modelDescription = null;
        java.lang.String modelFootnote = null;
        java.lang.String modelLabel = null;
        // GONE is the default, so a null card, a card without settings, or a single-selection card
        // hides the button. For example, settings.isMultiSelection() returning true gives VISIBLE.
        int modelSubmitVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.observableText, model.description, model.footnote, model.label
                modelTitle = (java.lang.String) model.observableText.get();
                modelDescription = model.description;
                modelFootnote = model.footnote;
                modelLabel = model.label;
                // Multi-selection polls are sent with the submit button; single-selection polls are
                // sent when an option is tapped.
                if (model.settings != null && model.settings.isMultiSelection()) {
                    modelSubmitVisibility = android.view.View.VISIBLE;
                }
            }
            // Written even with a null card, so all four text views are cleared in that case.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, modelDescription);
            TextViewBindingAdapter.setText(this.footerText, modelFootnote);
            TextViewBindingAdapter.setText(this.labelText, modelLabel);
            this.actionButton.setVisibility(modelSubmitVisibility);
        }
        // The options are inflated again when the card or the handler changes, each one bound to the
        // handler that records the choice.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            // entries.size() is called directly, so entries must be non-null whenever a card is
            // set. With no card, the star views are left as they were.
            AssistantBindings.bindItemsWithOrientation(this.detailsLayout, model, model.entries.size(), viewModel, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since the callback reads both fields at tap time.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Both are read at tap time; without a handler the tap is ignored.
        AssistantUserActionsHandler viewModel = this.viewModel;
        PollCard model = this.model;
        if (viewModel != null && model != null) {
            viewModel.submitPollAnswers(callbackArg_0, model);
        }
    }
}
