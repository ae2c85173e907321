/*
 * Binds a poll option's button model onto a card and routes clicks on the root to the action
 * handler. The attribution goes into mTitle, which is shown only when the attribution is not
 * blank. The image URL is loaded as a rounded image into mIcon, and the button text goes into
 * mSubtitle. setButton registers the option in observable slot 0, so both the setter and the
 * option's own change notifications set bit 0x1; 0x2 marks the handler and 0x4 a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollOption;
import app.ui.listeners.ClickListener;
import app.programs.ViewBindings;

public class ButtonCardBinding extends TextIconTextBinding implements ClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout mboundView0;

  public final View.OnClickListener mCallback82;

  /**
   * Starts with every bit set until invalidateAll narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;

  public ButtonCardBinding(DataBindingComponent bindingComponent, View root) {
    // 4 views are mapped: index 0 is the root ConstraintLayout, 1 the icon, 2 the title and 3 the
    // subtitle.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ButtonCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[2],
        (ImageView) bindings[1], (TextView) bindings[3]
        );
    this.mTitle.setTag(null);
    this.mIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mSubtitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback82 = new ClickListener(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in the 0x5 content mask and in the listener mask, so a full invalidation
        // rewrites the texts and the image and attaches the click listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeButton((PollOption) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a change of the whole option, marks the content dirty; other property ids
   * return false and cause no rebind.
   */
  public final boolean onChangeButton(PollOption Button, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (1 == variableId) {
        setCardViewModel((AssistantUserActionsHandler) variable);
      }
      else if (50 == variableId) {
        setButton((PollOption) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setCardViewModel(AssistantUserActionsHandler CardViewModel) {
    // The handler is read only in onViewClicked, and its bit 0x2 matches no test in
    // executeBindings, so this setter updates no views.
    mModel = CardViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setButton(PollOption Button) {
    // The option is registered before it is stored, so the slot's listener moves to the new
    // option; a null option drops the listener on the old one.
    updateRegistration(0, Button);
    mViewModel = Button;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String textAttribution = null;
    String textButtonImageUrl = null;
    String buttonModelAttribution = null;
    boolean textAttributionEmpty = false;
    ApiButtonModel buttonModel = null;
    String buttonModelButtonImageUrl = null;
    PollOption viewmodel = mViewModel;
    String buttonModelButtonText = null;
    String textButtonText = null;

    // A null option or a null button model leaves all three strings null, so the texts are cleared
    // and the title is hidden.
    if ((dirtyFlags & 0x5L) != 0) {
        if (viewmodel != null) {
            // read viewmodel.buttonModel
            buttonModel = viewmodel.buttonModel;
        }


        if (buttonModel != null) {
            // read viewmodel.buttonModel.buttonText
            buttonModelButtonText = buttonModel.getButtonText();
            // read viewmodel.buttonModel.buttonImageUrl
            buttonModelButtonImageUrl = buttonModel.getButtonImageUrl();
            // read viewmodel.buttonModel.attribution
            buttonModelAttribution = buttonModel.getAttribution();
        }

        // Holds true when the attribution has a non-whitespace character: " ab " gives true, "  "
        // or null gives false. It drives the title's visibility.
        textAttributionEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(buttonModelAttribution);
    }

    if ((dirtyFlags & 0x5L) != 0) {
        textAttribution = buttonModelAttribution;
        textButtonImageUrl = buttonModelButtonImageUrl;
        textButtonText = buttonModelButtonText;

        TextViewBindingAdapter.setText(this.mTitle, textAttribution);
        ViewBindings.setVisibleFlag(this.mTitle, textAttributionEmpty);
        AssistantBindings.loadRoundedImage(this.mIcon, textButtonImageUrl);
        TextViewBindingAdapter.setText(this.mSubtitle, textButtonText);
    }
    // The click listener is created once in the constructor, so it is attached only on a full
    // invalidation.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback82);
    }
  }

  @Override
  public final void onViewClicked(int sourceId, View view) {
    // The fields are read at click time, so a handler or option set after the last binding pass is
    // used without a rebind.
    PollOption message = mViewModel;
    AssistantUserActionsHandler viewModel = mModel;
    // message != null
    boolean messageJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    messageJavaLangObjectNull = (message) != (null);
    // With no handler the click is ignored; a null option is still passed through to the handler
    // as null.
    if (viewModelJavaLangObjectNull) {



        viewModel.handleAllCommandsItem(messageJavaLangObjectNull ? message : null);
    }
  }
}
