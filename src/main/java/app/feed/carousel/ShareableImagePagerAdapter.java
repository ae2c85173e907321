/*
 * ViewPager adapter with one page per shareable image URL of a feed. The page count comes from the
 * current feed's URL collection. Each page is a data-binding layout inflated from layoutId, with
 * the feed and its page position bound in. One constructor takes an ItemBinder that may adjust
 * each binding, the other a click handler that receives the tapped page. setFeed swaps the feed,
 * and hasImagesChanged compares URL collections against a new feed.
 */
package app.feed.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customviews.AspectRatioImageView;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.ItemBinder;
import app.feed.click.FeedCardClickHandler;

public class ShareableImagePagerAdapter extends PagerAdapter {

    public final int layoutId;
    public Feed feed;
    public ItemBinder listener;
    public FeedCardClickHandler imageLoader;

    public ShareableImagePagerAdapter(Feed feed, int layoutId, ItemBinder listener) {
        this.feed = feed;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public ShareableImagePagerAdapter(Feed feed, int layoutId, FeedCardClickHandler imageLoader) {
        this.feed = feed;
        this.layoutId = layoutId;
        this.imageLoader = imageLoader;
    }

    /**
     * Only reached when imageLoader is set, because instantiateItem registers the click listener
     * only in that case.
     */
    private void onImageClicked(int pos, View view) {
        AspectRatioImageView backgroundImageView = (AspectRatioImageView) view.findViewById(R.id.background);
        imageLoader.onShareableImageClicked(backgroundImageView, feed, pos);
    }

    public boolean hasImagesChanged(Feed newFeed) {
        // True when the two feeds' shareable image URL collections are not equal by equals.
        return !feed.getAttributes().getShareableImageUrls().equals(newFeed.getAttributes().getShareableImageUrls());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed from
        // the container directly.
        container.removeView((View) object);
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    @Override
    public int getCount() {
        // Counts the URLs of whichever feed is set now; after setFeed the pager only picks up a
        // new count once it is notified of the change.
        return feed.getAttributes().getShareableImageUrls().size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited answer is POSITION_UNCHANGED, so pages already created keep their bound
        // feed after setFeed until they are destroyed and instantiated again.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with the application context and without attaching to the container; the root
        // is added by hand further down.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(WeldaTraApplication.getInstance()),
                layoutId,
                container,
                false);
        // Binding variable ids 50 and 133 are the layout's slots for the feed and the page
        // position.
        viewDataBinding.setVariable(50, feed);
        viewDataBinding.setVariable(133, position);
        if (listener != null) {
            listener.onBind(viewDataBinding);
        }
        if (imageLoader != null) {
            // position is captured per page, so each page reports its own index when tapped.
            viewDataBinding.getRoot().setOnClickListener(view -> onImageClicked(position, view));
        }

        container.addView(viewDataBinding.getRoot());

        // The root view doubles as the page key, which isViewFromObject compares by identity.
        return viewDataBinding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
