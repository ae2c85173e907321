/*
 * Handles taps on content-submission options. Each start method is rate-limited by the shared
 * throttle, opens SubmitContentActivity with the chosen content type and records an analytics
 * event. Photo and video go through a storage permission prompt first. Their type is kept in
 * pendingType and launched from the permission callback. startSubmission dispatches a type to the
 * matching start method.
 */
package app.submit.di;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.SnackBarNotificationEvent;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.PermissionHelper;
import app.analytics.Analytics;
import app.feed.click.SeeAllClickHandler;
import app.programs.ActionThrottle;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubmitContentClickHandler extends SeeAllClickHandler {
  /** The same throttle as eventQueue. */
  public final ActionThrottle throttle;

  public SubmitContentClickHandler(CacheManager cacheManager, ActionThrottle throttle) {
    super(cacheManager, throttle, "submission");
    this.throttle = throttle;
  }

  /**
   * Remembers the type to launch once storage permission is granted; UNKNOWN makes
   * launchSubmitContent do nothing.
   */
  public ContentType pendingType = ContentType.UNKNOWN;

  public void startArticleSubmission(Context context) {
    // A tap rejected by the throttle launches nothing and records no event.
    if (throttle.isAllowed(ActionThrottle.FAST_ACTION)) {
      launchSubmitContent(context, ContentType.ARTICLE);
      trackEvent("ADV:Submit:AddArticle:tap");
    }
  }

  public void startLinkSubmission(Context context) {
    if (throttle.isAllowed(ActionThrottle.FAST_ACTION)) {
      launchSubmitContent(context, ContentType.LINK);
      trackEvent("ADV:Submit:AddLink:tap");
    }
  }

  public void startNoteSubmission(Context context) {
    if (throttle.isAllowed(ActionThrottle.FAST_ACTION)) {
      launchSubmitContent(context, ContentType.NOTE);
      trackEvent("ADV:Submit:AddNote:tap");
    }
  }

  public void startPhotoSubmission(Activity context, Fragment fragment) {
    if (throttle.isAllowed(ActionThrottle.FAST_ACTION)) {
      // The type is stored before the request because the grant callback may run later and reads
      // only pendingType.
      pendingType = ContentType.IMAGE;
      showStoragePermissionRequest(context, fragment);
      trackEvent("ADV:Submit:AddPhoto:tap");
    }
  }

  public void startVideoSubmission(Activity context, Fragment fragment) {
    if (throttle.isAllowed(ActionThrottle.FAST_ACTION)) {
      pendingType = ContentType.VIDEO;
      showStoragePermissionRequest(context, fragment);
      trackEvent("ADV:Submit:AddVideo:tap");
    }
  }

  public void launchPendingSubmission(Context context) {
    // Launches whatever type was stored last; if none was stored, it is UNKNOWN and nothing opens.
    launchSubmitContent(context, pendingType);
  }

  public final void launchSubmitContent(Context context, ContentType contentType) {
    if (contentType != ContentType.UNKNOWN) {
      Intent intent = new Intent(context, SubmitContentActivity.class);
      // Java enums are Serializable, so the type travels as a serializable extra under this key.
      intent.putExtra("submit_content_type", contentType);
      context.startActivity(intent);
    }
  }

  public void startSubmission(ContentType type, Activity context, Fragment fragment) {
    // pendingType is set here for every type, including types that skip the permission prompt; the
    // photo and video paths set it again.
    pendingType = type;

    switch (type) {
      case IMAGE:
        startPhotoSubmission(context, fragment);
        break;
      case VIDEO:
        startVideoSubmission(context, fragment);
        break;
      case LINK:
        startLinkSubmission(context);
        break;
      case NOTE:
        startNoteSubmission(context);
        break;
      case ARTICLE:
        startArticleSubmission(context);
        break;
      // Any type not listed above leads to no action.
      default:
        break;
    }
  }

  public final void showStoragePermissionRequest(final Activity context, Fragment fragment) {
    Map<String, String> groups = new HashMap<>();
    // Only write-external-storage is requested, mapped to its readable label for the rationale
    // dialog.
    groups.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.write_to_external_storage));
    String title = context.getString(R.string.file_access);
    // The app name is substituted into the description's format string.
    String message = context.getString(R.string.file_access_permission_description, context.getString(R.string.app_name));
    int icon = R.drawable.permissions_file;
    // Request code 0 is passed through, and both callbacks ignore it.
    PermissionHelper.checkPermissionsWithRationale(groups, title, message, icon, fragment, 0,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onPermissionGranted(int requestCode) {
                // Uses the activity captured when the request was made, so the launch starts from
                // the screen that asked.
                launchPendingSubmission(context);
              }

              @Override
              public void onPermissionDenied(int requestCode) {
                // A denial posts a snackbar event on the default EventBus instead of launching,
                // and pendingType keeps its value.
                EventBus.getDefault().post(new SnackBarNotificationEvent(context.getString(R.string.write_to_external_storage_denied)));
              }
            }, context);
  }

  public final void trackEvent(String eventName) {
    Analytics.trackEvent(eventName);
  }
}
