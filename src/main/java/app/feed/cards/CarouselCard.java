/*
 * Models a square feed card whose background images are paged through a ViewPager with dot
 * indicators, and binds that pager and each page's image. bindCarouselPager installs or reuses a
 * ShareableImagePagerAdapter and resets the one-based pageIndex. It then attaches a page listener
 * that updates pageIndex, records the viewed position on the feed and tracks the swipe.
 * loadCarouselImage fetches one image through Glide, showing a spinner until the request completes
 * and hiding the image view if the load fails.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.event.FeedCardTracker;
import app.feed.carousel.ShareableImagePagerAdapter;
import app.feed.click.FeedCardClickHandler;
import app.feedbinding.FeedItemViewModel;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Carousel card: used for single card in carousel view
 */

public class CarouselCard extends BackgroundImageCard {
	/**
	 * One-based page number for display: page position 0 shows as 1. It is reset to 1 on each bind
	 * and updated on every page change.
	 */
	public ObservableInt pageIndex = new ObservableInt(1);

    /**
     * Counts the background image URLs, giving 0 when the feed, its attributes or the URL list is
     * null.
     */
    public int getImageCount() {
        if(feed != null && feed.getAttributes()!= null && feed.getAttributes().getBackgroundImageUrls() != null) {
            return feed.getAttributes().getBackgroundImageUrls().size();
        } else {
            return 0;
        }
    }

    /**
     * Loads images.get(indexToLoad), so the index must lie inside the list. Any earlier Glide
     * request on the view is cleared first, so a recycled view doesn't show a stale image.
     */
    public static void loadCarouselImage(final ImageView backgroundIv, final ProgressBar progressBar, List<ImageUrl> images, int indexToLoad) {
        final Context context = backgroundIv.getContext();
        Glide.with(backgroundIv).clear(backgroundIv);
        // Both views start visible on each call, because a previous load may have hidden either
        // one.
        progressBar.setVisibility(View.VISIBLE);
        backgroundIv.setVisibility(View.VISIBLE);
        GlideImageLoader.loadWithOptions(context, new RequestOptions()
                        .placeholder(R.color.carousel_article_card_bg)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fallback(R.color.article_card_overlay),
                        images.get(indexToLoad).getUrl(), backgroundIv, new NotifyingImageListener<Drawable>() {
					@Override
					public void notifyRequestComplete() {
						// Only the spinner is hidden on completion; a failed load hides the image
						// view instead.
						progressBar.setVisibility(View.GONE);
					}
					@Override
					public void notifyLoadFailed() {
						backgroundIv.setVisibility(View.GONE);
					}
			});
    }

    public static void bindCarouselPager(final ViewPager carouselViewPager, final CarouselCard cardModel,
                                         final FeedCardClickHandler listener, TabLayout tabCarouselDots,  FeedItemViewModel viewModel) {
        // With no displayable images, the pager and dots are hidden and nothing else is bound.
        if (!cardModel.feed.hasImagesForDisplay()) {
            carouselViewPager.setVisibility(View.GONE);
            tabCarouselDots.setVisibility(View.GONE);
        } else {
            cardModel.pageIndex.set(1);
            // A pager with no adapter is being bound for the first time. Position 0 is recorded as
            // viewed here because no page-selected event fires for the initial page.
            if (carouselViewPager.getAdapter() == null) {
                cardModel.feed.addViewedImagesPosition(0);
                carouselViewPager.setVisibility(View.VISIBLE);
                tabCarouselDots.setupWithViewPager(carouselViewPager, true);

                carouselViewPager.setAdapter(
                        new ShareableImagePagerAdapter(viewModel.getFeed(),
                                R.layout.carousel_article_card_item, listener));
            } else {
                // Cycle images if altered in list
                if (((ShareableImagePagerAdapter) carouselViewPager.getAdapter()).hasImagesChanged(viewModel.getFeed())) {
                    carouselViewPager.setAdapter(
                            new ShareableImagePagerAdapter(viewModel.getFeed(),
                                    R.layout.carousel_article_card_item, listener));
                } else {
                    ((ShareableImagePagerAdapter)carouselViewPager.getAdapter()).setFeed(viewModel.getFeed());
                }
            }
            // The listener from a previous bind is removed, so a rebound pager reports each swipe once.
            Object previousListener = carouselViewPager.getTag();
            if (previousListener instanceof ViewPager.OnPageChangeListener) {
                carouselViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previousListener);
            }
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // position is zero-based, so the second page (position 1) sets pageIndex to 2.
                    cardModel.pageIndex.set(position + 1);
	                cardModel.feed.addViewedImagesPosition(position);
                    FeedCardTracker.trackMultiImageSwipe(cardModel.feed, position);
                }
            };
            carouselViewPager.addOnPageChangeListener(pageChangeListener);
            // The listener is kept in the view tag so the next bind of this pager can find it and
            // remove it.
            carouselViewPager.setTag(pageChangeListener);
        }
    }
}
