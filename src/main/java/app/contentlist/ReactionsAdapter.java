/*
 * Adapter for a list of reactions. It turns API reactions into view models, each with a random
 * feed background color and a running position string, and it can show a loading spinner row at
 * the end.
 */
package app.contentlist;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.hhe.android.googleplay.R;

import app.contentlist.reaction.ReactionItemMapper;
import app.feed.cards.SpacerCardModel;
import d.u.a.h0.a.ListAdapter;
import app.ui.colors.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReactionsAdapter extends ListAdapter {


    public String contentId;
    public String contentType;

    public boolean loadingShown = false;
    public ReactionsAdapter(String contentType, String contentId) {
        this.contentId = contentId;
        this.contentType = contentType;
    }


    @Override
    public int getItemType(int position) {
        Object item = getItem(position);

        // A spacer item stands for the loading spinner; every other item is drawn as a reaction
        // row.
        if (item instanceof SpacerCardModel) {
            return R.layout.loading_spinner_card;
        }

        return R.layout.like_list_row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void showLoading() {
        loadingShown = true;
        addItem(new SpacerCardModel());
    }

    /**
     * Removes whatever item is last, so the spinner must still be the last item: hide it before
     * adding reactions. Does nothing if showLoading was not called first.
     */
    public void hideLoading() {
        if (loadingShown) {
            loadingShown = false;
            removeItemAt(getItemCount() - 1);
        }
    }

    private List<Object> buildItems(List<ReactionsResponse.Reaction> reactions, boolean append) {
        List<Object> data = new ArrayList<>();
        // Seeded with the current time, so colors differ each time the list is built.
        Random random = new Random(System.currentTimeMillis());

        // When appending, positions continue after the items already shown
        int count = append && items != null ?
            items.size() : 0;

        for (ReactionsResponse.Reaction reaction : reactions) {
            int bgColor = ColorUtils.randomFeedColor(random, WeldaTraApplication.getInstance());
            // Example: with 3 items already shown and 2 reactions appended, the new items get
            // positions "3" and "4"; setReactions starts again at "0".
            data.add(ReactionItemMapper.createReactionItem(reaction, bgColor, String.valueOf(count), this.contentId, this.contentType));
            count++;
        }

        return data;
    }

    public void addReactions(List<ReactionsResponse.Reaction> reactions) {
        addAll(buildItems(reactions, true));
    }

    public void setReactions(List<ReactionsResponse.Reaction> reactions) {
        replaceAll(buildItems(reactions, false));
    }
}
