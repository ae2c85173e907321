/*
 * Reads the Play Install Referrer after a connection to the referrer service is set up. When the
 * referrer is an HTTPS URL the app can handle externally, it passes that URL to the cache manager.
 * startConnection must be called first, because it builds the client and registers this object as
 * the listener. The setup callback reads the details, closes the connection and, for transient
 * failures, schedules another startConnection on a timer, capped by a retry counter that the
 * disconnect callback also uses.
 */
package app.deeplinking.hilt

import android.content.Context
import android.webkit.URLUtil
import app.web.util.UrlParams
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.weldatra.advodroid.cache.CacheManager
import java.util.Timer
import java.util.TimerTask
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

/**
 * Use this to help set up Google Play Install Referrer.
 */
class InstallReferrerHelper(private val mContext: Context, private val cacheManager: CacheManager?) : InstallReferrerStateListener {
    /**
     * One Timer thread runs every scheduled retry, so startConnection is re-entered off the
     * calling thread after each 2500 ms delay.
     */
    private val timer = Timer()
    /**
     * Counts scheduled retries from both callbacks and is never reset, so the cap covers the whole
     * lifetime of this object.
     */
    private var retryCount = 0
    /**
     * startConnection must assign this before any callback or closeConnection reads it; each call
     * replaces it with a newly built client.
     */
    private lateinit var mReferrerClient: InstallReferrerClient

    /**
     * Handles the setup result and schedules a retry when needed
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Starts as true so that only the listed outcomes stop retrying; SERVICE_UNAVAILABLE,
        // SERVICE_DISCONNECTED and an exception while reading leave it true.
        var retry = true
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    val response = mReferrerClient.installReferrer
                    val referrerUrl = response.installReferrer
                    if (StringUtils.isNotEmpty(referrerUrl)) {
                        // Only HTTPS URLs that the app reports it can handle externally reach the
                        // cache manager; any other referrer string is only logged.
                        if (URLUtil.isHttpsUrl(referrerUrl) && UrlParams.canHandleExternally(mContext, referrerUrl)) {
                            if (cacheManager != null) {
                                cacheManager.removeSessionValue(referrerUrl)
                                Timber.d("Install referrer setting cached deeplink: $referrerUrl")
                            }
                        }
                    }

                    /**
                     * Optional calls */
                    val referrerClickTime = response.referrerClickTimestampSeconds
                    val appInstallTime = response.installBeginTimestampSeconds
                    val instantExperienceLaunched = response.googlePlayInstantParam

                    Timber.d("Install referrer: $referrerUrl")
                    Timber.d("Install referrerClickTime: $referrerClickTime")
                    Timber.d("Install appInstallTime: $appInstallTime")
                    Timber.d("Install instantExperienceLaunched: $instantExperienceLaunched")
                    // Cleared only after every read above succeeds; if any getter throws, this
                    // line is skipped and a retry follows.
                    retry = false
                } catch (e: Exception) {
                    Timber.d("There was an error fetching your referrer details. $e")
                }
            }

            // API not available on the current Play Store app.
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Timber.d("API not available on the current Play Store app.")
                retry = false
            }

            // Connection couldn't be established.
            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Timber.d("Service is currently unavailable.")
            }

            InstallReferrerResponse.SERVICE_DISCONNECTED -> Timber.d("Service was disconnected unexpectedly.")

            InstallReferrerResponse.DEVELOPER_ERROR -> {
                Timber.d("Unexpected error.")
                retry = false
            }

            else -> retry = false
        }

        // Runs on every outcome before any retry, so each attempt starts from a freshly built
        // client.
        closeConnection()

        if (retry) {
            retryConnection()
        }
    }

    /**
     * Uses the same retryConnection and counter as the setup callback.
     */
    override fun onInstallReferrerServiceDisconnected() {
        Timber.d("Install Referrer Service Disconnected.")
        retryConnection()
    }

    fun startConnection() {
        try {
            // A SecurityException here is only logged, and no retry is scheduled from this path.
            mReferrerClient = InstallReferrerClient.newBuilder(mContext).build()
            mReferrerClient.startConnection(this)
        }
        catch(e: SecurityException) {
            Timber.e("Install referrer client could not start connection $e")
        }
    }

    private fun closeConnection() {
        // The isReady check avoids ending a connection that never came up.
        if (mReferrerClient.isReady) {
            try {
                mReferrerClient.endConnection()
            } catch (e:Exception) {
                Timber.e("Error closing referrer connection $e")
            }
        }
    }

    private fun retryConnection() {
        // Retries are scheduled while retryCount is 0 through 5, so at most six follow the first
        // attempt; once retryCount reaches 6, the next call closes the connection and stops.
        if (retryCount > 5) {
            Timber.d("Already retried 5 times. Disconnecting...")
            closeConnection()
            return
        }
        timer.schedule(object : TimerTask() {
            override fun run() {
                startConnection()
            }
        }, 2500)
        // Incremented on the caller's thread right after scheduling, before the delayed
        // startConnection runs.
        retryCount++
    }

}
