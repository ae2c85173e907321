/*
 * Activity showing one image whose URL comes from the "image_url" intent extra, loaded with Glide
 * into the photo view of its data-binding layout. A blank or invalid URL shows a toast and
 * finishes at once. Otherwise the Glide listener resumes any postponed enter transition when the
 * request completes, successful or not. Back navigation plays a slide-down exit and starts the
 * main activity.
 */
package com.weldatra.advodroid.customviews

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.SwipeDismissActivity
import app.consent.AppPreferences
import app.glide.GlideImageLoader
import app.glide.NotifyingImageListener
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import app.programs.NetworkUtils
import app.databinding.PhotoBinding
import com.weldatra.hhe.android.googleplay.R

/**
Shows a single image, given by URL in the intent, in a swipe-dismissable screen.
 */
class SCImageViewer : SwipeDismissActivity() {
    /**
     * Swipe-to-dismiss is on for every instance of this screen.
     */
    override fun isSwipeDismissEnabled():Boolean {
        return true
    }

    private fun closeWithAnimation() {
        // 0 gives no enter animation to the next screen, while this one leaves with slide_down.
        overridePendingTransition(0, R.anim.slide_down)
        UiUtils.startMainActivity(this)
    }

    private fun getProfileIdFromIntent(intent: Intent?): String {
        // Without the extra, falls back to the profile id stored in AppPreferences.
        return (intent?.getStringExtra("profile_id")
                ?: AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()))
    }

    /**
     * A missing extra becomes an empty string, which the isBlank check in onCreate rejects.
     */
    private fun getImageUrlFromIntent(intent:Intent?) = intent?.getStringExtra("image_url") ?: ""

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, then the exit transition is overridden and the main activity started.
        closeWithAnimation()
    }

    private var binding: PhotoBinding? = null

    /**
     * The image has loaded or failed: a shared-element transition held back for it may run now.
     */
    private fun onImageRequestComplete() {
        supportStartPostponedEnterTransition()
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val imageUrl = getImageUrlFromIntent( getIntent() )
        getProfileIdFromIntent(intent)
        // The layout is set before the URL check, so even the failing path inflates it before
        // finish.
        binding = DataBindingUtil.setContentView( this@SCImageViewer, R.layout.sc_image_view)
        if (imageUrl.isBlank() || !NetworkUtils.isValidUrl( imageUrl ) ) {
            ToastHelper.showToastText(this, getString(R.string.login_error_screen), 0)
            finish()
        } else {
            binding?.let { _binding ->
                GlideImageLoader.buildUrlRequestWithListener( this, imageUrl,
                    object : NotifyingImageListener<Drawable>() {
                        // Success needs nothing extra, since completion handles both outcomes.
                        override fun notifyLoadSucceeded() {}
                        override fun notifyRequestComplete() {
                            onImageRequestComplete()
                        }
                }).dontAnimate().into( _binding.photo )
            }
        }
    }
}
