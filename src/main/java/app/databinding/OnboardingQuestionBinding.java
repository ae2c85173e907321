/*
 * Binds an onboarding question card to an OnboardingQuestionsCardModel. The answer models are
 * drawn into a container, an error line shows only when the message is not blank, and the submit
 * button and progress bar follow the submitted state. Slot 1 observes the card model (0x2 for the
 * whole model, 0x4 for property 41, 0x8 for property 156), slot 0 observes its question list
 * (0x1), and 0x10 marks the wiring of click listeners. executeBindings re-registers slot 0 each
 * time it reads the list, so a replaced list is observed instead of the old one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

import app.feed.cards.OnboardingQuestionsCardModel;
import app.feed.cards.answer.BaseAnswerCardModel;
import app.feed.cards.question.BaseCardModel;
import app.ui.listeners.ClickListener;
import app.programs.ViewBindings;

public class OnboardingQuestionBinding extends ActionCardBinding3 implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have no binding expressions and are found by id into slots 5 to 8.
        // Slots 0 to 4 hold the tagged card, container, error text, submit button and progress
        // bar.
        sViewsWithIds.put(R.id.verification_image, 5);
        sViewsWithIds.put(R.id.onboarding_question_title, 6);
        sViewsWithIds.put(R.id.onboarding_question_desc, 7);
        sViewsWithIds.put(R.id.image_layout, 8);
    }

    // question list last handed to the list binder
    public ObservableList<BaseAnswerCardModel> mCachedItem;
    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View.OnClickListener mCallback_1;
    public final View.OnClickListener mCallback_2;

    public OnboardingQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public OnboardingQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the question list and 1 for the card
        // model.
        super(bindingComponent, root, 2, (AutoDecodeTextView) bindings[2], (LinearLayout) bindings[8],
                (AutoDecodeButton) bindings[3], (ProgressBar) bindings[4], (AutoDecodeTextView) bindings[7],
                (AutoDecodeTextView) bindings[6], (CardView) bindings[0], (LinearLayout) bindings[1],
                (ImageView) bindings[5]);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        this.progressBar.setTag(null);
        this.card.setTag(null);
        this.questionsContainer.setTag(null);
        setRootTag(root);
        // Id 1 is attached to the card, which hides the keyboard, and id 2 to the submit button,
        // which submits; see onViewClicked and executeBindings.
        mCallback_1 = new ClickListener(this, 1);
        mCallback_2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone runs every step, because each mask below (0x13, 0x16, 0x12, 0x1a, 0x10)
            // contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the list registered in executeBindings and slot 1 the card model
                // registered in setItem.
                return onObservableChanged((ObservableList<BaseAnswerCardModel>) object, fieldId);
            }
            case 1: {
                return onItemFieldChanged((OnboardingQuestionsCardModel) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onObservableChanged(ObservableList<BaseAnswerCardModel> subject, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which reruns the list binding through mask 0x13; other ids
        // are ignored.
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View callbackArg0) {
            // Both actions read mModel at click time and do nothing while it is null. The card
            // click passes the clicked view to hideKeyboard.
            switch(viewId) {
                case 1: {
                    BaseCardModel onItem = this.mModel;
                    if (onItem != null) {
                                    onItem.hideKeyboard(callbackArg0);
                    }

                    break;
                }
                case 2: {
                    OnboardingQuestionsCardModel onItem = this.mModel;
                    if (onItem != null) {
                                onItem.onSubmitClick(callbackArg0);
                    }

                    break;
                }
            }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted and goes to setItem; other ids return false.
        if (50 == variableId) {
            setItem((OnboardingQuestionsCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public final boolean onItemFieldChanged(OnboardingQuestionsCardModel Item, int fieldId) {
        // 0x2 is in every model mask and refreshes everything. 0x4 reaches only the error text
        // step (0x16), and 0x8 reaches only the button and progress bar step (0x1a).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setItem(OnboardingQuestionsCardModel Item) {
        // Moves the slot-1 listener to the new model. Bit 0x2 falls in mask 0x13, so the next bind
        // also re-registers slot 0 for the new model's list.
        updateRegistration(1, Item);
        this.mModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        ObservableList<BaseAnswerCardModel> jVariablequestionModels = null;
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so notifications arriving during
            // the bind are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingQuestionsCardModel item = this.mModel;
        int errorMessageVisibility = 0;
        boolean notSubmitted = false;
        java.lang.String itemErrorMessage = null;
        boolean itemSubmitted = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                        // With a null model the list stays null, and updateRegistration(0, null)
                        // releases the previous list's listener.
                        if (item != null) {
                            // read item.questionModels
                            jVariablequestionModels = item.questionModels;
                        }
                        updateRegistration(0, jVariablequestionModels);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                        if (item != null) {
                            // read item.errorMessage
                            itemErrorMessage = item.getErrorMessage();
                        }
                // isNotBlank is false for null, empty or whitespace-only text. For example, a
                // message of two spaces gives GONE, while "Try again" gives VISIBLE.
                boolean showErrorMessage = org.apache.commons.lang3.StringUtils.isNotBlank(itemErrorMessage);
                if((dirtyFlags & 0x16L) != 0) {
                    if(showErrorMessage) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        errorMessageVisibility = showErrorMessage ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                        if (item != null) {
                            // read item.submitted
                            itemSubmitted = item.isSubmitted();
                        }


                        // read !item.submitted
                        notSubmitted = !itemSubmitted;
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.errorText.setVisibility(errorMessageVisibility);
            TextViewBindingAdapter.setText(this.errorText, itemErrorMessage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Runs on a new model (0x2) or an invalidation, but not when only the message changes
            // (0x4), because 0x4 is outside mask 0x12.
            OnboardingQuestionsCardModel.applyErrorStyle(this.errorText, item);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.submitButton.setEnabled(notSubmitted);
            ViewBindings.setVisibleFlag(this.progressBar, itemSubmitted);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback_2);
            this.card.setOnClickListener(mCallback_1);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // bindQuestionList receives the list from the previous pass as well as the current
            // one. The cache is updated only after this call, so the old value is still available
            // here.
            OnboardingQuestionsCardModel.bindQuestionList(this.questionsContainer, mCachedItem, jVariablequestionModels);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            mCachedItem = jVariablequestionModels;
        }
    }
}
