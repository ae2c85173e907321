/*
 * Abstract binding for a swipe-to-refresh list layout. It holds a nested binding for the included
 * header, a multi-state view, a scroll container, a list layout and the refresh layout. Two
 * variables, an assistant card and an actions handler, are assigned only through the abstract
 * setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;

public abstract class SwipeListBinding extends ViewDataBinding {
	
	public final LinearLayout listLayout;
	/**
	 * Binding of an included layout, so its views are reached through this object instead of as
	 * direct fields.
	 */
	public final InboxEmptyStateBinding headerBinding;
	public final SCMultiStateView multiStateView;
	public final NestedScrollView scrollContainer;
	public final SwipeRefreshLayout refreshLayout;
	// variables
	public AssistantCard adapterHolder;
	public AssistantUserActionsHandler feedViewModel;
	
	public SwipeListBinding( Object _bindingComponent, View _root, int _localFieldCount,
	                         LinearLayout listLayout, InboxEmptyStateBinding headerBinding,
	                         SCMultiStateView multiStateView, NestedScrollView scrollContainer,
	                         SwipeRefreshLayout refreshLayout ) {
		super( _bindingComponent, _root, _localFieldCount );
		this.listLayout = listLayout;
		this.headerBinding = headerBinding;
		this.multiStateView = multiStateView;
		this.scrollContainer = scrollContainer;
		this.refreshLayout = refreshLayout;
	}
	
	/**
	 * The setter names differ from the fields they fill: this one sets adapterHolder and the next
	 * sets feedViewModel.
	 */
	public abstract void setFeedPresenter( AssistantCard adapterHolder );
	
	public abstract void setFeedListViewModel( AssistantUserActionsHandler feedViewModel );
}
