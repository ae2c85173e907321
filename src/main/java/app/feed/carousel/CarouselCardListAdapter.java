/*
 * Feeds a carousel list with promoted channel cards plus optional extra cards. setCardsWithHeader
 * builds the list from the channel cards. It adds a header card in front when showHeader is set
 * and an explore card at the end for the FOLLOWING feed type, then hands the list to replaceAll.
 * getItemType picks a layout resource from each item's class so the base adapter can inflate the
 * matching card. bindItem adds the click handler to each binding after the base binding runs.
 */
package app.feed.carousel;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import d.u.a.h0.a.ListAdapter;
import app.ui.databinding.BindingViewHolder;
import app.feed.channel.CarouselHeaderCard;
import app.feed.channel.ExploreCard;
import app.feed.channel.PromotedChannelCard;
import app.feed.click.FeedCardClickHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CarouselCardListAdapter extends ListAdapter {

    public String profileId;
    public String channelId;
    public UiConstants.CardType feedType;
    public boolean showHeader;
    public boolean showFooter;
    public String mFeedName;

    @Inject
    public CacheManager mCacheManager;
    /**
     * A FeedCardClickHandler despite the field name; bindItem passes it into every binding as
     * variable 26.
     */
    public FeedCardClickHandler imageLoader;

    public CarouselCardListAdapter(String profileId,
                                   String channelId,
                                   boolean showFooter,
                                   boolean showHeader,
                                   UiConstants.CardType feedType,
                                   String feedName,
                                   FeedCardClickHandler imageLoader) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.feedType = feedType;
        this.profileId = profileId;
        this.channelId = channelId;
        mFeedName = feedName;
        this.imageLoader = imageLoader;
        // mCacheManager stays null until this injection call fills it, so nothing above this line
        // may use it.
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, List payloads) {
        // The base binding runs first and the handler is set afterwards, so reused holders get it
        // again on each bind.
        super.bindItem(holder, position, payloads);
        holder.binding.setVariable(26, imageLoader);
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);

        // A null entry gets the loading layout before any instanceof check is tried.
        if (item == null)
            return R.layout.assistant_landing_loading;

        if (item instanceof PromotedChannelCard) {
            return R.layout.promoted_channel_list_card;
        }

        if (item instanceof CarouselHeaderCard) {
            return R.layout.carousel_header_card;
        }

        if (item instanceof ExploreCard) {
            return R.layout.carousel_following_footer_card;
        }

        // Items of any other class fall through to 0.
        return 0;
    }

    public void setCardsWithHeader(List<PromotedChannelCard> recommendations) {
        // Copying into a List<Object> lets header and explore cards share the list and leaves the
        // caller's list untouched. For example, 3 cards with showHeader true and the FOLLOWING
        // type give 5 items: header, the 3 cards, then explore.
        List<Object> userCards = new ArrayList<Object>(recommendations);
        if (showHeader) {
            userCards.add(0, new CarouselHeaderCard());
        }

        // equals is called on the constant, so a null feedType just skips the explore card.
        if (UiConstants.CardType.FOLLOWING.equals(feedType)) {
            userCards.add(new ExploreCard());
        }
        replaceAll(userCards);
    }
}
