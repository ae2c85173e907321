/*
 * Scroll listener for paged lists. On each scroll it notifies the subclass, then asks it to load
 * more once the visible range nears the end of the LinearLayoutManager's items. Setting enabled to
 * false or reporting isLoading as true suppresses the request.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean enabled = true;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLoading();
    public abstract void onScrollChanged();
    public abstract void loadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrollChanged();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the visible range comes within 5 items of the end
        if (!isLoading() && enabled) {
            // Example: 3 visible from position 12 of 20 items gives 15 >= 15, so loadMore runs.
            // findFirstVisibleItemPosition returns -1 when nothing is shown. It fires on every
            // qualifying scroll until isLoading turns true.
            if ((visibleItemCount + firstVisibleItem) >= (totalItemCount - 5) && firstVisibleItem >= 0) {
               loadMore();
            }
        }
    }
}
