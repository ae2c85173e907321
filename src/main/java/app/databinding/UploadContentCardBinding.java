/*
 * Binds an UploadContentShortListCardDataModel and an UploadCardListener to an upload list card.
 * The card has a thumbnail, a title, progress text, three clickable controls, an error area and
 * two progress indicators. setModel registers the model under local field 0 and sets bit 0x1,
 * setCallback stores the listener and sets 0x4, and model notices 182, 62, 70, 152, 174 and 142
 * set bits 0x8 through 0x100. executeBindings turns these bits into view updates, deriving
 * visibility from the error flag and the upload stage. Clicks arrive in onViewClicked with source
 * ids 1 to 3 and go to the listener together with the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

public class UploadContentCardBinding extends UploadContentShortListCardBinding implements app.ui.listeners.ClickListener.ClickCallback {

    /**
     * Both null: no included layouts and no id-only views, so only the tagged views are mapped.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    public long mDirtyFlags = -1L;

    public final FrameLayout mboundView0;
    public final AppCompatImageButton mboundView10;
    public final TextView mboundView2;
    public final AppCompatTextView mboundView3;
    public final LinearLayout mboundView4;
    public final AppCompatTextView mboundView5;
    public final RelativeLayout progress;
    public final CircleProgressbar progressState;
    public final View mboundView8;
    public final ProgressBar mboundView9;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback5;

    public UploadContentCardBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped. Index 1, the thumbnail, goes to the superclass, and the other
        // ten are kept in the fields above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public UploadContentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.thumbnail.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (AppCompatImageButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progress = (RelativeLayout) bindings[6];
        this.progress.setTag(null);
        this.progressState = (CircleProgressbar) bindings[7];
        this.progressState.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Source ids link views to actions: id 2 is attached to mboundView8 and calls the cancel
        // action, id 3 to mboundView10 for remove, and id 1 to mboundView5 for retry.
        mCallback3 = new app.ui.listeners.ClickListener(this, 2);
        mCallback4 = new app.ui.listeners.ClickListener(this, 3);
        mCallback5 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit, and every mask in executeBindings contains it, so
                // the first pass sets every view and installs all three listeners.
                mDirtyFlags = 0x200L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((UploadContentShortListCardDataModel) variable, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(UploadContentShortListCardDataModel Model, int fieldId) {
        // Id 0 means the whole model changed. Each other listed property sets its own bit (182
        // title, 62 progress text, 70 error, 152 repeatable, 174 stage, 142 progress), and unknown
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 133 goes to setPosition, 29 to setCallback and 50 to setModel; any other id returns
        // false.
        if (133 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setCallback((app.submit.di.UploadCardListener) variable);
        }
        else if (50 == variableId) {
            setModel((UploadContentShortListCardDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(app.submit.di.UploadCardListener Callback) {
        // The listener is stored in viewModel and read only when a click arrives, so a replaced
        // listener takes effect on the next click.
        this.viewModel = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setModel(UploadContentShortListCardDataModel Model) {
        // Moves the field-0 observer to the new model so that only its notices trigger rebinds.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so notices during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDisplayedProgress = null;
        app.consent.UiConstants.UploadStage modelSubmissionState = null;
        boolean modelIsRepeatable = false;
        java.lang.String modelTitleOrNoDescription = null;
        boolean modelTitlePresent = false;
        boolean modelIsError = false;
        boolean modelIsNotError = false;
        // no error and not uploading video
        boolean waitingProgressVisible = false;
        // no error and uploading video
        boolean uploadProgressVisible = false;
        float modelProgress = 0.0f;
        UploadContentShortListCardDataModel model = this.model;
        java.lang.String modelTitle = null;

        // 0x3f9 is the union of the model, full-rebind and property bits; if none of them is set,
        // nothing is read from the model.
        if ((dirtyFlags & 0x3f9L) != 0) {


            // The title follows 0x1, property 182 (0x8) or 0x200.
            if ((dirtyFlags & 0x209L) != 0) {
                        if (model != null) {
                            // read model.getTitle()
                            modelTitle = model.getTitle();
                        }


                // isNotBlank treats a null or whitespace-only title as absent, which later selects
                // the fallback text.
                modelTitlePresent = org.apache.commons.lang3.StringUtils.isNotBlank(modelTitle);
                if((dirtyFlags & 0x209L) != 0) {
                    if(modelTitlePresent) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // The displayed progress text follows property 62 (0x10), besides 0x1 and 0x200.
            if ((dirtyFlags & 0x211L) != 0) {
                        if (model != null) {
                            // read model.getDisplayedProgress()
                            modelDisplayedProgress = model.getDisplayedProgress();
                        }
            }
            // The repeatable flag follows property 152 (0x40) and controls the visibility of
            // mboundView5.
            if ((dirtyFlags & 0x241L) != 0) {
                        if (model != null) {
                            // read model.isRepeatable()
                            modelIsRepeatable = model.isRepeatable();
                        }
            }
            // The stage and the error flag are read together on properties 174 (0x80) or 70
            // (0x20), since both progress flags depend on both values. Mask 0x221 below is
            // contained in 0x2a1, so modelIsError is always fresh when it is used there.
            if ((dirtyFlags & 0x2a1L) != 0) {
                        if (model != null) {
                            // read model.getSubmissionState()
                            modelSubmissionState = model.getSubmissionState();
                            // read model.isError()
                            modelIsError = model.isError();
                        }


                // Example: error true gives both progress flags false. No error with stage
                // UPLOADING_VIDEO shows only the circular progress. No error with any other stage,
                // including a null stage from a null model, shows only mboundView9.
                modelIsNotError = !modelIsError;
                waitingProgressVisible = modelIsNotError & (modelSubmissionState != app.consent.UiConstants.UploadStage.UPLOADING_VIDEO);
                uploadProgressVisible = modelIsNotError & (modelSubmissionState == app.consent.UiConstants.UploadStage.UPLOADING_VIDEO);
            }
            // The numeric progress follows property 142 (0x100); with a null model it stays 0.0.
            if ((dirtyFlags & 0x301L) != 0) {
                        if (model != null) {
                            // read model.getProgress()
                            modelProgress = model.getProgress();
                        }
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // A present title is shown as is; otherwise the no_description string is loaded from
            // the title view's resources. For example, a title of "  " shows that string.
            modelTitleOrNoDescription = ((modelTitlePresent) ? (modelTitle) : (mboundView2.getResources().getString(com.weldatra.hhe.android.googleplay.R.string.no_description)));
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The thumbnail is refreshed only when the model is replaced or on a full rebind, and
            // it is passed even when the model is null.
            UploadContentShortListCardDataModel.uploadingContentPreviewImage(this.thumbnail, model);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // An error shows mboundView10 and mboundView4 and hides the progress text mboundView3;
            // no error reverses all three.
            app.programs.ViewBindings.setVisibleFlag(this.mboundView10, modelIsError);
            app.programs.ViewBindings.setVisibleFlag(this.mboundView3, modelIsNotError);
            app.programs.ViewBindings.setVisibleFlag(this.mboundView4, modelIsError);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listeners do not depend on the model, so they are set only on the full-rebind
            // bit.
            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, modelTitleOrNoDescription);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, modelDisplayedProgress);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            app.programs.ViewBindings.setVisibleFlag(this.mboundView5, modelIsRepeatable);
        }
        if ((dirtyFlags & 0x2a1L) != 0) {

            // The two progress flags exclude each other, so at most one indicator gets a true
            // flag.
            app.programs.ViewBindings.setVisibleFlag(this.progress, uploadProgressVisible);
            app.programs.ViewBindings.setVisibleFlag(this.mboundView9, waitingProgressVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Property 142, model replacement or a full rebind feeds the float straight into the
            // circular bar.
            this.progressState.setProgress(modelProgress);
        }
    }

    @Override // app.ui.listeners.ClickListener.ClickCallback
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // callback
        app.submit.di.UploadCardListener callback = viewModel;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // model
        UploadContentShortListCardDataModel model = this.model;

        // Source ids match the constructor: 1 is retry, 2 is cancel and 3 is remove. Each case
        // does nothing when no listener is set, and the model passed along may be null.
        switch(sourceId) {
            case 1: {

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onRetryUploadingClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onCancelUploadingClick(callbackArg_0, model);
                }
                break;
            }
            case 3: {

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onRemoveFromUplodingListClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
}
