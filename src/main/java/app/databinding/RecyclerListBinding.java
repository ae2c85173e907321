/*
 * Abstract data binding base for a list screen built on a MotionLayout. It holds as final fields
 * the recycler view, a multi-state view, swipe refresh, a progress bar, empty-state text, a
 * toolbar, a header image, a close button, a title and a subtitle. Its variables are an IntroItem
 * adapter and two ObservableBoolean flags for loading and empty state. setAdapter is left to the
 * subclass, while the boolean fields have no setters here and are assigned directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.assistant.cards.IntroItem;

import com.weldatra.advodroid.customviews.AspectRatioImageView;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class RecyclerListBinding extends ViewDataBinding {

	/**
	 * A plain View reference passed in separately from the root given to the base constructor.
	 */
	public final View rootView;
	public final MotionLayout motionLayout;
	public final RecyclerView recyclerView;
	public final SCMultiStateView multiStateView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final AspectRatioImageView headerImage;
	public final ImageView closeButton;
	public final ProgressBar progressBar;
	public final LinearLayout footerLayout;
	public final SwipeRefreshLayout swipeRefresh;
	public final TextView emptyText;
	public final Toolbar toolbar;
	public IntroItem listAdapter;
	/**
	 * Both flags are null until assigned, so reading their value before that throws.
	 */
	public ObservableBoolean loading;
	public ObservableBoolean showingEmpty;

	public RecyclerListBinding(Object component, View root, int localFieldCount, View rootView, MotionLayout motionLayout, RecyclerView recyclerView, SCMultiStateView multiStateView, TextView titleText, TextView subtitleText, AspectRatioImageView headerImage, ImageView closeButton, ProgressBar progressBar, LinearLayout footerLayout, SwipeRefreshLayout swipeRefresh, TextView emptyText, Toolbar toolbar) {
		super(component, root, localFieldCount);
		this.rootView = rootView;
		this.motionLayout = motionLayout;
		this.recyclerView = recyclerView;
		this.multiStateView = multiStateView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerImage = headerImage;
		this.closeButton = closeButton;
		this.progressBar = progressBar;
		this.footerLayout = footerLayout;
		this.swipeRefresh = swipeRefresh;
		this.emptyText = emptyText;
		this.toolbar = toolbar;
	}

	public abstract void setAdapter(IntroItem adapter);
}
