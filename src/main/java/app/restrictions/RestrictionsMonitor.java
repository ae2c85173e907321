package app.restrictions;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.weldatra.hhe.android.googleplay.R;

import app.programs.SessionNavigator;
import app.ui.colors.ToastHelper;
import app.storage.AppPreferences;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

/**
 * Class for monitoring administrator set application restrictions.
 */
public class RestrictionsMonitor {

  public BroadcastReceiver receiver;

  /**
   * Checks the stored validation token against the one set in the restrictions.
   */
  public static void validate(Context context) {
    String validationToken = getValidationToken(context);
    String userIdentifier = AppPreferences.getValidationToken();
    enforceValidation(context, validationToken, userIdentifier);
  }

  /* Enforce the validationToken */
  public static void enforceValidation(Context context, String validationToken, String identifier) {
    // A session restart happens only when the StringUtils.isNotEmpty check on the stored identifier passes and
    // StringUtils.equals finds the two values unequal.
    if (StringUtils.isNotEmpty(identifier) && !StringUtils.equals(validationToken, identifier)) {
      ToastHelper.showLongToast(R.string.authentication_fail);
      // The toast is shown before the restart so the user sees why the session ended.
      SessionNavigator.restartSession(context);
    }
  }

  @SuppressLint("NewApi")
  public static String getValidationToken(Context context) {
    RestrictionsManager restrictionsManager = (RestrictionsManager) context
        .getSystemService(Context.RESTRICTIONS_SERVICE);
    Bundle restrictions = restrictionsManager.getApplicationRestrictions();
     // If the key is absent, an empty string is returned rather than null.
     return restrictions.getString("validationToken", "");
  }

  /**
   * Returns true if the validationToken matches the one in restrictions.
   */
  public static boolean isTokenValid(Context context, String updatedToken) {
    String validationToken = getValidationToken(context);
    return StringUtils.equals(validationToken, updatedToken);

  }

  /**
   * Registers to listen to changes in application restrictions.
   */
  public void registerListener(Context context) {
    // Only one receiver is kept. Calling this twice replaces the field, and the first receiver
    // then cannot be unregistered through it.
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Handle the broadcast from the system.
        onRestrictionsChanged(context);
      }
    };
    try {
      context.registerReceiver(
          receiver, new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
    } catch (Exception e) {
      // A registration failure is logged and the monitor stays unregistered.
      Timber.d(e);
    }
  }

  /**
   * Enables or disables features based on new restrictions.
   */
  public void onRestrictionsChanged(Context context) {
    RestrictionsManager restrictionsManager = (RestrictionsManager) context
        .getSystemService(Context.RESTRICTIONS_SERVICE);
    Bundle newRestrictions = restrictionsManager.getApplicationRestrictions();
    // If the key is missing, copy-paste is stored as enabled, which overwrites any earlier
    // disabled state.
    boolean isCopyPasteDisabled = false;
    String updatedToken = "";

    if (newRestrictions.containsKey("isCopyPasteDisabled")) {
      isCopyPasteDisabled = newRestrictions.getBoolean("isCopyPasteDisabled");
    }
    // Validation runs only when the restriction is present. An absent token never restarts the
    // session.
    if (newRestrictions.containsKey("validationToken")) {
      updatedToken = newRestrictions.getString("validationToken");
      enforceValidation(context, updatedToken, AppPreferences.getValidationToken());
    }
    // Save isCopyPasteDisabled in shared preference
    RestrictionsPreferences.setCopyPasteDisabled(context, isCopyPasteDisabled);
  }

  public void unregisterListener(Context context) {
    // A null receiver makes this a no-op, so repeated calls are harmless.
    if (receiver != null) {
      try {
        context.unregisterReceiver(receiver);
      } catch (Exception e) {
        Timber.d(e);
      }
      // The receiver is cleared even if unregistering threw.
      receiver = null;
    }
  }
}
