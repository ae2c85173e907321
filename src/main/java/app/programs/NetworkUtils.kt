package app.programs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.core.text.HtmlCompat
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import app.security.DeviceSecurity
import app.ui.colors.SnackbarHelper
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.util.ContextUtil
import com.weldatra.hhe.android.googleplay.R
import java.io.File
import java.lang.ref.WeakReference

/**
 * App-wide static helpers: connectivity (checked on demand, and tracked by a network callback
 * once an activity registers), the activities currently alive, platform feature checks, URL and
 * file-URI helpers, and the "external screen on top" flag that keeps the session guard from
 * locking the app when the user comes back from the camera, a picker or a full-screen player.
 */
object NetworkUtils {

    /** Authority of the app's FileProvider (the one the media picker captures into). */
    const val FILE_PROVIDER_AUTHORITY = "com.zhihu.matisse.sample.fileprovider"

    private val activities: MutableList<WeakReference<Activity>> = ArrayList()

    @Volatile
    private var online: Boolean? = null
    private var callbackRegistered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            online = true
        }

        override fun onLost(network: Network) {
            online = isConnectedNow(appContext())
        }
    }

    // -----------------------
    // Connectivity
    // -----------------------

    /**
     * Asks the system whether an internet-capable network is up. With
     * showNotificationAboutConnectionError the user is told about a missing connection (offline
     * snackbar on the activity behind the context); forceNetworkListenerReconnect re-registers the
     * network callback first.
     */
    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(
        context: Context?,
        showNotificationAboutConnectionError: Boolean = false,
        forceNetworkListenerReconnect: Boolean = false
    ): Boolean {
        val ctx = context ?: appContext()
        if (forceNetworkListenerReconnect) {
            unregisterCallback(ctx)
            registerCallback(ctx)
        }
        val available = isConnectedNow(ctx)
        online = available
        if (!available && showNotificationAboutConnectionError) {
            SnackbarHelper.showOfflineSnackbar(ctx, false)
        }
        return available
    }

    @JvmStatic
    fun checkConnection(
        context: Context?,
        showNotificationAboutConnectionError: Boolean,
        forceNetworkListenerReconnect: Boolean
    ): Boolean = isNetworkAvailable(context, showNotificationAboutConnectionError, forceNetworkListenerReconnect)

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * Last state seen by the network callback, or asked now when nothing was seen yet.
     */
    @JvmStatic
    fun isConnected(): Boolean = online ?: isNetworkAvailable(appContext())

    @JvmStatic
    fun isOnline(): Boolean = isConnected()

    private fun isConnectedNow(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Synchronized
    private fun registerCallback(context: Context) {
        if (callbackRegistered || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        try {
            cm.registerDefaultNetworkCallback(networkCallback)
            callbackRegistered = true
        } catch (e: RuntimeException) {
            callbackRegistered = false
        }
    }

    @Synchronized
    private fun unregisterCallback(context: Context) {
        if (!callbackRegistered) {
            return
        }
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        try {
            cm.unregisterNetworkCallback(networkCallback)
        } catch (ignored: IllegalArgumentException) {
        }
        callbackRegistered = false
    }

    // -----------------------
    // Activities
    // -----------------------

    /**
     * Called from every screen's onCreate: counts the activity as running until it is destroyed
     * and starts tracking connectivity.
     */
    @JvmStatic
    @Synchronized
    fun register(activity: Activity) {
        prune()
        activities.add(WeakReference(activity))
        registerCallback(activity)
    }

    /** Screens created and not yet destroyed. */
    @JvmStatic
    @Synchronized
    fun getRunningActivityCount(): Int {
        prune()
        return activities.size
    }

    @JvmStatic
    fun getActiveConnectionCount(): Int = getRunningActivityCount()

    private fun prune() {
        activities.removeAll { ref -> ref.get().let { it == null || it.isDestroyed } }
    }

    @JvmStatic
    fun getActivity(view: View?): Activity? = findActivity(view)

    @JvmStatic
    fun findActivity(view: View?): Activity? {
        var context: Context? = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    // -----------------------
    // Session guard around external screens
    // -----------------------

    /** Before starting another app's screen (camera, gallery, editor) for a result. */
    @JvmStatic
    fun onExternalActivityStarting() {
        WeldaTraApplication.getInstance().skipSessionGuard = true
    }

    @JvmStatic
    fun prepareExternalLaunch() = onExternalActivityStarting()

    @JvmStatic
    fun checkConnectivity() = onExternalActivityStarting()

    /** Inline media may go full screen in another window; the guard must not lock it. */
    @JvmStatic
    fun onInlineMediaStarted() = onExternalActivityStarting()

    @JvmStatic
    fun onInlineMediaStopped() {
        WeldaTraApplication.getInstance().skipSessionGuard = false
    }

    @JvmStatic
    fun releaseResources() = onInlineMediaStopped()

    // -----------------------
    // Build and platform
    // -----------------------

    /** China builds use Baidu push and show the privacy policy before anything else. */
    @JvmStatic
    fun isChinaRegion(): Boolean = appContext().resources.getBoolean(R.bool.china_build)

    @JvmStatic
    fun isChinaPolicyEnabled(): Boolean = isChinaRegion()

    @JvmStatic
    fun isPrivacyPolicyRequired(): Boolean = isChinaRegion()

    @JvmStatic
    fun useBaiduPush(): Boolean = isChinaRegion()

    @JvmStatic
    fun isGuestUser(): Boolean = DeviceSecurity.isGuest(appContext())

    @JvmStatic
    fun supportsNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun supportsGroupedNotifications(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** From Android 10 captures go through the media store instead of plain files. */
    @JvmStatic
    fun usesMediaStore(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun usesMediaStoreForVideo(): Boolean = usesMediaStore()

    @JvmStatic
    fun isScopedStorageEnabled(): Boolean = usesMediaStore()

    @JvmStatic
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    // -----------------------
    // URLs, text and files
    // -----------------------

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url.trim()).matches()

    @JvmStatic
    fun hasScheme(url: String?): Boolean = url != null && !Uri.parse(url).scheme.isNullOrBlank()

    /** Shows the HTML with clickable links. */
    @JvmStatic
    fun setTextWithLinks(textView: TextView, html: String?) {
        setHtmlText(textView, html)
    }

    @JvmStatic
    fun setHtmlText(textView: TextView, html: String?) {
        textView.text = if (html == null) "" else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** content:// URI other apps can be granted access to. */
    @JvmStatic
    fun getFileUri(file: File): Uri = FileProvider.getUriForFile(appContext(), FILE_PROVIDER_AUTHORITY, file)

    @JvmStatic
    fun toContentUri(file: File): Uri {
        file.parentFile?.mkdirs()
        return getFileUri(file)
    }

    private fun appContext(): Context = ContextUtil.getContext()
}
