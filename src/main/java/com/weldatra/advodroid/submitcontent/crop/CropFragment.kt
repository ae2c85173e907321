/*
 * Shows an image from a Uri in a crop view, lets the user crop it, and returns the saved crop to
 * the hosting activity as "croppedimageuri". The image Uri and crop mode arrive as arguments from
 * newInstance and are read in onCreate. onCreateView finds the crop view and, in square mode,
 * fixes it to 1:1 with a circle shape. onPrepareOptionsMenu keeps Done disabled until Glide
 * delivers the bitmap, and a failed load cancels the activity. Done writes a JPEG to the cache
 * image directory, then a Single passes the file Uri to finishWithResult. Its disposable is
 * cleared in onDestroy.
 */
package com.weldatra.advodroid.submitcontent.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.consent.UiConstants
import app.analytics.Analytics
import com.weldatra.advodroid.crop.CropImageViewInternal
import com.weldatra.advodroid.fragment.BaseFragment
import app.glide.GlideImageLoader
import app.programs.CacheDirs
import app.programs.FileUtils
import app.ui.colors.UiUtils
import com.weldatra.hhe.android.googleplay.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CropFragment : BaseFragment() {

    private var imageUri: Uri? = null
    /**
     * Null until onCreateView finds the view, and saveCroppedImage returns null while it is.
     */
    private var cropImageView: CropImageViewInternal? = null
    private var cropType: UiConstants.CropMode? = null

    // Work started by this fragment; cleared when the fragment is destroyed.
    private val Subscriptions = CompositeDisposable()

    fun getCropImageView(): CropImageViewInternal? {
        return cropImageView
    }

    fun getCropType(): UiConstants.CropMode? {
        return cropType
    }

    /**
     * Runs on the calling thread and returns a file Uri, or null on IOException. Each call makes a
     * new random file name, so repeated saves never overwrite each other.
     */
    fun saveCroppedImage(): Uri? {
        val cropImageView = cropImageView ?: return null
        var croppedImageUri: Uri?
        var cropImageOutputStream: FileOutputStream? = null
        try {
            val croppedBitmap = cropImageView.croppedImage
            val filename = "crop_" + UUID.randomUUID() + ".jpg"
            val file = File(CacheDirs.imageDir(context), filename)
            cropImageOutputStream = FileOutputStream(file)
            // Quality 100 is the JPEG maximum. The boolean result of compress is not checked, so
            // the Uri is returned even if compression reports failure.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, cropImageOutputStream)
            croppedImageUri = Uri.fromFile(file)
        } catch (e: IOException) {
            Timber.e(e, "Error creating image file")
            croppedImageUri = null
        } finally {
            // Closes the stream whether writing succeeded or threw.
            FileUtils.closeQuietly(cropImageOutputStream)
        }
        return croppedImageUri
    }

    fun setCropType(cropType: UiConstants.CropMode?) {
        this.cropType = cropType
    }

    fun setImageUri(imageUri: Uri?) {
        this.imageUri = imageUri
    }

    /**
     * Hides the base fragment's toolbar; the host activity sets up its own.
     */
    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // These keys must match the ones written by newInstance.
            setImageUri(bundle.getParcelable("imageuri"))
            setCropType(bundle.getSerializable("key_crop_type") as UiConstants.CropMode?)
        }
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the host, so only crop_menu's items remain.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crop_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.image_cropper, container, false)
        cropImageView = rootView.findViewById(R.id.crop_image_view)
        if (cropImageView != null) {
            (cropImageView as CropImageViewInternal).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Any mode other than CROP_SQUARE leaves the view's default aspect and shape.
            if (getCropType() == UiConstants.CropMode.CROP_SQUARE) {
                (cropImageView as CropImageViewInternal).setFixedAspectRatio(true)
                (cropImageView as CropImageViewInternal).setAspectRatio(1, 1)
                (cropImageView as CropImageViewInternal).setNeedCircleShape(true)
            }
        }
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.crop_done_menu_item) {
            Analytics.trackEvent("ADV:Submit:Crop:Done:tap")
            val croppedImageUri: Uri? = saveCroppedImage()
            // When saving returns null, the handler falls through to super and the screen stays
            // open.
            if (croppedImageUri != null) {
                // The Single only emits the already saved Uri. Keeping it in Subscriptions lets
                // onDestroy drop it if the fragment goes away first.
                Subscriptions.add(
                        Single.create<Uri> { emitter -> emitUri(croppedImageUri, emitter) }
                                .doOnSuccess { uri -> finishWithResult(uri) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe()
                )

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val doneItem = menu.findItem(R.id.crop_done_menu_item)
        UiUtils.tintDrawable(
                doneItem.getIcon(),
                resources.getColor(R.color.black)
        )
        // Done stays disabled until the bitmap is set, so saveCroppedImage never runs against an
        // empty crop view.
        doneItem.setEnabled(false)
        val context = requireContext()
        // The request is issued on every menu preparation. fitCenter scales the bitmap to fit the
        // target.
        val request = GlideImageLoader.buildUriBitmapRequest(context, imageUri)
        request.fitCenter().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val cropImageView = getCropImageView()
                if (cropImageView != null) {
                    cropImageView.setImageBitmap(resource)
                    cropImageView.setVisibility(View.VISIBLE)
                }
                doneItem?.setEnabled(true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                val activity = activity

                // The check keeps a late failure callback from finishing an activity the fragment
                // has already left.
                if (activity != null && isAdded()) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }

            }
        })
    }

    override fun onDestroy() {
        // clear disposes pending work but leaves the composite usable.
        Subscriptions.clear()
        super.onDestroy()
    }

    /**
     * A null result logs an error and finishes without setting a result, so the caller gets the
     * activity's existing result.
     */
    private fun finishWithResult(result: Uri?) {
        if (result != null) {
            val intent = Intent()
            intent.putExtra("croppedimageuri", result)
            val activity: FragmentActivity? = activity
            activity?.setResult(Activity.RESULT_OK, intent)
        } else {
            Timber.e("Error creating image file")
        }
        val activity: FragmentActivity? = activity
        activity?.finish()
    }

    companion object {
        /**
         * Keys match those read back in onCreate.
         */
        fun newInstance(imageUri: Uri?, cropType: UiConstants.CropMode?): CropFragment {
            val args = Bundle()
            args.putParcelable("imageuri", imageUri)
            args.putSerializable("key_crop_type", cropType)
            val fragment = CropFragment()
            fragment.arguments = args
            return fragment
        }

        private fun emitUri(uri: Uri, emitter: SingleEmitter<Uri>) {
            emitter.onSuccess(uri)
        }
    }
}
