/*
 * Wraps AudioManagerCompat focus handling for playback and relays focus changes to a single
 * AudioFocusListener. The calls must come in order: construct, initialize, then requestAudioFocus.
 * initialize fetches the AudioManager and builds a GAIN request for movie media with this object
 * as the change listener. abandonAudioFocus gives focus back, and release drops the references.
 * hasFocus mirrors the last known state, set by the request result and by later focus-change
 * callbacks.
 */
package app.mobile.core.player;

import android.content.Context;
import android.media.AudioManager;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

/**
 * Holds the audio focus for the video player: the listener is told to play when focus is gained
 * and to pause when another app takes it.
 */
public class PlaybackController implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Implemented by the player screen.
     */
    public interface AudioFocusListener {
        void onAudioFocusGain();

        void onAudioFocusLoss();
    }

    public final Context context;
    public AudioManager audioManager;
    public AudioFocusRequestCompat focusRequest;
    public AudioFocusListener focusListener;
    public boolean hasFocus;

    public PlaybackController(Context context) {
        // Keeping the application context rather than the given one means the controller does not
        // hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public void setFocusListener(AudioFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Builds the focus request for movie playback; must run before requestAudioFocus.
     */
    public void initialize() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioAttributesCompat attributes = new AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                .build();
        focusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(this)
                .build();
    }

    /**
     * @return true when the focus was granted at once.
     */
    public boolean requestAudioFocus() {
        // Before initialize or after release there is no request to send, so nothing is asked for
        // and false is returned.
        if (audioManager == null || focusRequest == null) {
            return false;
        }
        // Any result other than granted, such as a failed request, leaves hasFocus false.
        hasFocus = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public void abandonAudioFocus() {
        if (audioManager != null && focusRequest != null) {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
        }
        // Cleared even when nothing was initialized, so the flag is false after every call.
        hasFocus = false;
    }

    /**
     * Drops the listener; the controller asks for no focus after this.
     */
    public void release() {
        // With the manager and request null, later request and abandon calls do nothing; with the
        // listener null, focus callbacks no longer reach the screen.
        focusListener = null;
        focusRequest = null;
        audioManager = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Each branch updates hasFocus before notifying, so a listener that reads hasFocus sees
        // the new state.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                hasFocus = true;
                if (focusListener != null) {
                    focusListener.onAudioFocusGain();
                }
                break;
            // Transient and duckable losses are handled exactly like a permanent loss, so the
            // listener is told to pause in every case.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                hasFocus = false;
                if (focusListener != null) {
                    focusListener.onAudioFocusLoss();
                }
                break;
            // Any other value changes neither hasFocus nor the listener.
            default:
                break;
        }
    }
}
