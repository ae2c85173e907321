package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.cards.TodosCard;

public class IconTextBindingImpl extends TextImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; mapBindings fills the 3 slots from the layout's tagged views.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;

    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the text field and the icon int.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of both update masks (0xd and 0xe), so
                // the first executeBindings sets both the title and the icon.
                mDirtyFlags = 0x8L;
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
            setModel((TodosCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the ObservableField's own change signal; it sets 0x1, which matches only the
     * title mask 0xd.
     */
    public final boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which matches only the icon mask 0xe, so an icon change leaves the title alone.
     */
    public final boolean onChangeIcon(androidx.databinding.ObservableInt Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock so a change made during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> textGet = null;
        int textIconGet = 0;
        java.lang.String textGetText = null;
        androidx.databinding.ObservableInt textIcon = null;
        TodosCard model = mViewModel;

        // Bits are 0x1 text, 0x2 icon, 0x4 model and 0x8 full rebind. A new model sets 0x4, which
        // hits both 0xd and 0xe, so both observables are re-registered and both views updated; a
        // text change alone (0x1) skips the icon branch.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        textGet = model.observableText;
                    }
                    // Re-registering moves slot 0's observer to the current card's text field, or
                    // drops it if the card or field is null.
                    updateRegistration(0, textGet);


                    if (textGet != null) {
                        textGetText = textGet.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        textIcon = model.iconRes;
                    }
                    updateRegistration(1, textIcon);


                    // With a null card or field the int stays 0 and the icon is given resource id
                    // 0; likewise a null text leaves the title set to null.
                    if (textIcon != null) {
                        textIconGet = textIcon.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textGetText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.icon.setImageResource(textIconGet);
        }
    }
    /**
     * Stores the card and sets 0x4; notifyPropertyChanged(50) reports the change and requestRebind
     * schedules executeBindings.
     */
    public void setModel(TodosCard Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
