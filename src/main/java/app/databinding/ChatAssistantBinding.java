/*
 * Binds an assistant message to an included avatar layout and an auto-decoding text view, and
 * turns clicks on the image button into a command selection on CommandCallbacks. The included
 * binding is chained to this one: hasPendingBindings asks it, invalidateAll invalidates it, and
 * executeBindings always ends by executing it. The message sits in observable slot 1 and the
 * include in slot 0. Bit 0x1 marks a change in the include, 0x2 the message, 0x4 the position, 0x8
 * the callbacks and 0x10 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.search.AssistantCommandInfo;
import app.assistant.search.CommandCallbacks;
import app.ui.listeners.ClickListener;
import assistant.model.AssistantMessage;

public class ChatAssistantBinding extends AutoDecodeTextBaseBinding implements ClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final AppCompatImageButton mboundView2;

  public final LinearLayout mboundView3;

  public final View.OnClickListener mCallback285;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root, index 0, includes view_assistant_avatar; that include's binding is stored at index
    // 3 of the four binding slots.
    sIncludes.setIncludes(0, new String[] {"view_assistant_avatar"}, new int[] {3}, new int[] {R.layout.view_assistant_avatar});
    sViewsWithIds = null;
  }

  public ChatAssistantBinding(DataBindingComponent bindingComponent, View root) {
    // The 4 entries are: index 0 the root LinearLayout, 1 the text view, 2 the image button and 3
    // the included avatar binding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ChatAssistantBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 gives slot 0 for the include and slot 1 for the message.
    super(bindingComponent, root, 2, (ObservableBinding) bindings[3],
        (AutoDecodeTextView) bindings[1]);
    setContainedBinding(this.mIncludedLayout);
    this.mboundView3 = (LinearLayout) bindings[0];
    this.mboundView3.setTag(null);
    this.mboundView2 = (AppCompatImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback285 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the include counts as pending here, so the answer covers both bindings.
    if (mIncludedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // The include is invalidated before the rebind request, so the executeBindingsOn call at the
    // end of the pass redraws it completely.
    mIncludedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ObservableBinding) object, fieldId);
      case 1 :
        // Slot 1 holds the message registered in setSelectedTopic; a change of the whole message
        // (fieldId 0) sets 0x2.
        return onChangeSelectedTopic((AssistantMessage) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeItem(ObservableBinding Item, int fieldId) {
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

  public final boolean onChangeSelectedTopic(AssistantMessage SelectedTopic, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Only ids 13, 50 and 157 are accepted; any other id returns false.
      if (13 == variableId) {
        setPosition((Integer) variable);
      }
      else if (50 == variableId) {
        setSelectedTopic((AssistantMessage) variable);
      }
      else if (157 == variableId) {
        setFeedbackItem((CommandCallbacks) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPosition(Integer Position) {
    mPosition = Position;
    synchronized(this) {
        // The position bit 0x4 appears only in the 0x14 mask, so it only reaches the include's
        // setIndex.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  public void setSelectedTopic(AssistantMessage SelectedTopic) {
    updateRegistration(1, SelectedTopic);
    mCustomViewModel = SelectedTopic;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  public void setFeedbackItem(CommandCallbacks FeedbackItem) {
    mViewModel = FeedbackItem;
    synchronized(this) {
        // The callbacks bit 0x8 matches no mask in executeBindings; the callbacks object is read
        // only when a click arrives.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer Position = mPosition;
    AssistantMessage viewmodel = mCustomViewModel;
    String viewmodelAvatarSourceDescription = null;
    boolean viewmodelExpanded = false;
    AssistantCommandInfo viewmodelAvatarSource = null;
    int expandedViewGone = 0;

    // 0x12 is true when the message was replaced or changed (0x2) or on a full invalidation
    // (0x10).
    if ((dirtyFlags & 0x12L) != 0) {
        if (viewmodel != null) {
            // read viewmodel.expanded
            viewmodelExpanded = viewmodel.expanded;

            // read viewmodel.avatarSource
            viewmodelAvatarSource = viewmodel.avatarSource;
        }
        if((dirtyFlags & 0x12L) != 0) {
            if (viewmodelExpanded) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }


        // read viewmodel.avatarSource.commandText
        viewmodelAvatarSourceDescription = (viewmodelAvatarSource == null) ? null : viewmodelAvatarSource.commandText;
        // Expanded shows the include; otherwise it is GONE, which takes up no layout
        // space.
        expandedViewGone = viewmodelExpanded ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x12L) != 0) {
        // The include receives the message even when it is null, and its root's visibility follows
        // the expanded flag.
        this.mIncludedLayout.setOptionModel(viewmodel);
        this.mIncludedLayout.getRoot().setVisibility(expandedViewGone);
        TextViewBindingAdapter.setText(this.mTextView, viewmodelAvatarSourceDescription);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // Example: setPosition(3) alone sets 0x4; 0x4 & 0x12 is zero, so only setIndex(3) runs
        // here.
        this.mIncludedLayout.setIndex(Position);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // The click listener is created once in the constructor, so it is attached only on a full
        // invalidation.
        this.mboundView2.setOnClickListener(mCallback285);
    }

    // Runs on every pass, even when no local bits were set, so changes pending inside the include
    // are applied here.
    ViewDataBinding.executeBindingsOn(mIncludedLayout);
  }

  @Override
  public final void onViewClicked(int sourceId, View view) {
    AssistantMessage message = mCustomViewModel;
    CommandCallbacks viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // message != null
    boolean messageJavaLangObjectNull = false;
    // messageCommandInfo != null
    boolean messageCommandInfoJavaLangObjectNull = false;
    AssistantCommandInfo messageCommandInfo = null;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    messageJavaLangObjectNull = (message) != (null);
    // A click does nothing unless the callbacks, the message and the message's avatar source are
    // all present.
    if (viewModelJavaLangObjectNull && messageJavaLangObjectNull) {

        messageCommandInfo = message.avatarSource;
        messageCommandInfoJavaLangObjectNull = (messageCommandInfo) != (null);
        if (messageCommandInfoJavaLangObjectNull) {


            // The four arguments are the avatar source's command, description, iconUrl and
            // deepLink. The text view shows commandText instead, which is a different field.
            viewModel.onCommandSelected(((messageCommandInfo) == null) ? (null) : messageCommandInfo.command, ((messageCommandInfo) == null) ? (null) : messageCommandInfo.description, ((messageCommandInfo) == null) ? (null) : messageCommandInfo.iconUrl, ((messageCommandInfo) == null) ? (null) : messageCommandInfo.deepLink);
        }
    }
  }
}
