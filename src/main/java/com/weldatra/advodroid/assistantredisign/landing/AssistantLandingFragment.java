/*
 * Hosts the assistant landing screen: a tabbed pager of inbox, explore and, when a notification
 * card exists, notifications pages under a collapsing header with a search bar. onViewCreated
 * registers for EventBus events, gets the view model, wires the app bar and observers, then
 * updateLoginState either shows a guest message or asks the view model to bootstrap. Loaded card
 * lists come back through onItemsLoaded into setupViewPager, setupTabs and updateBottomBar, which
 * look up card keys by type via findItemValue. The host screen reports badge, page and selection
 * changes through showFragment, addFragment and onSelectionChanged, which share currentPage and
 * isLandingSelected to decide when to log page-load analytics.
 */
package com.weldatra.advodroid.assistantredisign.landing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreFragment;
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxFragment;
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsFragment;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.ProgramMembershipDataChanged;
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.consent.UiConstants;
import app.analytics.Analytics;
import app.assistant.landing.LandingFragmentBase;
import app.assistant.landing.LandingNavigator;
import app.bottomnav.injection.SelectionListener;
import app.databinding.TabbedPagerBinding;
import app.deeplink.DeepLinkRouter;
import app.deeplink.ContentItem;
import d.u.a.assistant.CacheKey;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantCardBase;
import app.security.DeviceSecurity;
import app.programs.AppUtils;
import app.programs.SessionNavigator;
import app.ui.colors.ColorUtils;
import app.ui.colors.UiUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class AssistantLandingFragment extends LandingFragmentBase implements SelectionListener, LandingNavigator {
    /**
     * Order matters: setupViewPager walks this array to build pages, and setupTabs pairs each
     * built tab with the tabTitles entry at the same index, so the two arrays must stay aligned.
     */
    public static final int[] tabIcons = {
            R.drawable.assistant_tab_inbox_icon_with_badge,
            R.drawable.assistant_tab_explore_icon_with_badge,
            R.drawable.assistant_tab_notification_icon_with_badge
    };

    public static final int[] tabTitles = {
            R.string.assistant_tab_inbox,
            R.string.assistant_tab_explore,
            R.string.assistant_tab_notification
    };
    /**
     * Created on the first item load and reused after that; it is null until then, which
     * showFragment and addFragment check for.
     */
    public AssistantLandingViewPagerAdapter viewPagerAdapter;
    public TabbedPagerBinding binding;
    public AssistantLandingViewModel viewModel;
    /**
     * True while the bottom navigation has position 0 selected; set by onSelectionChanged and
     * checked by showFragment before logging a page load.
     */
    public boolean isLandingSelected;
    /**
     * Last tab index passed to showFragment; it stays -1 until the first call, so
     * onSelectionChanged logs no page load before any page has been shown.
     */
    public int currentPage = -1;
    @Inject
    public CacheManager cacheManager;

    public static AssistantLandingFragment newInstance() {
        return new AssistantLandingFragment();
    }

    /**
     * Any load error switches the multi-state view to state 1; the throwable itself is not
     * inspected.
     */
    private void showLoadError(Throwable e) {
        binding.multiStateView.setViewState(1);
    }

    private void onSearchClicked(View v) {
        openSearch();
    }

    private void updateHeaderAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        // Fade the footer out as the app bar collapses
        float alpha = 1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        binding.footerLayout.setAlpha(alpha);
    }

    /**
     * Returns the key of the first card whose type matches, or null when no card matches or the
     * list is empty; callers treat a blank result as the card being absent.
     */
    public final String findItemValue(CardType cardType, List<AssistantCardBase> items) {
        for (AssistantCardBase item : items) {
            AssistantCard card = item;
            if (card.cardType == cardType) {
                return card.cardKey;
            }
        }

        return null;
    }

    /**
     * Observers are bound to the view lifecycle so they detach with the view; this must run after
     * viewModel is assigned in onViewCreated.
     */
    public final void observeViewModel() {
        viewModel.items.observe(getViewLifecycleOwner(), this::onItemsLoaded);
        viewModel.error.observe(getViewLifecycleOwner(), this::showLoadError);
        ViewCompat.setElevation(binding.headerBinding.getRoot(), getResources().getDimensionPixelSize(R.dimen.half_padding));
        binding.headerBinding.getRoot().setOnClickListener(this::onSearchClicked);
    }

    /**
     * Guests get a state message whose button reads join now and leads to the login tab when login
     * is enabled, or reads complete registration and leads to my feed otherwise. Dropping the
     * scrolling behavior stops the message from moving with the collapsing app bar. Signed-in
     * users get the behavior back and start a bootstrap fetch, whose results arrive through
     * observeViewModel.
     */
    public final void updateLoginState() {
        boolean deviceSafe = SessionNavigator.isDeviceSafe();
        binding.setPinned(deviceSafe);

        if (!SessionNavigator.isDeviceSafe()) {
            AppUtils.showStateMessage(binding.multiStateView, R.string.assistant_guest_langing, R.string.assistant_guest_langing_secondary, R.drawable.assistant_landing_guestmode,
                    DeviceSecurity.isLoginEnabled(requireContext()) ? requireContext().getString(R.string.join_now) : requireContext().getString(R.string.complete_registration),
                    DeviceSecurity.isLoginEnabled(requireContext()) ? UiConstants.FeedTab.LOGIN : UiConstants.FeedTab.MY_FEED);
            ((CoordinatorLayout.LayoutParams) binding.contentLayout.getLayoutParams()).setBehavior(null);
            // The layout params were changed in place, so a new layout pass must be requested for
            // the change to apply.
            binding.contentLayout.requestLayout();
        } else {
            ((CoordinatorLayout.LayoutParams) binding.contentLayout.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
            binding.contentLayout.requestLayout();
            viewModel.fetchBootstrap();
        }
    }

    public final void attachOffsetListener() {
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateHeaderAlpha(appBarLayout, verticalOffset));
    }

    /**
     * Opens the search deeplink only when the assistant cache holds a non-blank search entry, but
     * the tap is tracked either way.
     */
    public final void openSearch() {
        if (StringUtils.isNotBlank(cacheManager.getAssistantDataCache().get(CacheKey.SEARCH.getKey()))) {
            Intent intent = DeeplinkHandler.createTrackingFreeIntent(requireActivity());
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("category", "assistant");
            intent.setData(Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.SEARCH, queryParams)));
            startActivity(intent);
        }
        Analytics.trackEvent("ADV:AssistantSearch:tap");
    }

    @SuppressLint("RestrictedApi")
    public final void setBadgeVisible(int index, boolean visible) {
        TabLayout.Tab tab = binding.tabs.getTabAt(index);
        if (tab != null) {
            if (visible) {
                BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
                badgeDrawable.setVerticalOffset(UiUtils.dpToPx(getContext().getResources().getDimension(R.dimen.assistant_tab_vertical_offset), getContext()));
                badgeDrawable.setHorizontalOffset(UiUtils.dpToPx(getContext().getResources().getDimension(R.dimen.assistant_tab_horizontal_offset), getContext()));
                badgeDrawable.setBackgroundColor(LandingAssets.getCacheColorAccent(getContext()));
                badgeDrawable.setVisible(true);
            } else {
                tab.removeBadge();
            }
        }
    }

    @Override
    public void showFragment(int tabIndex, Fragment fragment) {
        // Once the adapter and binding exist, the app bar is expanded when tab index 2's fragment
        // is the selected tab and currentPage is recorded. A page load is tracked only for tab
        // indexes 0 and 2, only while the landing is selected, and only when the fragment is the
        // page the pager is showing.
        if (viewPagerAdapter == null || binding == null) return;

        if (tabIndex == 2) {
            if (viewPagerAdapter.getItemPosition(fragment) == binding.tabs.getSelectedTabPosition()) {
                binding.appBar.setExpanded(true);
            }
        }

        currentPage = tabIndex;
        if (!isLandingSelected || (tabIndex != 0 && tabIndex != 2)) {
            return;
        }

        if (viewPagerAdapter.getItemPosition(fragment) == binding.pager.getCurrentItem()) {
            trackFragmentLoad(fragment);
        }
    }

    /**
     * A non-blank services card key shows the command prompt footer and the header and pads the
     * content by the bottom bar height; without that key the header is hidden and the padding is
     * reset to 0.
     */
    public final void updateBottomBar(List<AssistantCardBase> items) {
        if (StringUtils.isNotBlank(findItemValue(CardType.SERVICES, items))) {
            binding.setFooter(AppPreferences.getAssistantCommandPromptLabel());
            binding.multiStateView.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.bottom_bar_height));
            binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.multiStateView.setPadding(0, 0, 0, 0);
            binding.headerBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Empty lists, such as the one clearItems posts, are skipped, so the view keeps whatever state
     * it was last set to.
     */
    public final void onItemsLoaded(List<AssistantCardBase> items) {
        if (!items.isEmpty()) {
            binding.multiStateView.setViewState(0);
            setupViewPager(items);
            updateBottomBar(items);
        }
    }

    /**
     * Tabs are built from the pager's adapter, so the icon list needs exactly one entry per page
     * added in setupViewPager. Icons and ripples share one selector that tints with the accent
     * color and falls back to grey.
     */
    public final void setupTabs(List<Integer> tabIcons) {
        binding.tabs.setupWithViewPager(binding.pager);
        int activeColor = LandingAssets.getCacheColorAccent(getContext());
        ColorStateList iconColorStateList = ColorUtils.createSelectorStateList(activeColor, activeColor, getContext().getResources().getColor(R.color.grey));
        binding.tabs.setTabIconTint(iconColorStateList);
        binding.tabs.setUnboundedRipple(true);
        binding.tabs.setTabRippleColor(iconColorStateList);

        // Tab i gets title i. When there is no notifications page the list holds only inbox and
        // explore at 0 and 1, which still match tabTitles.
        for (int i = 0; i < tabIcons.size(); i++) {
            View tabIcon = binding.tabs.getTabAt(i).setIcon(tabIcons.get(i)).view;
            tabIcon.setContentDescription(getString(tabTitles[i]));
            tabIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabIcon.getLayoutParams();
            // Layout margins are in pixels, so this is a fixed 20 px regardless of screen density.
            params.rightMargin = 20;
            params.leftMargin = 20;
        }

        // Extending the pager-sync listener keeps tab taps moving the pager, and it also tells the
        // adapter which position gained or lost selection.
        binding.tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                getViewPagerAdapter(AssistantLandingFragment.this).notifyFragmentSelected(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                getViewPagerAdapter(AssistantLandingFragment.this).notifyFragmentSelected(tab.getPosition(), false);
            }
        });
    }

    public final void setupViewPager(List<AssistantCardBase> items) {
        List<Integer> tabIcons = new ArrayList<>();
        // The adapter is reused across reloads by clearing its pages instead of being replaced.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new AssistantLandingViewPagerAdapter(getChildFragmentManager());
        } else {
            viewPagerAdapter.clearFragments();
        }

        for (int tabIcon : AssistantLandingFragment.tabIcons) {
            switch (tabIcon) {
                case R.drawable.assistant_tab_inbox_icon_with_badge: {
                    tabIcons.add(tabIcon);
                    viewPagerAdapter.addFragment(new AssistantInboxFragment());
                    break;
                }

                case R.drawable.assistant_tab_explore_icon_with_badge: {
                    // The explore page is always added; either key may be null when its card is
                    // missing.
                    String searchKey = findItemValue(CardType.SERVICES, items);
                    String quickActionsKey = findItemValue(CardType.QUICK_ACTIONS, items);
                    tabIcons.add(tabIcon);
                    viewPagerAdapter.addFragment(AssistantExploreFragment.newInstance(searchKey, quickActionsKey));
                    break;
                }

                case R.drawable.assistant_tab_notification_icon_with_badge: {
                    // The notifications page and its icon are added only when a notification card
                    // has a non-empty key, which leaves two tabs otherwise.
                    String notificationsKey = findItemValue(CardType.NOTIFICATION, items);
                    if (StringUtils.isNotEmpty(notificationsKey)) {
                        tabIcons.add(tabIcon);
                        viewPagerAdapter.addFragment(AssistantNotificationsFragment.newInstance(notificationsKey));
                    }
                    break;
                }
            }
        }
        viewPagerAdapter.notifyDataSetChanged();
        binding.pager.setAdapter(viewPagerAdapter);
        binding.pager.populate();
        // A limit of 3 keeps all of the at most three pages attached while swiping.
        binding.pager.setOffscreenPageLimit(3);
        setupTabs(tabIcons);
    }

    @Override
    public void showMessage(String message) {
        binding.setTitle(message);
        binding.setHeader(AppPreferences.getAssistantAvatarImageUrl());
    }

    /**
     * Each page type logs its own load event; any other fragment logs nothing.
     */
    public final void trackFragmentLoad(Fragment fragment) {
        if (fragment instanceof AssistantExploreFragment) {
            Analytics.trackEvent("ADV:AssistantExplore:load");
        } else if (fragment instanceof AssistantInboxFragment) {
            Analytics.trackEvent("ADV:AssistantInbox:load");
        } else if (fragment instanceof AssistantNotificationsFragment) {
            Analytics.trackEvent("ADV:NotificationsHistory:load");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_landing_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so a recreated view does not register the
        // same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(SwitchProgramUpdateUIEvent event) {
        if (binding != null) {
            binding.multiStateView.setViewState(3);
        }
        if (viewModel != null) {
            viewModel.clearItems();
        }
        updateLoginState();
    }

    @Override
    public void onSelectionChanged(int position) {
        // Position 0 marks this landing as selected. The current page's load is logged again only
        // if showFragment last reported tab 0.
        isLandingSelected = position == 0;
        if (position == 0 && getActivity() != null) {
            binding.setPinned(SessionNavigator.isDeviceSafe());
            if (currentPage == 0) {
                trackFragmentLoad(viewPagerAdapter.getFragmentAt(binding.pager.getCurrentItem()));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Scoped to this fragment, so the same view model and its live data survive view
        // recreation while the fragment lives.
        viewModel = new ViewModelProvider(this).get(AssistantLandingViewModel.class);
        attachOffsetListener();
        observeViewModel();
        updateLoginState();
    }

    @Override
    public void addFragment(int count, Fragment fragment) {
        if (viewPagerAdapter != null) {
            setBadgeVisible(viewPagerAdapter.getItemPosition(fragment), count > 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramMembershipDataChanged event) {
        // Only a logged-in change triggers a refresh; other membership changes are ignored.
        if (event.isLoggedIn()) {
            updateLoginState();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Static accessor that the tab listener in setupTabs uses to read the current adapter.
     */
    public static AssistantLandingViewPagerAdapter getViewPagerAdapter(AssistantLandingFragment fragment) {
        return fragment.viewPagerAdapter;
    }
}
