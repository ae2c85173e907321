/*
 * Keeps the submission form and SubmitContentState in step in both directions. executeBindings
 * pushes the state's action label, attachment summary, title, description and article flag into
 * the views whenever the state bit or the full-rebind bit is set. Only a full rebind attaches the
 * action-label click and the two text watchers, whose inverse listeners copy typed text from
 * tagEdit into title and from bodyEdit into the description. The handler is not read during
 * binding; setting it only marks bit 0x1, and onViewClicked looks it up on a tap. Nothing in the
 * state is observed, so changes made elsewhere show only after setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.submitcontent.model.SubmitContentState;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds the content submission form: the media action label and the attachment summary come from
 * the form state, the rich editor shows for an article and the body field for other posts, and a
 * tap on the action label asks the handler for the media permission before picking. Bits: 0x1
 * handler, 0x2 state, 0x4 full rebind.
 */
public class ViewSubmissionBinding extends SubmissionFormBinding implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    /** Two-way text: what the user types in the title and body goes back into the form state. */
    private final androidx.databinding.InverseBindingListener tagEditandroidTextAttrChanged = () -> {
        // Skips the write when no state is set, so typing before setViewModel stores nothing.
        if (mViewModel != null) {
            mViewModel.title = TextViewBindingAdapter.getTextString(tagEdit);
        }
    };
    private final androidx.databinding.InverseBindingListener bodyEditandroidTextAttrChanged = () -> {
        if (mViewModel != null) {
            mViewModel.setMDescriptionText(TextViewBindingAdapter.getTextString(bodyEdit));
        }
    };

    public ViewSubmissionBinding(DataBindingComponent bindingComponent, View root) {
        // All 23 views come from the binding tags under root; there are no includes and no id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ViewSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.even.mricheditor.RichEditorView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.container.setTag(null);
        this.editor.setTag(null);
        this.titleText.setTag(null);
        this.bodyEdit.setTag(null);
        this.tagEdit.setTag(null);
        this.toolbar.setTag(null);
        this.counter.setTag(null);
        this.attachments.setTag(null);
        this.dividerTop.setTag(null);
        this.preview.setTag(null);
        this.progress.setTag(null);
        this.scroll.setTag(null);
        this.sepOne.setTag(null);
        this.sepTwo.setTag(null);
        this.sepThree.setTag(null);
        this.sepFour.setTag(null);
        this.shimmer.setTag(null);
        this.sepFive.setTag(null);
        this.sepSix.setTag(null);
        this.sepSeven.setTag(null);
        this.sepEight.setTag(null);
        this.sepNine.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full bind has it to attach to titleText.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 37 sets the handler and id 50 sets the state; any other id returns false.
        if (37 == variableId) {
            setHandler((BaseSubmissionHandler) variable);
        }
        else if (50 == variableId) {
            setViewModel((SubmitContentState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(BaseSubmissionHandler value) {
        this.mHandler = value;
        synchronized(this) {
            // Only the handler bit is set: executeBindings checks mask 0x6, so a new handler alone
            // rewrites no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SubmitContentState value) {
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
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
            // The flags are copied and zeroed under the lock, so a setter called during binding
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseSubmissionHandler handler = this.mHandler;
        SubmitContentState viewModel = this.mViewModel;
        // These are the defaults for a null state: texts are cleared and article is false, which
        // shows bodyEdit and hides the editor.
        java.lang.String viewModelActionLabel = null;
        java.lang.String viewModelAttachmentSummary = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelArticle = false;
        // Mask 0x6 covers the state bit and the full-rebind bit but not the handler bit 0x1. After
        // the constructor the flags are 0x4, and 0x4 & 0x6 is non-zero.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.actionLabel, viewModel.attachmentSummary, viewModel.title, viewModel.mDescriptionText, viewModel.article
                viewModelActionLabel = viewModel.getActionLabel();
                viewModelAttachmentSummary = viewModel.getAttachmentSummary();
                viewModelTitle = viewModel.title;
                viewModelDescription = viewModel.getMDescriptionText();
                viewModelArticle = viewModel.isArticle();
            }
            TextViewBindingAdapter.setText(this.titleText, viewModelActionLabel);
            TextViewBindingAdapter.setText(this.counter, viewModelAttachmentSummary);
            // Writing the title and description can fire the inverse listeners once they are
            // attached. TextViewBindingAdapter.setText leaves a field alone when its contents
            // already match, so values that came from typing are not rewritten.
            TextViewBindingAdapter.setText(this.tagEdit, viewModelTitle);
            TextViewBindingAdapter.setText(this.bodyEdit, viewModelDescription);
            // An article is written in the rich editor, every other post in the body field.
            this.editor.setVisibility(viewModelArticle ? View.VISIBLE : View.GONE);
            this.bodyEdit.setVisibility(viewModelArticle ? View.GONE : View.VISIBLE);
        }
        // The listeners are attached only on a full rebind. They read mViewModel when they fire,
        // so a later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            // Only the after-change callback is given, so each edit of tagEdit reports back
            // through tagEditandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.tagEdit, null, null, null, tagEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bodyEdit, null, null, null, bodyEditandroidTextAttrChanged);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // The handler is read at tap time; the form clears it while no media can be changed.
        BaseSubmissionHandler handler = mHandler;
        if (handler != null) {
            // The handler gets no view or state here; what happens after the permission request is
            // up to the handler.
            handler.requestPermissionThenProceed();
        }
    }
}
