/*
 * Gives typed access to a layout's RecyclerView and keeps two slots for a subclass to bind: a feed
 * card click handler and a FeedCardList. Neither slot field carries the m prefix.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.cards.FeedCardList;
import app.feed.click.FeedCardClickHandler;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public FeedCardClickHandler clickHandler;
    public FeedCardList itemModel;


    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
