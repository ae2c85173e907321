/*
 * Opens a one-page list for a ListSection: the likes of a feed item, the full results of a search,
 * a profile card's "see all", or a profile's bookmarks or recent activity. The createIntent
 * overloads put the section, the ids, the query and an optional endpoint URL or card type into the
 * intent. onCreate reads the section, titles the toolbar from it and installs SectionPagerAdapter.
 * The adapter builds its only fragment from listArguments, which copies the intent extras into a
 * Bundle under fixed keys. readSection accepts the section as an enum or as an ordinal string, or
 * derives it from the deep-link URI.
 */
package com.weldatra.advodroid.contentlists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.cache_content.CacheContentListFragment;
import com.weldatra.advodroid.contentlists.fragment.LikesListFragment;
import com.weldatra.advodroid.events.handlers.CopyDialogHandler;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.consent.UiConstants.ListSection;
import app.contentlist.ContentListActivityBase;
import app.databinding.ToolbarPagerBinding;
import app.feed.viewmodel.TitleViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists content of one section: the people who liked an item, a profile's bookmarks or recent
 * activity, or all results of an assistant search. Routes sc://bookmarks and sc://activities.
 */
@DeepLink({"sc://activities", "sc://bookmarks"})
@AndroidEntryPoint
public class ContentListActivity extends ContentListActivityBase {
    // These are the intent keys set by createIntent. listArguments repeats the same strings as
    // literals when it copies them into the fragment's arguments, so a renamed key must change in
    // both places.
    public static final String EXTRA_FEED_ITEM_ID = "feed_id";
    public static final String EXTRA_CONTENT_ID = "content_id";
    public static final String EXTRA_LIST_TYPE = "content_list_type";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_PROFILE_ID = "profile_id";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CARD_TYPE = "card_type";

    public ToolbarPagerBinding binding;
    public ListSection section;

    // Builds a list with no feed item or content id and an empty query, such as a profile's
    // bookmarks or recent activity.
    public static Intent createIntent(Context context, ListSection section, String profileId) {
        return createIntent(context, null, null, section, "", profileId);
    }

    /**
     * @param feedItemId feed item whose likes are listed, or null
     * @param contentId  content id of that item, or null
     * @param query      the like count for LIKE, the search words for SEARCH_VIEW_ALL
     */
    public static Intent createIntent(Context context, String feedItemId, String contentId, ListSection section,
                                      String query, String profileId) {
        Intent intent = new Intent(context, ContentListActivity.class);
        intent.putExtra(EXTRA_FEED_ITEM_ID, feedItemId);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        intent.putExtra(EXTRA_LIST_TYPE, section);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
        return intent;
    }

    /** All results of a search, read from the given endpoint. */
    public static Intent createIntent(Context context, String feedItemId, String contentId, ListSection section,
                                      String query, String profileId, String url) {
        // putExtra returns the same Intent, so the URL is added to the intent built by the
        // six-argument overload.
        return createIntent(context, feedItemId, contentId, section, query, profileId).putExtra(EXTRA_URL, url);
    }

    /** "See all" of a profile card. */
    public static Intent createIntent(Context context, String feedItemId, String contentId, ListSection section,
                                      String query, String profileId, UiConstants.CardType cardType) {
        return createIntent(context, feedItemId, contentId, section, query, profileId).putExtra(EXTRA_CARD_TYPE, cardType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section is read first because the title, the subtitle and the pager's fragment all
        // depend on it.
        section = readSection(getIntent());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_content_list);
        new CopyDialogHandler(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        TitleViewModel titleViewModel = new TitleViewModel();
        titleViewModel.setTitle(getString(titleFor(section)));
        // Only the search list shows the query as a subtitle; for LIKE the query holds the like
        // count, which is not shown here.
        if (section == ListSection.SEARCH_VIEW_ALL) {
            titleViewModel.setSubtitle(getIntent().getStringExtra(EXTRA_QUERY));
        }
        titleViewModel.setVisible(true);
        binding.setModel(titleViewModel);

        binding.viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager makes one tab per page, titled by getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // One list has no tabs to pick from.
        binding.tabLayout.setVisibility(binding.viewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The section comes as the enum from createIntent or as its ordinal from an sc:// route. */
    public static ListSection readSection(Intent intent) {
        // An enum extra from createIntent comes back as the ListSection itself. A string extra is
        // also Serializable, so it fails the instanceof check and falls through.
        Object value = intent.getSerializableExtra(EXTRA_LIST_TYPE);
        if (value instanceof ListSection) {
            return (ListSection) value;
        }
        String ordinal = intent.getStringExtra(EXTRA_LIST_TYPE);
        // Only digit strings below the number of sections are accepted. With five sections, for
        // example, "2" gives values()[2], while "7", "-1", "" or null fall through; isNumeric
        // rejects null, empty and signed strings.
        if (StringUtils.isNumeric(ordinal) && Integer.parseInt(ordinal) < ListSection.values().length) {
            return ListSection.values()[Integer.parseInt(ordinal)];
        }
        String uri = intent.getStringExtra(DeepLink.URI);
        if (uri != null && uri.startsWith("sc://activities")) {
            return ListSection.RECENT;
        }
        return ListSection.BOOKMARK;
    }

    // BOOKMARK and any section not listed here share the bookmarks title.
    public static int titleFor(ListSection section) {
        switch (section) {
            case LIKE:
                return R.string.content_list_likes;
            case SHARE:
                return R.string.content_list_shares;
            case RECENT:
                return R.string.content_list_recent;
            case SUBMISSION_SUMMARY:
                return R.string.content_list_submissions;
            case SEARCH_VIEW_ALL:
                return R.string.content_list_search;
            default:
                return R.string.content_list_bookmarks;
        }
    }

    /** Arguments read by BaseContentListFragment. */
    public final Bundle listArguments() {
        // Builds a new Bundle on every call, so each fragment instance gets its own arguments.
        Intent intent = getIntent();
        Bundle args = new Bundle();
        args.putString("feed_id", intent.getStringExtra(EXTRA_FEED_ITEM_ID));
        args.putString("content_id", intent.getStringExtra(EXTRA_CONTENT_ID));
        args.putSerializable("content_list_type", section);
        // A user_id extra wins; without it the profile id is used for user_id as well.
        String userId = intent.getStringExtra("user_id");
        args.putString("user_id", userId != null ? userId : intent.getStringExtra(EXTRA_PROFILE_ID));
        args.putString("profile_id", intent.getStringExtra(EXTRA_PROFILE_ID));
        args.putString("url", intent.getStringExtra(EXTRA_URL));
        args.putString("query", intent.getStringExtra(EXTRA_QUERY));
        // card_type is null unless the card-type overload of createIntent was used, and url
        // likewise comes only from the URL overload.
        args.putSerializable("card_type", intent.getSerializableExtra(EXTRA_CARD_TYPE));
        return args;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The list of the section: the likes of an item, or a cached content list. */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
         */
        SectionPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // position is ignored because there is only one page. Every section except LIKE uses
            // CacheContentListFragment; LIKE gets a LikesListFragment with the same arguments.
            if (section != ListSection.LIKE) {
                return CacheContentListFragment.newInstance(listArguments());
            }
            Fragment fragment = new LikesListFragment();
            fragment.setArguments(listArguments());
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab carries the section title.
            return getString(titleFor(section));
        }
    }
}
