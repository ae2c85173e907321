package app.crash

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.media.AudioManager
import androidx.preference.Preference
import com.weldatra.advodroid.util.debug.DebugSettingsActivity
import timber.log.Timber

/**
 * Allows the starting of [DebugSettingsActivity] by shaking the device after clicking
 * a preference 10 times while the volume is muted
 *
 * @param clickTarget Preference one needs to click 10 times to enable shake detection
 */
class ShakeDebugTrigger(
        private val context: Context,
        clickTarget: Preference
) {

    private var clickCount = 0
    private var shakeDetector: com.squareup.seismic.ShakeDetector? = null
    private var opened = false

    /**
     * The listener is kept by the preference, so this instance outlives the discarded result of
     * install.
     */
    init {
        // set listener on target preference
        clickTarget.setOnPreferenceClickListener { onTargetClicked() }
    }

    /**
     * Opens the [DebugSettingsActivity]
     */
    private fun openDebugSettings() {
        // Shaking can fire the callback repeatedly before the listener stops, and this flag means
        // only one activity starts.
        if (opened) return // don't open more than once
        opened = true
        stopShakeListener()
        val intent = Intent(context, DebugSettingsActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * @return true if the volume is muted
     */
    private fun isVolumeMuted(): Boolean {
        val myAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only the music stream is checked, so a muted ringer with music volume above zero does
        // not count.
        return myAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }

    /**
     * Called when the click target is clicked
     *
     * @return true to keep Preference in the selected state
     */
    private fun onTargetClicked(): Boolean {
        // The count never resets, so the mute check happens only on exactly the tenth click, and
        // clicks after that can only stop detection.
        clickCount++
        if (clickCount == 10 && isVolumeMuted()) {
            Timber.d("Click target reached, waiting for shake event...")
            startShakeListener()
        }

        // clicking past the target stops a running shake listener again
        if (clickCount > 10 && shakeDetector != null) {
            Timber.d("Too many clicks, don't do anything further")
            stopShakeListener()
        }
        return true
    }

    /**
     * Starts listening for sensor data
     */
    private fun startShakeListener() {
        // The callback opens the debug settings directly, and the listener runs until it is
        // stopped.
        val detector = com.squareup.seismic.ShakeDetector { openDebugSettings() }
        val mySensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        detector.start(mySensorManager)
        shakeDetector = detector
    }

    private fun stopShakeListener() {
        shakeDetector?.stop()
        shakeDetector = null
    }

    companion object {
        /**
         * Adds this click target to the preference
         *
         * @param context The active context
         * @param clickTarget Preference one needs to click 10 times to enable shake detection
         */
        fun install(context: Context, clickTarget: Preference) {
            ShakeDebugTrigger(context, clickTarget)
        }
    }
}
