/*
 * Hosts one editing step of a submission: TrimVideoFragment for VIDEO content, CropFragment for
 * every other type. onCreate reads the content type from the extras, defaulting to IMAGE when
 * "submit_content_type" is missing. It then adds the chosen fragment to root_container; an intent
 * with no extras shows an error toast and finishes instead. Back and toolbar home both call
 * returnResult, which sets a result code tied to the content type and finishes. createIntent
 * builds the image-crop intent used to launch it.
 */
package com.weldatra.advodroid.submitcontent.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.consent.UiConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.fragment.BaseFragment
import app.submit.di.ContentType as SubmitContentType
import app.ui.toolbar.BaseFragmentHelper
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CropFragmentActivity : Hilt_CropFragmentActivity(), BaseFragment.BaseFragmentListener {
    /**
     * IMAGE and VIDEO each set their own result code with an action string. For any other type no
     * result is set here before finish.
     */
    fun returnResult() {
        val data = Intent()
        when (mContentType) {
            SubmitContentType.IMAGE -> {
                data.setAction("Launch image selection")
                setResult(8761, data)
            }
            SubmitContentType.VIDEO -> {
                data.setAction("Launch video selection")
                setResult(8765, data)
            }
            else -> {}
        }
        finish()
    }

    override fun onFragmentAttached(fragment: BaseFragment) {
        // Lets the shared helper wire each attached fragment to this activity.
        BaseFragmentHelper.bindFragment(this, fragment)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val fragment: Fragment

                // An absent extra yields IMAGE, so intents from createIntent always take the crop
                // branch.
                mContentType = if (bundle.getSerializable("submit_content_type") != null) {
                    bundle.getSerializable("submit_content_type") as SubmitContentType
                } else {
                    SubmitContentType.IMAGE
                }

                if (mContentType === SubmitContentType.VIDEO) {
                    val videoUri = bundle.getParcelable<Uri?>("videoUri")
                    setToolbarTitle(R.string.trim)
                    fragment = TrimVideoFragment.newInstance(videoUri)
                } else {
                    val imageUri = bundle.getParcelable<Uri?>("imageuri")
                    setToolbarTitle(R.string.crop)
                    fragment =
                        CropFragment.newInstance(imageUri, bundle.getSerializable("key_crop_type") as UiConstants.CropMode)
                }
                supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, fragment).commit()
                setupToolbar()
                // Returning here skips the error toast below, which runs only when there is no
                // intent or no extras.
                return
            }
        }
        Toast.makeText(
            this,
            R.string.error_bad_screen_configuration_,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    override fun onBackPressed() {
        // returnResult sets the result and calls finish before the default back handling. The
        // application-wide skipGuardOnResume flag is set in between.
        returnResult()
        WeldaTraApplication.getInstance().skipGuardOnResume = true
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The item is still passed to super, so its result is returned either way.
            returnResult()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Assigned in onCreate before returnResult can read it.
     */
    lateinit var mContentType: SubmitContentType

    companion object {
        /**
         * Writes no "submit_content_type", so onCreate falls back to IMAGE and shows CropFragment
         * with these two extras.
         */
        fun createIntent(
            context: Context?,
            imageUri: Uri?,
            cropType: UiConstants.CropMode?
        ): Intent {
            val intent = Intent(context, CropFragmentActivity::class.java)
            intent.putExtra("imageuri", imageUri)
            intent.putExtra("key_crop_type", cropType)
            return intent
        }
    }
}
