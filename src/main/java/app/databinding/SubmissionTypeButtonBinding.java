/*
 * Backs one submission-type button. The layout's container, icon and label are fixed at build
 * time, while a button model, a click handler and a ContentType consumer arrive through abstract
 * setters. The static inflate methods create the layout detached from any parent and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.di.ContentType;
import app.submit.di.SubmitContentClickHandler;
import app.rx.functions.ResponseConsumer;

import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.hhe.android.googleplay.R;

public abstract class SubmissionTypeButtonBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final AppCompatTextView label;
    public SubmitContentClickHandler mViewModel;
    public SubmissionTypeButton mButton;
    public ResponseConsumer<ContentType> mItems;


    public SubmissionTypeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , ImageView icon
            , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setButton(SubmissionTypeButton button);

    public abstract void setItems(ResponseConsumer<ContentType> items);

    public abstract void setViewModel(SubmitContentClickHandler viewModel);

    /**
     * Uses the app-wide default component registered with DataBindingUtil, which is null if none
     * was set.
     */
    public static SubmissionTypeButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubmissionTypeButtonBinding inflate(LayoutInflater inflater, Object component) {
        return (SubmissionTypeButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.submission_type_item_button, null, false, component);
    }
}
