package app.restrictions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class for retrieving saved restrictions.
 */
public class RestrictionsPreferences {
  /**
   * Static helpers only, so no instances are made.
   */
  private RestrictionsPreferences() {}

  public static SharedPreferences.Editor getEditor(Context context) {
    return getPreferences(context).edit();
  }

  /**
   * Whether copy and paste is disabled, based on the last received restrictions. Defaults to false.
   */
  public static boolean isCopyPasteDisabled(Context context) {
    return getPreferences(context).getBoolean("cp_disabled", false);
  }

  public static SharedPreferences getPreferences(Context context) {
    // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
    return context.getSharedPreferences("restrictions", 0);
  }

  /**
   * Saves whether copy and paste is disabled.
   */
  public static void setCopyPasteDisabled(Context context, boolean isCopyPasteDisabled) {
    // apply() writes asynchronously, but the in-memory value is visible to later reads at once.
    getEditor(context).putBoolean("cp_disabled", isCopyPasteDisabled).apply();
  }
}
