package app.assistant.cards;

import androidx.databinding.ObservableArrayList;

/**
 * Holds the observable entry list that card layouts bind to.
 */
public class CardItemBase<T> {
    public ObservableArrayList<T> entries = new ObservableArrayList<>();
    // The same list as entries, under the name the item binders use.
    public final ObservableArrayList<T> items = entries;
    // Layout resource used for each entry
    public int position;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;

    /**
     * Raw, as the mappers fill it with items of the card's kind declared under their base type.
     */
    public ObservableArrayList getEntries() {
        return entries;
    }
}
