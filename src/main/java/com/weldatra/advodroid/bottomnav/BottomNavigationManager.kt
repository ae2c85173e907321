/*
 * Keeps a bottom navigation bar and a ViewPager in step. A private FragmentPagerAdapter builds an
 * ordered map of tabs (home feed, assistant, an optional submit tab, menu), and the bar's items
 * are created from that map in the same order, so item index and pager position match. Selecting
 * an item checks whether the tab is blocked, moves the pager, logs analytics and tells the tab
 * fragments whether they gained, kept or lost selection. The manager observes the activity
 * lifecycle so that it receives EventBus events only while resumed, and it rebuilds the adapter
 * and bar when program data changes whether the submit tab is allowed.
 */
package com.weldatra.advodroid.bottomnav

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activityfeed.filters.FeedsFragment
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.UpdateFeedEvent
import com.weldatra.advodroid.preferences.MainMenuFragment
import com.weldatra.advodroid.submitcontent.SubmissionStatsFragment
import com.weldatra.hhe.android.googleplay.R
import app.assistant2.ProgramManager
import app.security.DeviceSecurity
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import app.consent.LandingAssets
import app.analytics.Analytics
import app.bottomnav.injection.SelectionListener
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This is a manager for Bottom Navigation implementation
 */
class BottomNavigationManager(
        private val activity: AppCompatActivity,
        fm: FragmentManager,
        private val viewPager: ViewPager,
        private val bottomNavigation: AHBottomNavigation
) : LifecycleObserver {

    @Inject
    lateinit var programDataCacheManager: ProgramManager

    init {
        // Injection has to happen before the adapter reads the program data
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    /**
     * Built during construction, after the injection block above, because Kotlin runs initializers
     * in textual order; it is replaced whenever the submit tab has to appear or disappear.
     */
    private var tabAdapter: TabPagerAdapter = TabPagerAdapter(fm)
    /**
     * Captured at construction so onTabSelected can restore it after the assistant tab sets the
     * elevation to 0.
     */
    private val tabBarElevation: Float = bottomNavigation.elevation
    private val fragmentManager: FragmentManager = fm
    private var currentTab: TabItem? = null

    init {
        activity.lifecycle.addObserver(this)

        // A limit of 4 keeps up to four pages on each side alive, which covers every tab, so
        // switching tabs does not destroy fragments.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = tabAdapter

        setupTabs()
    }

    /**
     * Returns "" when no tab has the bar's current position, and also for the assistant tab, which
     * has no label here.
     */
    val currentTabName: String
        get() {
            val tabItem = tabAdapter.findTabByPosition(bottomNavigation.currentItem) ?: return ""
            when (tabItem.key) {
                tabHome -> return "HOME"
                tabSubmit -> return "SUBMIT"
                tabMenu -> return "MENU"
            }

            return ""
        }


    /**
     * A tab is blocked when device security is not enabled and the tab is not home, menu or
     * assistant, which among the built tabs leaves only the submit tab. For that tab a long toast
     * explains guest or registering mode.
     */
    private fun isTabBlocked(tabId: String): Boolean {
        return (!DeviceSecurity.isEnabled(activity)
                && !StringUtils.equals(tabId, tabHome)
                && !StringUtils.equals(tabId, tabMenu)
                && !StringUtils.equals(tabId, tabAssistant)).also { isBlocked ->
            if (isBlocked) {
                val guestMode = DeviceSecurity.isGuestMode(activity)
                if (StringUtils.equals(tabId, tabSubmit)) {
                    val message = if (guestMode) R.string.guest_mode_submit_tab else R.string.registering_mode_submit_tab
                    ToastHelper.showToastWithDuration(activity, message, Toast.LENGTH_LONG)
                }
            }
        }
    }

    private fun updateTranslationBehavior(tabId: String) {
        // Hide-on-scroll translation of the bar is enabled only on the home feed tab.
        bottomNavigation.setBehaviorTranslationEnabled(StringUtils.equals(tabId, "feed"))
    }

    private fun trackTabAnalytics(tabId: String) {
        val analytics: Analytics.EventBuilder = Analytics.builder()
        when (tabId) {
            "feed" -> analytics.track("ADV:HomeTab:load")
            "create_article" -> {
                analytics.track("ADV:Submit:tap")
                analytics.track("ADV:SubmitTab:load")
            }
            "menu" -> analytics.track("ADV:MenuTab:load")
            "assistant" -> analytics.track("ADV:AssistantTab:tap")
        }
    }

    fun resetBottomNavigation() {
        bottomNavigation.restoreBottomNavigation()
    }

    fun saveSelectedTab(outState: Bundle) {
        val tabItem = tabAdapter.findTabByPosition(viewPager.currentItem)
        if (tabItem != null) {
            outState.putString(SELECTED_TAB, tabItem.key)
        }
    }

    /**
     * Compares the bar's current item with the saved tab's stored position, then selects by map
     * index; the two agree because populateTabs numbers positions in insertion order. A blank or
     * unknown key (index -1) does nothing.
     */
    fun restoreSelectedTab(selectedTab: String) {
        if (StringUtils.isBlank(selectedTab)){
            return
        }

        val savedTabPosition = tabAdapter.tabs[selectedTab]?.position ?: -1
        val savedTabIndex = tabAdapter.indexOfTab(selectedTab)

        if (savedTabIndex >= 0 && bottomNavigation.currentItem != savedTabPosition) {
            bottomNavigation.currentItem = savedTabIndex
        }
    }

    private fun setupTabs() {
        bottomNavigation.removeAllItems()
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE)

        val items = ArrayList<AHBottomNavigationItem>()
        for ((_, value) in tabAdapter.tabs) {
            value?.run {
                items.add(AHBottomNavigationItem(titleRes, iconRes, 0))
            }
        }

        bottomNavigation.addItems(items)
        // A one-shot listener, because tab views exist only after layout. It removes itself at
        // once, then gives each item view focusability and its title as content description. With
        // four items, size is 3 and the loop visits indexes 0 through 3; an empty list returns
        // early.
        bottomNavigation.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomNavigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val size = items.size - 1
                if (size < 0) return
                var index = 0
                while (true) {
                    val current = index

                    val tabView = bottomNavigation.getViewAtPosition(index++)
                    tabView?.let {
                        tabView.isFocusable = true
                        tabView.contentDescription = items[current].getTitle(activity)
                        tabView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }


                    if (index > size) {
                        break
                    }
                }
            }
        })

        // Registered after the items are added. The listener receives the bar index, which
        // getTabAt resolves by map order.
        bottomNavigation.setOnTabSelectedListener { position, wasSelected -> onTabSelected(position, wasSelected) }

        applyTheme()
    }

    private fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Returns false without moving the pager for an unknown index or a blocked tab.
        val currentTabItem: Map.Entry<String, TabItem?> = tabAdapter.getTabAt(position) ?: return false

        if (isTabBlocked(currentTabItem.key)) {
            return false
        }

        if (!wasSelected) {
            updateTranslationBehavior(currentTabItem.key)
        }

        if (StringUtils.equals(currentTabItem.key, "assistant")) {
            ViewCompat.setElevation(bottomNavigation, 0f)
        } else {
            ViewCompat.setElevation(bottomNavigation, tabBarElevation)
        }

        currentTabItem.value?.run {
            // Scrolls smoothly only when device security is enabled; otherwise the pager jumps
            // straight to the page.
            viewPager.setCurrentItem(this.position, DeviceSecurity.isEnabled(activity))
        }
        trackTabAnalytics(currentTabItem.key)

        if (wasSelected) {
            // 1: the tab was selected again
            currentTabItem.value?.notifySelectionChanged(1)
        } else {
            // 0: the tab became selected
            currentTabItem.value?.notifySelectionChanged(0)
            // The keyboard is hidden only when the tab newly becomes selected, not on reselect.
            UiUtils.hideKeyboard(activity)
        }

        val previousTab = currentTab
        // Compared by instance, so reselecting the same tab sends no code 2, and the first
        // selection has no previous tab.
        if (previousTab != null && previousTab != currentTabItem.value) {
            // 2: the previous tab lost the selection
            currentTab?.notifySelectionChanged(2)
        }
        currentTab = currentTabItem.value

        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        activity.lifecycle.removeObserver(this)
    }

    /**
     * Unregistering here and registering on resume means the subscribers below run only while the
     * activity is resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(counterUpdateEvent: BottomNavCounterUpdateEvent) {
        updateBadge(counterUpdateEvent.selectedTab, counterUpdateEvent.count)
    }

    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            bottomNavigation.restoreBottomNavigation(true)
        } else {
            bottomNavigation.hideBottomNavigation(true)
        }
    }

    /**
     * A count of 0 or less builds an empty notification, which clears the badge. 1 to 99 show the
     * number, and anything above 99 shows the bottombar_count_99 string: 150 displays that string,
     * while 42 displays "42".
     */
    private fun updateBadge(tag: String, count: Int) {
        val builder = AHNotification.Builder()
        if (count > 0) {
            val displayCount = if (count > 99) activity.getString(R.string.bottombar_count_99) else count.toString()
            builder.setText(displayCount)
                    .setBackgroundColor(LandingAssets.getCacheColorAccent(activity))
                    .setTextColor(ContextCompat.getColor(activity, R.color.white))
                    .build()
        }
        val notification = builder.build()
        bottomNavigation.setNotification(notification, tabAdapter.indexOfTab(tag))
    }

    /**
     * Clears the assistant badge and rebuilds the adapter only when the submission flag disagrees
     * with whether the submit tab exists. It always rebuilds the bar items.
     */
    fun refreshTabs() {
        updateBadge(tabAssistant, 0)
        if (programDataCacheManager.isAllowMobileContentSubmission != tabAdapter.tabs.containsKey(tabSubmit)) {
            tabAdapter = TabPagerAdapter(fragmentManager)
            viewPager.adapter = tabAdapter
        }
        setupTabs()
    }

    private fun applyTheme() {
        bottomNavigation.setAccentColor(LandingAssets.getCacheColorAccent(activity))
        bottomNavigation.setInactiveColor(ContextCompat.getColor(activity, R.color.bottom_nav_inactive_color))
        bottomNavigation.setDefaultBackgroundResource(R.color.default_bg_color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent) {
        // Failed updates are ignored. Unlike refreshTabs, nothing is rebuilt unless the submit tab
        // has to appear or disappear, and listeners are then told through
        // ProgramMembershipDataChanged(false).
        if (!event.isSuccess) return

        if (programDataCacheManager.isAllowMobileContentSubmission != tabAdapter.tabs.containsKey(tabSubmit)) {
            tabAdapter = TabPagerAdapter(fragmentManager)
            viewPager.adapter = tabAdapter
            EventBus.getDefault().post(ProgramMembershipDataChanged(false))
            setupTabs()
        }
    }

    @Subscribe
    fun onEvent(event: UpdateFeedEvent) {
        resetBottomNavigation()
    }

    /**
     * One tab. Its fragment is created once, in the constructor, by tab type, and is kept for the
     * adapter to return; an unknown type has no fragment, which getItem reports as an error.
     */
    private inner class TabItem(
            val type: String,
            val position: Int,
            @param:DrawableRes @field:DrawableRes
            val iconRes: Int,
            @param:StringRes @field:StringRes
            val titleRes: Int) {
        private val fragment: SelectionListener?

        init {
            fragment = createFragment()
        }

        private fun createFragment(): SelectionListener? = when (type) {
            "feed" -> FeedsFragment()
            "create_article" -> SubmissionStatsFragment.newInstance()
            "assistant" -> AssistantLandingFragment.newInstance()
            "menu" -> MainMenuFragment.newInstance()
            else -> null
        }

        val fragmentChecked: Fragment?
            get() = fragment?.fragment

        /**
         * Forwards the selection code from onTabSelected to the tab's fragment; a tab without a
         * fragment ignores it.
         */
        fun notifySelectionChanged(type: Int) {
            fragment?.onSelectionChanged(type)
        }
    }

    private inner class TabPagerAdapter constructor(
            fm: FragmentManager) : FragmentPagerAdapter(fm) {

        var tabs: LinkedHashMap<String, TabItem?> = LinkedHashMap()
            private set

        private var tabCount: Int = 0

        init {
            populateTabs()
        }

        /**
         * Throws when no tab has this position or the tab has no fragment; the message includes
         * the tab map.
         */
        override fun getItem(position: Int): Fragment =
                ((findTabByPosition(position)?.value?.fragmentChecked
                        ?: throw IllegalStateException("Wrong fragment position. Current fragments: $tabs")))

        /**
         * Ids are tied to the tab type, so fragments kept by the fragment manager are reattached to
         * the same tab when positions shift.
         */
        override fun getItemId(position: Int): Long = when (findTabByPosition(position)?.key) {
            // Without the submit tab, the menu is at position 2 yet still gets id 3, so its saved
            // fragment is found again.
            tabHome -> 0L
            tabAssistant -> 1L
            tabSubmit -> 2L
            tabMenu -> 3L
            else -> position.toLong()
        }

        /**
         * Numbers the tabs from 0 in a fixed order and skips submit when mobile submission is not
         * allowed. With it: feed 0, assistant 1, create_article 2, menu 3, count 4. Without it:
         * menu is 2 and the count is 3.
         */
        private fun populateTabs() {
            var index = 0
            val tabs = LinkedHashMap<String, TabItem?>()
            addTab(tabs, tabHome, R.drawable.nav_tab_feed_indicator_selector, R.string.tab_home, index++)
            addTab(tabs, tabAssistant, R.drawable.nav_tab_assistant_indicator_selector, R.string.tab_assistant, index++)

            if (programDataCacheManager.isAllowMobileContentSubmission) {
                addTab(tabs, tabSubmit, R.drawable.nav_tab_post_indicator_selector, R.string.tab_submit, index++)
            }
            addTab(tabs, tabMenu, R.drawable.nav_tab_menu_indicator_selector, R.string.tab_menu, index++)

            this.tabs = tabs
            this.tabCount = index
        }

        /**
         * Index in map insertion order, or -1 when the key is absent.
         */
        internal fun indexOfTab(tabType: String): Int {
            var index = 0
            for ((key) in tabs) {
                if (StringUtils.equals(key, tabType)) {
                    return index
                }
                index++
            }
            return -1
        }

        /**
         * Matches the position stored in each TabItem rather than map order; null when none match.
         */
        internal fun findTabByPosition(position: Int): MutableMap.MutableEntry<String, TabItem?>? {
            for (entry in tabs) {
                if (entry.value?.position == position) {
                    return entry
                }
            }
            return null
        }

        internal fun getTabAt(index: Int): Map.Entry<String, TabItem?>? {
            var i = 0
            for (entry in tabs.entries) {
                if (i == index) {
                    return entry
                }
                i++
            }
            return null
        }

        private fun addTab(tabs: LinkedHashMap<String, TabItem?>,
                           type: String,
                           @DrawableRes icon: Int,
                           @StringRes title: Int,
                           position: Int) {
            // populateTabs runs only from the adapter's init, while this.tabs is still the empty
            // map, so this branch always creates a new TabItem and a new fragment.
            if (this.tabs.containsKey(type)) {
                tabs[type] = this.tabs[type]
            } else {
                tabs[type] = TabItem(type, position, icon, title)
            }
        }

        override fun getCount(): Int {
            return tabCount
        }
    }

    companion object {
        private const val SELECTED_TAB = "selected_tab"
        private const val tabHome = "feed"
        private const val tabSubmit = "create_article"
        private const val tabAssistant = "assistant"
        private const val tabMenu = "menu"
    }
}
