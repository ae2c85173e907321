/*
 * Binding for an empty inbox state with an icon and a text view. It has no variables and no
 * observable fields, so nothing is bound from data. The views are located by id through
 * sViewsWithIds. invalidateAll and executeBindings only set and clear the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public class InboxEmptyStateBinding extends IconLabelBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The two view ids map to binding indexes 1 and 2; index 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.inbox_empty_state_icon, 1);
    sViewsWithIds.put(R.id.inbox_empty_state_text, 2);
  }

  public InboxEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public InboxEmptyStateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 leaves no observable slots, so onFieldChange has nothing to handle
    // and returns false.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
        (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted while storing nothing.
    return true;
  }


  @Override
  public void executeBindings() {
    // Clearing the bit is the whole pass; hasPendingBindings then returns false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
