package app.assistant.cards;

import androidx.databinding.ObservableArrayList;

/**
 * Holds the observable entry list that card layouts bind to.
 */
public class CardItemBase<T> {
    public ObservableArrayList<T> entries = new ObservableArrayList<>();
    // Layout resource used for each entry
    public int position;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
}
