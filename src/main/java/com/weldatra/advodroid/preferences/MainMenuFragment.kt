/*
 * Hosts the primary settings screen in a frame with a toolbar and serves as a bottom-navigation
 * selection target. Once the activity is created it flattens the toolbar, registers for
 * program-switch events and puts a new PrimarySettingsFragment into the container. Each such event
 * then calls updateUi on the main thread, until onDestroy unregisters it.
 */
package com.weldatra.advodroid.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.bottomnav.injection.SelectionListener
import app.databinding.AppBarBinding
import app.databinding.FrameContainerBinding
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainMenuFragment : Hilt_MainMenuFragment<FrameContainerBinding>(), SelectionListener {

    companion object {
        fun newInstance() = MainMenuFragment()
    }

    override val fragment: Fragment get() = this

    override fun getLayoutId() = R.layout.fragment_main_menu

    override fun getToolbarBinding(): AppBarBinding? {
        return ((viewBinding as FrameContainerBinding?)?.toolbar)
    }

    override fun getRootView(): View? = (viewBinding as FrameContainerBinding?)?.container

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getToolbarBinding()?.toolbar?.elevation = 0f

        // The check lets this method run again on the same instance without a second registration,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Replace, rather than add, keeps a single settings fragment in the container when this
        // runs more than once.
        childFragmentManager.beginTransaction()
            .replace(sdk.pendo.io.R.id.container, PrimarySettingsFragment.newInstance())
            .commit()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent?) {
        updateUi()
    }

    override fun onSelectionChanged(selection: Int) {
    }

}
