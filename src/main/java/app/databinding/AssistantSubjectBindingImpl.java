/*
 * Binds an AssistantMessage to a subject card by following the message to its API model and then
 * to that model's subject, and pushing the subject's title, description, image URL, image
 * background color and data table into the views. Each observable in that chain is registered
 * under a local slot (0 model, 1 subject, 2 message), so a change arrives through onFieldChange
 * and sets a dirty bit naming what changed. executeBindings takes those bits and updates only the
 * views whose mask they hit. Clicks on the card root go through one ClickListener to
 * onViewClicked, which hands the view and current message to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel;

import app.assistant.binding.AssistantBindings;
import app.assistant.search.CommandCallbacks;
import assistant.model.AssistantMessage;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

import java.util.List;

public class AssistantSubjectBindingImpl extends AssistantSubjectBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts; sViewsWithIds puts the four guideline ids into slots 6 to 9 of the
     * bindings array, while slots 0 to 5 hold the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.imageGuideLine, 6);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.guideLineTop, 7);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.guideLineLeft, 8);
        sViewsWithIds.put(com.weldatra.hhe.android.googleplay.R.id.guideLineRight, 9);
    }
    public final androidx.cardview.widget.CardView mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public final View.OnClickListener mCallback3;
    public final android.widget.LinearLayout mboundView5;

    public AssistantSubjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, which the second
        // constructor then hands out to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AssistantSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used with updateRegistration: 0 for the API
        // model, 1 for the subject, 2 for the message.
        super(bindingComponent, root, 3
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        // Tags used to locate these views are reset to null once the views are held in fields.
        this.description.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Built once with this binding as its callback and source id 1; it is attached to the root
        // card only when the full-rebind bit 0x200 is set.
        mCallback3 = new ClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so a full invalidation re-runs
                // every view update, including attaching the click listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 50 is the message and 157 the listener; any other id returns false so the
        // caller knows this layout does not declare it.
        boolean variableSet = true;
        if (50 == variableId) {
            setMessage((AssistantMessage) variable);
        }
        else if (157 == variableId) {
            setListener((CommandCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which picks the handler for the
        // object that changed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AssistantMessageApiModel) object, fieldId);
            case 1 :
                return onChangeSubject((AssistantSubjectModel) object, fieldId);
            case 2 :
                return onChangeMessage((AssistantMessage) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals a change to the whole model and sets 0x1; field 171 sets 0x2, the same bit
     * a replaced subject sets, so executeBindings re-reads the subject.
     */
    public final boolean onChangeModel(AssistantMessageApiModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each subject property has its own bit so only its view is updated: 97 sets 0x10 (background
     * color), 98 sets 0x20 (image URL), 182 sets 0x40 (title), 52 sets 0x80 (description), 51 sets
     * 0x100 (data table). fieldId 0 sets 0x2, which is in every view mask.
     */
    public final boolean onChangeSubject(AssistantSubjectModel Subject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 118 sets 0x1, which, like any bit in 0x3f7, makes executeBindings re-read the model
     * and the subject.
     */
    public final boolean onChangeMessage(AssistantMessage Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setMessage(AssistantMessage Message) {
        // Slot 2 moves its observer from the previous message to the new one, or drops it on null,
        // so onChangeMessage only hears from the current message.
        updateRegistration(2, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setListener(CommandCallbacks Listener) {
        // The listener is not observed and is not read in executeBindings; onViewClicked reads it
        // when a click happens.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes made while binding runs set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssistantMessage message = mMessage;
        List subjectDataTable;
        java.lang.String subjectDescription;
        java.lang.String subjectImageBackgroundColor;
        java.lang.String subjectImageUrl;
        java.lang.String subjectTitle;

        // 0x3f7 is every bit except the listener's 0x8. Any message, model or subject change
        // re-walks message to model to subject and re-registers slots 0 and 1, so a replaced model
        // or subject is observed from then on and the old one is released.
        if ((dirtyFlags & 0x3f7L) != 0) {
            AssistantMessageApiModel model = null;
            if (message != null) {
                model = message.getApiMessage();
            }
            updateRegistration(0, model);

            AssistantSubjectModel subject = null;
            if (model != null) {
                subject = model.subject;
            }
            updateRegistration(1, subject);

            // Each value is read only when its own mask matches. For example, subject field 98
            // sets 0x20, which matches only 0x227, so only subjectImageUrl is read and only
            // loadRoundedImage runs below. A null message, model or subject yields null values,
            // and those nulls are still pushed to the views.
            subjectDataTable = (dirtyFlags & 0x307L) != 0 && subject != null ? subject.dataTable : null;
            subjectDescription = (dirtyFlags & 0x287L) != 0 && subject != null ? subject.description : null;
            subjectImageBackgroundColor = (dirtyFlags & 0x217L) != 0 && subject != null ? subject.imageBackgroundColor : null;
            subjectImageUrl = (dirtyFlags & 0x227L) != 0 && subject != null ? subject.imageUrl : null;
            subjectTitle = (dirtyFlags & 0x247L) != 0 && subject != null ? subject.title : null;
        }
        else {
            subjectTitle = null;
            subjectDataTable = null;
            subjectDescription = null;
            subjectImageUrl = null;
            subjectImageBackgroundColor = null;
        }
        // These masks repeat the read masks above, so a view is never set from a value that was
        // skipped and left null.
        if ((dirtyFlags & 0x287L) != 0) {
            ViewBindings.setTruncatedText(this.description, 2, subjectDescription);
        }
        if ((dirtyFlags & 0x227L) != 0) {
            AssistantBindings.loadRoundedImage(this.image, subjectImageUrl);
        }
        if ((dirtyFlags & 0x247L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subjectTitle);
        }
        // Only a full invalidation attaches the click listener; the listener object never changes,
        // so attaching it once is enough.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x217L) != 0) {
            AssistantBindings.setOuterColor(this.mboundView1, subjectImageBackgroundColor);
        }
        if ((dirtyFlags & 0x307L) != 0) {
            AssistantBindings.bindDataTable(this.mboundView5, subjectDataTable, false);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates only one click callback. The
        // message and listener are read at click time, so the click uses the current field values
        // even if no rebind has run; with no listener the click does nothing.
        AssistantMessage message = mMessage;
        boolean listenerJavaLangObjectNull;
        CommandCallbacks listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onItemClick(callbackArg_0, message);
        }
    }
    // bit mask of the bindings that still have to be re-evaluated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
