/*
 * Turns fingerprint-reader callbacks into FingerprintVerificationEvent posts on the default
 * EventBus, so listeners handle one event type instead of the platform callback.
 * startAuthentication opens a fresh CancellationSignal and hands this object to the host's
 * FingerprintManager. cancelAuthentication cancels that signal and marks the attempt cancelled.
 * The shared cancelled flag stops the error callback from posting a CANCEL event when this code
 * cancelled the attempt itself, or when a timeout or lockout event was already posted.
 */
package app.auth.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.consent.UiConstants.FingerprintResult;
import app.devicesessionguard.injection.DeviceSessionGuardManager;

import com.weldatra.advodroid.events.FingerprintVerificationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for {@link FingerprintManager#authenticate(FingerprintManager.CryptoObject, CancellationSignal, int, FingerprintManager.AuthenticationCallback, android.os.Handler)}
 * Handle authentication callbacks
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final DeviceSessionGuardManager host;
    public CancellationSignal cancellationSignal;
    public boolean cancelled;

    public FingerprintAuthCallback(DeviceSessionGuardManager host) {
        this.host = host;
    }

    public void startAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is made for each attempt, because a cancelled CancellationSignal stays
        // cancelled; cancelled is reset so that errors from this attempt are reported.
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        final int flags = 0;
        // Flags are zero, and passing null as the handler leaves callback dispatch to
        // FingerprintManager's default.
        host.getFingerprintManager().authenticate(cryptoObject, cancellationSignal, flags, this, null);
    }


    public void cancelAuthentication() {
        // This does nothing when no attempt is running or when it is called twice. Setting
        // cancelled before cancel() means the error callback that follows posts no CANCEL event.
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // The timeout error posts TIMEOUT, and the lockout errors (temporary or permanent) post
        // LOCKOUT. Both also set cancelled, so the check below does not add a CANCEL event.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_TIMEOUT));
            cancelled = true;
        } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_LOCKOUT));
            cancelled = true;
        }
        // Any other error code posts CANCEL, unless this object cancelled the attempt through
        // cancelAuthentication.
        if (!cancelled) {
            EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_CANCEL));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // FAIL is posted for each rejected read, and no state changes, so more callbacks for the
        // same attempt may follow.
        EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_FAIL));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // The help code and text are dropped; subscribers only receive a HELP result.
        EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_HELP));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The result and its crypto object are not forwarded; subscribers only learn that the
        // attempt succeeded.
        EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_SUCCESS));
    }

}
