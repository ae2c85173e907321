/*
 * Binds a SignOutSection and a MultitenantProgamListActivity onto a program-list screen. The
 * visibility of title and hint follows whether the item list is empty, hint shows the view model's
 * title, and the footer, the margins and the click listeners follow the stored login state. The
 * view model is observed under local field 0; the setters and its property changes set dirtyFlags
 * bits, and executeBindings applies only the blocks whose masks match. Clicks come back through
 * onViewClicked and call the activity as it is at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppPreferences;
import app.ui.listeners.ClickListener;
import app.ui.binding.ProgramCard;
import app.ui.binding.SignOutSection;

import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.hhe.android.googleplay.R;

import java.util.List;

public class ProgramListBinding2 extends ProgramListBinding implements ClickListener.ClickCallback {

  public static final IncludedLayouts INCLUDES = null;

  /**
   * Maps plain view ids to slots 6 to 12; the constructor casts those slots into superclass views.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Set on subtitle; it reports id 2, which opens the start-over dialog.
   */
  public final View.OnClickListener secondClickListener;

  static {
    VIEW_IDS.put(R.id.scrollview, 6);
    VIEW_IDS.put(R.id.guideline_start, 7);
    VIEW_IDS.put(R.id.guideline_end, 8);
    VIEW_IDS.put(R.id.program_list_logged, 9);
    VIEW_IDS.put(R.id.program_list, 10);
    VIEW_IDS.put(R.id.find_team_icon_border, 11);
    VIEW_IDS.put(R.id.loading, 12);
  }

  /**
   * Set on emptyState; it reports id 1, which opens login.
   */
  public final View.OnClickListener firstClickListener;

  // one time init
  public long dirtyFlags = -1;

  // constructor
  public ProgramListBinding2(DataBindingComponent bindingComponent, View root) {
    // 13 is the number of view slots, matching indices 0 to 12 read by the other constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
                  if (dirtyFlags != 0) {
                      return true;
                  }
              }
      return false;
  }

  @Override public void invalidateAll() {
    synchronized (this) {
                  // 0x8 is the full-rebind bit and the only one under which the login state is
                  // read and the listeners are attached.
                  dirtyFlags = 8;
              }
      requestRebind();
  }

  @Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SignOutSection) object, fieldId);
    }
      return false;
  }

  /**
   * Field id 0 (any property) marks 0x1, as a new view model does. Id 182 marks 0x4, which only
   * the title-text mask 0xd includes, so that change updates the hint text without recomputing
   * visibility.
   */
  public final boolean onChangeViewModel(SignOutSection object, int fieldId) {
                if (fieldId == 0) {
                    synchronized (this) {
                                      dirtyFlags |= 0x1L;
                                      return true;
                                  }
                }
                else if (fieldId == 182) {
                    synchronized (this) {
                                      dirtyFlags |= 0x4L;
                                      return true;
                                  }
                }
                    return false;
              }

  /**
   * Returns false for any id other than the two variables this layout owns.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
                  boolean variableSet = true;
                      if (50 == variableId) {
              setViewModel((SignOutSection) variable);
          }        else  if (38 == variableId) {
              setActivity((MultitenantProgamListActivity) variable);
          }        else {
              variableSet = false;
          }
              return variableSet;
      }

  @Override
  public void setViewModel(SignOutSection ViewModel) {
            // Moves the observation on local field 0 to the new view model so its property changes
            // reach onChangeViewModel.
            updateRegistration(0, ViewModel);
          this.mViewModel = ViewModel;
          synchronized(this) {
          dirtyFlags |= 0x1L;
          }
          notifyPropertyChanged(50);
          super.requestRebind();
      }
  @Override
  public void setActivity(MultitenantProgamListActivity Activity) {
          // Marks 0x2, which no mask in executeBindings tests; clicks read mActivity when they
          // happen, so a new activity needs no view update.
          this.mActivity = Activity;
          synchronized(this) {
          dirtyFlags |= 0x2L;
          }
          notifyPropertyChanged(38);
          super.requestRebind();
      }

  @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignOutSection viewModel = this.mViewModel;
        String viewModelTitle = null;
        List<ProgramCard> viewModelItems = null;
        boolean viewModelItemsIsEmpty = false;
        int viewModelItemsVisibility = 0;

        // Example: a change to property 182 gives 0x4, which matches 0xd but not 0x9, so only the
        // title is re-read and set on hint.
        if((dirtyFlags & 0xdL) != 0) {

                if(viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            if((dirtyFlags & 0x9L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }

                    // A null list leaves isEmpty false, so title and hint stay visible; only a
                    // non-null empty list hides them with GONE.
                    if(viewModelItems != null) {
                        // read viewModel.items.isEmpty()
                        viewModelItemsIsEmpty = viewModelItems.isEmpty();
                    }
                    if(viewModelItemsIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                // read viewModel.items.isEmpty() ? View.GONE : View.VISIBLE
                viewModelItemsVisibility = viewModelItemsIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // The login state comes from AppPreferences only on a full rebind, so a change in it shows
        // only after invalidateAll; bits 0x10 to 0x800 record which branch was taken.
        if((dirtyFlags & 0x8L) != 0) {
                    if(AppPreferences.isProgramLoggedIn()) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.title.setVisibility(viewModelItemsVisibility);
            // The subtitle text is built by bindSignOutText from the whole view model, under the
            // same mask as the visibility.
            SignOutSection.bindSignOutText(this.subtitle, viewModel);
            this.hint.setVisibility(viewModelItemsVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // When logged in, the footer is shown, emptyState takes the margin_top dimension as
            // its bottom margin and hint takes editor_min_height as its top margin; when logged
            // out, the footer is hidden and the two dimensions swap.
            this.footer.setVisibility(AppPreferences.isProgramLoggedIn() ? View.VISIBLE : View.GONE);
            SignOutSection.setBottomMargin(this.emptyState, AppPreferences.isProgramLoggedIn()
                    ? this.emptyState.getResources().getDimension(R.dimen.login_multitenant_program_list_margin_top)
                    : this.emptyState.getResources().getDimension(R.dimen.login_screen_editor_min_height));
            // The listeners are attached only here, on a full rebind.
            this.emptyState.setOnClickListener(firstClickListener);
            this.subtitle.setOnClickListener(secondClickListener);
            SignOutSection.setTopMargin(this.hint, AppPreferences.isProgramLoggedIn()
                    ? this.hint.getResources().getDimension(R.dimen.login_screen_editor_min_height)
                    : this.hint.getResources().getDimension(R.dimen.login_multitenant_program_list_margin_top));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, viewModelTitle);
        }
    }

    // listener callbacks
    @Override
    public final void onViewClicked(int id, View view) {
        // Ids 1 and 2 match the two listeners; the activity is copied to a local and null-checked,
        // so a click with no activity does nothing.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                MultitenantProgamListActivity activity = this.mActivity;
                if (activity != null) {
                    activity.openLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MultitenantProgamListActivity activity = this.mActivity;
                if (activity != null) {
                    activity.showStartOverDialog();
                }
                break;
            }
        }
    }

  public ProgramListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observable local fields (the view model); slot 0 is the coordinator root.
    super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[4],
        (ImageView) bindings[11], (Guideline) bindings[8], (Guideline) bindings[7], (ProgressBar) bindings[12],
        (RecyclerView) bindings[10], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[9],
        (NestedScrollView) bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
    this.title.setTag(null);
    this.footer.setTag(null);
    this.emptyState.setTag(null);
    this.coordinator.setTag(null);
    this.subtitle.setTag(null);
    this.hint.setTag(null);
    setRootTag(root);
    // The listeners are built before invalidateAll, because the rebind it requests attaches them
    // under bit 0x8.
    secondClickListener = new ClickListener(this, 2);
    firstClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

}
