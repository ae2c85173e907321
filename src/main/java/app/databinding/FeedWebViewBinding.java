/*
 * Binds a FeedItemViewModel and a FeedItemActions onto a web-content screen made of a coordinator,
 * an app bar and two included layouts, a toolbar and an action layout. The view model is observed
 * under local field 1. Its property changes and the setters set bits in dirtyFlags, and
 * executeBindings forwards the view model and the content state into the included action binding
 * and toggles bottomContainer. The included bindings keep their own dirty state, so this class's
 * pending check, invalidation and execution each cascade to both of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import app.programs.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.NestedWebView;
import com.weldatra.hhe.android.googleplay.R;

public class FeedWebViewBinding extends AppBarWebBinding {

  /**
   * Covers 11 view slots; each setIncludes call gives the parent slot, the include tag, the child
   * slot and the layout resource.
   */
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(11);

  static {
    // The toolbar layout included under slot 1 fills slot 3, which is kept as toolbarInclude.
    INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{3},
        new int[]{R.layout.toolbar});
    // The action layout included under slot 2 fills slot 4, which becomes the LikeCardBinding
    // passed to the superclass.
    INCLUDES.setIncludes(2, new String[]{"sc_action_layout"}, new int[]{4},
        new int[]{R.layout.sc_action_layout});
  }


  // included toolbar layout
  public final ToolbarBinding toolbarInclude;
  /**
   * Maps plain view ids to slots 5 to 10; the constructor casts those slots into superclass views.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.progressBar, 5);
    VIEW_IDS.put(R.id.contentView, 6);
    VIEW_IDS.put(R.id.webview, 7);
    VIEW_IDS.put(R.id.empty_state, 8);
    VIEW_IDS.put(R.id.specialWebView, 9);
    VIEW_IDS.put(R.id.web_bottom_extra, 10);
  }

  // one time init
  public long dirtyFlags = -1;

  // constructor
  public FeedWebViewBinding(DataBindingComponent bindingComponent, View root) {
    // 11 matches the slot count given to INCLUDES.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
                  if (dirtyFlags != 0) {
                      return true;
                  }
              }
      // Pending work in either included binding counts too, because executeBindings runs both of
      // them.
      if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
      if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
      return false;
  }

  @Override public void invalidateAll() {
    synchronized (this) {
                  // Bit 0x10 is in all three masks in executeBindings, so a full rebind refreshes
                  // everything; both children are invalidated as well, so they also rebind fully
                  // in the same pass.
                  dirtyFlags = 16;
              }
      toolbarInclude.invalidateAll();
      toolbarBinding.invalidateAll();
      requestRebind();
  }

  @Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
        case 0 :
            return onChangeToolbar((LikeCardBinding) object, fieldId);
        case 1 :
            return onChangeFeedItem((FeedItemViewModel) object, fieldId);
    }
      return false;
  }

  /**
   * Records bit 0x1 for field id 0, which means any property of the observed action binding
   * changed.
   */
  public final boolean onChangeToolbar(LikeCardBinding object, int fieldId) {
                if (fieldId == 0) {
                    synchronized (this) {
                                      dirtyFlags |= 0x1L;
                                      return true;
                                  }
                }
                    return false;
              }

  /**
   * Field id 0 (any property) marks 0x2, as a new view model does. Field id 73 marks 0x8, which
   * only the bottom-container mask 0x1a includes, so that change updates the visibility without
   * pushing the model to the action binding again.
   */
  public final boolean onChangeFeedItem(FeedItemViewModel object, int fieldId) {
                if (fieldId == 0) {
                    synchronized (this) {
                                      dirtyFlags |= 0x2L;
                                      return true;
                                  }
                }
                else if (fieldId == 73) {
                    synchronized (this) {
                                      dirtyFlags |= 0x8L;
                                      return true;
                                  }
                }
                    return false;
              }

  @Override public boolean setVariable(int variableId, Object variable) {
                  boolean variableSet = true;
                      // 18 and 19 are the two variables this layout owns; any other id returns
                      // false.
                      if (18 == variableId) {
              setContentState((FeedItemActions) variable);
          }        else  if (19 == variableId) {
              setWebViewModel((FeedItemViewModel) variable);
          }        else {
              variableSet = false;
          }
              return variableSet;
      }

  @Override
  public void setContentState(FeedItemActions ContentState) {
          // Marks 0x4, which only the setModel mask 0x14 includes.
          this.mContentState = ContentState;
          synchronized(this) {
          dirtyFlags |= 0x4L;
          }
          notifyPropertyChanged(18);
          super.requestRebind();
      }
  @Override
  public void setWebViewModel(FeedItemViewModel WebViewModel) {
            // Moves the observation on local field 1 to the new model and drops the old one, so
            // the new model's property changes reach onChangeFeedItem.
            updateRegistration(1, WebViewModel);
          this.mWebViewModel = WebViewModel;
          synchronized(this) {
          dirtyFlags |= 0x2L;
          }
          notifyPropertyChanged(19);
          super.requestRebind();
      }

  @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears it under the lock; bits set by a setter during the
            // pass remain for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItemViewModel webViewModel = this.mWebViewModel;
        FeedItemActions contentState = this.mContentState;
        Feed webViewModelFeed = null;
        boolean showBottomContainer = false;

        // Example: a new view model sets 0x2, which matches 0x1a and 0x12, so the feed is re-read
        // and the model is pushed to toolbarBinding, while setModel under 0x14 is skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (webViewModel != null) {
                    // read webViewModel.feed
                    webViewModelFeed = webViewModel.getFeed();
                }

                // shown only when both the view model and its feed are set
                showBottomContainer = webViewModel != null && webViewModelFeed != null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The action binding held in toolbarBinding receives the view model directly, so it
            // rebinds from its own setter.
            this.toolbarBinding.setViewModel(webViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarBinding.setModel(contentState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.setVisibleFlag(this.bottomContainer, showBottomContainer);
        }
        // The children run after this binding has pushed its variables, so they render the new
        // values in the same pass; they run on every pass, whatever this binding's flags are.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

  public FeedWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable local fields; the slots are cast into superclass views, with
    // slot 4 as the action binding and slot 0 as the coordinator root.
    super(bindingComponent, root, 2, (AppBarLayout) bindings[1], (LikeCardBinding) bindings[4],
        (RelativeLayout) bindings[6], (LinearLayout) bindings[8], (CoordinatorLayout) bindings[0],
        (ProgressBar) bindings[5], (LinearLayout) bindings[2], (WebView) bindings[9], (View) bindings[10],
        (NestedWebView) bindings[7]);
    this.appBar.setTag(null);
    // Links the included binding to this one as its container, so the child's rebind requests go
    // through this binding.
    setContainedBinding(this.toolbarBinding);
    this.coordinator.setTag(null);
    this.toolbarInclude = (ToolbarBinding) bindings[3];
    setContainedBinding(this.toolbarInclude);
    this.bottomContainer.setTag(null);
    setRootTag(root);
    // Invalidation comes last, after both included bindings are assigned, because invalidateAll
    // calls into both of them.
    invalidateAll();
  }
}
