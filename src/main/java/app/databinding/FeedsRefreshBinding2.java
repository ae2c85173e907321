/*
 * Binds a swipe-to-refresh feed screen. setIsLoading and setIsRefreshing observe two
 * ObservableBooleans, whose changes come back through onFieldChange as dirty bits. executeBindings
 * drives the SwipeRefreshLayout spinner from the loading value and hands the other observable to
 * the included list binding. The included binding is invalidated, checked for pending work and
 * flushed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.hhe.android.googleplay.R;

public class FeedsRefreshBinding2 extends SwipeRefreshBinding {
	/**
	 * The SwipeRefreshLayout at binding index 1 contains the base feeds list layout, bound at
	 * index 2.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Bits: 0x1 for the loading observable (slot 0), 0x2 for the included binding (slot 1), 0x4
	 * for the observable set by setIsRefreshing (slot 2) and 0x8 for a full refresh.
	 */
	public long mDirtyFlags = -1;
	static {
		sIncludes.setIncludes(
				1,
				new String[] {"base_feeds_list_layout"},
				new int[] {2},
				new int[] {R.layout.base_feeds_list_layout});
		sViewsWithIds = null;
	}

	public FeedsRefreshBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public FeedsRefreshBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3 ,  (CoordinatorLayout) bindings[0] ,  (ListLoadingBinding) bindings[2] ,  (SwipeRefreshLayout) bindings[1] );
		this.coordinator.setTag(null);
		setContainedBinding(appBarBinding);
		this.swipeRefresh.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (appBarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x8L;
		}
		appBarBinding.invalidateAll();
		requestRebind();
	}


	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 holds the observable given to setIsLoading and slot 2 the one given to
		// setIsRefreshing. So onChangeRefreshing sets the loading bit 0x1 and onChangeLoading sets
		// 0x4, the same bits the setters set.
		switch (localFieldId) {
			case 0 :
				return onChangeRefreshing((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeFeeds((ListLoadingBinding) object, fieldId);
			case 2 :
				return onChangeLoading((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeRefreshing(ObservableBoolean empty, int fieldId) {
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
	public final boolean onChangeFeeds(ListLoadingBinding appBarBinding, int fieldId) {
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
	public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
				if (76 == variableId) {
					setIsLoading((ObservableBoolean) variable);
				}
				else if (113 == variableId) {
					setIsRefreshing((ObservableBoolean) variable);
				}
				else {
				variableSet = false;
				}
				return variableSet;
	}
	public void setIsLoading(ObservableBoolean IsLoading) {
		// Registering first moves the change listener from the old observable to the new one. For
		// example, after setIsLoading(x), x.set(true) reaches slot 0, sets 0x1, and the next pass
		// calls setRefreshing(true).
		updateRegistration(0, IsLoading);
		this.loading = IsLoading;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}
	public void setIsRefreshing(ObservableBoolean IsRefreshing) {
		updateRegistration(2, IsRefreshing);
		this.empty = IsRefreshing;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}



	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ObservableBoolean isLoading = loading;
		ObservableBoolean isRefreshing = empty;
		boolean isLoadingGet = false;

		// 0x9 is the loading bit or a full refresh. A null loading observable reads as false,
		// which stops the spinner.
		if ((dirtyFlags & 0x9L) != 0 && isLoading != null) {
				isLoadingGet = isLoading.get();
		}
		if ((dirtyFlags & 0xcL) != 0 && isRefreshing != null) {
				isRefreshing.get();
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// The included binding receives the observable object itself, not its value, so it can
			// follow later changes on its own.
			this.appBarBinding.setLoading(isRefreshing);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.swipeRefresh.setRefreshing(isLoadingGet);
		}
		// Flushes the included binding in this pass, so the observable set just above is applied
		// immediately.
		ViewDataBinding.executeBindingsOn(this.appBarBinding);
	}
}
