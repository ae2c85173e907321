/*
 * Shows every image of one post as a page of a swipeable pager, in an activity that a downward
 * swipe or the back button closes with a slide-down animation. The post does not travel in the
 * intent: createIntent sends only its id and a position, and onCreate reads the post back from
 * ObjectCache, finishing before any view is built when it is absent. imageUrls turns the post into
 * the URL list that ImagePagerAdapter loads with Glide, one ImageView per page. The binding, the
 * view model and the CompositeDisposable are shared with the layout's action bar, and a repository
 * observation keeps them current until onDestroy disposes the subscriptions.
 */
package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.hhe.android.googleplay.R;

import app.customviews.FeedItemActions;
import app.customviews.HiltSwipeDismissActivity;
import app.databinding.FeedPagerBinding;
import app.feed.FeedRepositoryImpl;
import app.feedbinding.FeedItemViewModel;
import app.programs.ObjectCache;
import io.reactivex.disposables.CompositeDisposable;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Full-screen viewer of the images of an image post, one page per image, with the post's actions
 * (like, comment, share) below; a downward swipe closes it.
 */
@AndroidEntryPoint
public class SliderImageView extends HiltSwipeDismissActivity {
    /**
     * Both keys are read back in onCreate: the id as the ObjectCache key, the position as an int
     * that defaults to 0 when absent.
     */
    public static final String EXTRA_FEED_ID = "feed_id";
    public static final String EXTRA_POSITION = "position";

    @Inject
    public FeedRepositoryImpl mFeedRepository;

    /**
     * Stays null when onCreate finishes early, so only onCreate's later steps may touch it.
     */
    public FeedPagerBinding binding;
    public Feed feed;
    /**
     * Built with the activity rather than in onCreate, so onDestroy can dispose the subscriptions
     * even after an early finish.
     */
    public final FeedItemViewModel contentModel = new FeedItemViewModel();
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /** The post must be in ObjectCache under its content id (FeedNavigator puts it there). */
    public static Intent createIntent(Context context, Feed feed, int contentPosition) {
        Intent intent = new Intent(context, SliderImageView.class);
        // The value is the attributes id, and onCreate uses it unchanged as the cache key, so the
        // post must be cached under exactly this id.
        intent.putExtra(EXTRA_FEED_ID, feed.getAttributes().getId());
        // The position only reaches FeedItemActions, as text; the pager is not moved to it here.
        intent.putExtra(EXTRA_POSITION, contentPosition);
        return intent;
    }

    @Override
    public boolean isSwipeDismissEnabled() {
        return true;
    }

    @Override
    public SwipeDirection getSwipeDirection() {
        return SwipeDirection.DOWN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup gives null when nothing is cached under the id, and nothing here loads the
        // post another way, so the screen closes instead.
        feed = (Feed) ObjectCache.getInstance().getCache().get(getIntent().getStringExtra(EXTRA_FEED_ID));
        if (feed == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.slider_image_view);
        contentModel.setFeed(feed);
        // Resource ids are passed here, not resolved colour values.
        contentModel.setCommentColor(R.color.black);
        contentModel.setShareColor(R.color.black_10_fade);
        binding.setFeed(feed);
        binding.setContentModel(contentModel);
        // The shared CompositeDisposable goes to the actions, so whatever they add to it is
        // disposed together in onDestroy.
        binding.setTabsModel(new FeedItemActions(null, "image_viewer",
                String.valueOf(getIntent().getIntExtra(EXTRA_POSITION, 0)), true, subscriptions));

        // The URL list is taken once; later updates from observeFeed refresh the binding but never
        // the set of pages.
        binding.viewPager.setAdapter(new ImagePagerAdapter(imageUrls(feed)));
        // With autoRefresh true the tabs follow the adapter, giving one tab per image.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        // The layout may lack a back button, hence the null check.
        View back = findViewById(R.id.backButton);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }

        // Likes and comments made elsewhere show up here.
        mFeedRepository.observeFeed(feed.getFeedItemId()).observe(this, updated -> {
            // Null values are ignored, so the last known post stays shown.
            if (updated != null) {
                feed = updated;
                contentModel.setFeed(updated);
                binding.setFeed(updated);
            }
        });
    }

    /**
     * Prefers the post's image list and falls back to its single background image only when the
     * list yields nothing. Example: entries a, null, an entry with a null URL, and b give [a, b];
     * an empty or null list with background c gives [c]; neither gives an empty list and a pager
     * with no pages.
     */
    public static List<String> imageUrls(Feed feed) {
        List<String> urls = new ArrayList<>();
        List<ImageUrl> images = feed.getAttributes().getBackgroundImageUrls();
        if (images != null) {
            for (ImageUrl image : images) {
                if (image != null && image.getUrl() != null) {
                    urls.add(image.getUrl());
                }
            }
        }
        if (urls.isEmpty() && feed.getBackgroundImageUrl() != null) {
            urls.add(feed.getBackgroundImageUrl());
        }
        return urls;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity: no enter animation, slide_down as the exit.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    public void onDestroy() {
        // Ends the subscriptions before the base class tears the activity down.
        subscriptions.dispose();
        super.onDestroy();
    }

    /** One zoom-free, centred image per page. */
    public static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Indexed directly by the pager's position, so the count and the pages always agree.
         */
        public final List<String> urls;

        public ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh ImageView per page; destroyItem removes it again, so none is reused.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The load is asynchronous: the view is returned at once and shows the image when it
            // arrives.
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            // The view itself is the page key, which isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
