/*
 * Hosts the video trimmer for a video passed in by Uri and returns the trimmed result to the
 * hosting activity. The Uri comes from the fragment arguments that newInstance writes and onCreate
 * reads back. After the view is inflated, setupTrimView sets the trimmer's duration and size
 * limits, output folder and listener, then loads the video. TrimCallback receives the trimmer's
 * events: it toggles the progress bar, shows errors in a snackbar, and on success or cancel sets
 * the activity result and finishes the activity.
 */
package com.weldatra.advodroid.submitcontent.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.weldatra.hhe.android.googleplay.R
import app.assistant2.ProgramManager
import app.databinding.VideoTrimmerBinding
import app.submit.di.ContentType
import core.main.app.trimmer.listener.OnTrimVideoListener
import app.programs.FileUtils
import app.ui.colors.SnackbarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.io.File

/**
 * Hilt injects mProgramDataCacheManager before onCreate runs, so it can be read in every lifecycle
 * method below.
 */
@AndroidEntryPoint
class TrimVideoFragment : Hilt_TrimVideoFragment() {

    /**
     * Supplies the upload size limit that is used both to set up the trimmer and to check the
     * trimmed file.
     */
    @Inject
    lateinit var mProgramDataCacheManager: ProgramManager

    var videoUri: Uri? = null

    var binding: VideoTrimmerBinding? = null

    /**
     * Needs both the binding from onCreateView and videoUri from onCreate. The listener is
     * attached before setVideoURI so that no trimmer event is missed.
     */
    fun setupTrimView() {
        // Before onCreateView, or if inflation gave no binding, there is nothing to configure.
        val trimmerView = binding ?: return
        // Maximum duration in seconds
        trimmerView.videoTrimmer.setMaxDuration(200)
        // Bytes to megabytes
        trimmerView.videoTrimmer.setmMaxVideoSize(
            mProgramDataCacheManager.maxVideoUploadSizeInBytes.toInt() / 1048576
        )
        // The trailing "/" marks a folder, and the trimmer writes its output file there.
        trimmerView.videoTrimmer.setDestinationPath(
            FileUtils.getMediaDirectory(
                activity,
                ContentType.VIDEO
            ).path + "/"
        )
        trimmerView.videoTrimmer.setOnTrimVideoListener(TrimCallback(trimmerView, this))
        trimmerView.videoTrimmer.setVideoURI(videoUri)
    }

    /**
     * Holds the binding and the fragment so every event can update the progress bar and reach the
     * activity.
     */
    class TrimCallback(
        private val binding: VideoTrimmerBinding,
        private val fragment: TrimVideoFragment
    ) : OnTrimVideoListener {

        /**
         * A null Uri, or a Uri with no path, is ignored and the progress bar is left as it is.
         */
        override fun onTrimResult(uri: Uri?) {
            // result is obtained
            if (uri != null) {
                uri.path?.let { path ->
                    val videoFile = File(path)
                    // The size limit is in bytes here, while the trimmer was set up in whole
                    // megabytes, so a file that passes the trimmer can still be rejected here.
                    if (FileUtils.getFileSize(videoFile) > fragment
                            .mProgramDataCacheManager.maxVideoUploadSizeInBytes
                    ) {
                        // The error is posted to the view's queue so that it runs on the UI
                        // thread; if the view is gone, no message is shown.
                        fragment.view?.post {
                            showTrimSizeError(fragment, binding)
                        }
                        // Delete the oversized trimmed file, but never the original video
                        if (!StringUtils.equalsIgnoreCase(fragment.videoUri.toString(), uri.toString())) {
                            FileUtils.deleteFile(videoFile)
                        }
                    } else {
                        // On success, the trimmed Uri goes back under the "videoUri" key, the same
                        // key the fragment reads its input from.
                        fragment.activity?.let {
                            it.setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra("videoUri", uri)
                            )
                            it.finish()
                        }
                    }
                    Timber.d("Video trimming result : %s", uri.toString())
                }
            }
        }

        override fun onCancel() {
            fragment.activity?.let {
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }

        /**
         * With no message, a generic string is shown and the trimmer is reset. When a message is
         * given, the trimmer keeps its current state.
         */
        override fun onError(message: String?, error: Throwable?) {
            val msg = message ?: fragment.getString(R.string.could_not_trim_video)
            SnackbarHelper.showMessage(fragment.activity, msg, true)
            binding.progressBar.visibility = View.GONE
            Timber.e("Video trimming error : %s", error ?: message)
            if (message == null) {
                binding.videoTrimmer.resetTrimming()
            }
        }

        override fun onTrimStarted() {
            binding.progressBar.visibility = View.VISIBLE
            Timber.d("Video trimming started")
        }

        /**
         * The message shows the configured limit, not minimumSize. For example, a limit of
         * 52428800 bytes gives 52428800 / 1048576 = 50 MB.
         */
        override fun onSizeExceeded(minimumSize: Long) {
            fragment.context?.let {
                val minMaxFileSizeInMB =
                    fragment.mProgramDataCacheManager.maxVideoUploadSizeInBytes.toInt() / 1048576
                val messageFile = String.format(
                    it.getString(R.string.trimming_size_error),
                    minMaxFileSizeInMB
                )
                SnackbarHelper.showMessage(
                    fragment.activity,
                    messageFile,
                    true
                )
            }
            binding.progressBar.visibility = View.GONE
        }

        /**
         * The message always shows 200, the same value passed to setMaxDuration, so the two must
         * be changed together.
         */
        override fun onDurationExceeded(maxDuration: Long) {
            fragment.context?.let {
                val messageFile = String.format(
                    it.getString(R.string.trimming_duration_error),
                    200
                )
                SnackbarHelper.showMessage(
                    fragment.activity,
                    messageFile,
                    true
                )
            }
            binding.progressBar.visibility = View.GONE
        }

        companion object {
            fun showTrimSizeError(
                trimVideoFragment: TrimVideoFragment,
                binding: VideoTrimmerBinding
            ) {
                SnackbarHelper.showMessageResource(
                    trimVideoFragment.activity,
                    R.string.trimming_size_error,
                    true
                )
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * The "videoUri" key must match the one used in newInstance. Without arguments, videoUri stays
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoUri = it.getParcelable("videoUri")
            Timber.d(videoUri.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_trim_video,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only when the layout actually contains the trimmer view.
        if (binding?.videoTrimmer != null) {
            setupTrimView()
        }
    }

    companion object {
        fun newInstance(uri: Uri?): TrimVideoFragment {
            val args = Bundle()
            args.putParcelable("videoUri", uri)
            val fragment = TrimVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
