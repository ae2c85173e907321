/*
 * Abstract data-binding holder for a layout with one final AutoDecodeTextView and a mutable
 * FeedCard view model field; subclasses provide setViewModel to assign the card.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feed.cards.FeedCard;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeBinding2 extends ViewDataBinding {
	public final AutoDecodeTextView textView;

	public FeedCard viewModel;


	public AutoDecodeBinding2(Object bindingComponent, View root, int localFieldCount, AutoDecodeTextView textView
	) {
		super(bindingComponent, root, localFieldCount);
		this.textView = textView;
	}

	public abstract void setViewModel(FeedCard cardModel);
}
