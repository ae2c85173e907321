/*
 * Runs a share flow inside an otherwise empty activity. onCreate reads the dialog type, feed id
 * and tracking fields from the saved state or the intent extras. After that, onPostResume calls
 * resumeShare whenever neither bottom sheet is attached. Depending on the dialog type and on
 * whether a feed can be resolved, it opens the overflow menu, fetches a trackable link and then
 * the share sheet, or fetches an invite link and then the invite sheet. Share targets are
 * installed packages matched against an allowed list, plus other apps that accept plain-text
 * sends. Failure paths either finish the activity directly or show an error dialog whose dismissal
 * finishes it.
 */
package com.weldatra.advodroid.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.api.model.InviteFriendsLinkModel;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.consent.UiConstants.ShareMenuType;
import app.analytics.Analytics;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.feed.events.TypedEvent;
import app.share.di.ShareIntentBlankActivityBase;
import app.share.target.ShareTargetViewModel;
import app.programs.ObjectCache;
import app.programs.ShareTarget;
import app.web.util.JsonUtils;
import app.ui.colors.ToastHelper;
import org.apache.commons.lang3.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hilt fills the injected linkService field. The public fields below hold the state that the
 * lifecycle callbacks, the network callbacks and the bottom sheets share.
 */
@AndroidEntryPoint
public class ShareIntentBlankActivity extends ShareIntentBlankActivityBase {

    /**
     * isShareSheetShowing and onSaveInstanceState find the sheets by these fragment tags, so a
     * sheet shown under any other tag would be invisible to both.
     */
    private static final String TAG_SHARE_SHEET           = "BottomSheetShareDialog";
    private static final String TAG_OVERFLOW_MENU         = "BottomSheetOverFlowMenu";
    /**
     * Bundle keys under which onSaveInstanceState stores JSON copies of the share packages, the
     * other send apps and the feed.
     */
    private static final String KEY_INSTALLED_PACKAGES    = "PackageInfos";
    private static final String KEY_OTHER_SHARE_APP_INFOS = "otherShareInfos";
    private static final String KEY_FEED                  = "mFeed";
    /**
     * Issues both network requests, getTrackableLinks and createInviteLink; it must be injected
     * before resumeShare triggers either one.
     */
    @Inject
    public ProfileApi linkService;
    /**
     * Bundle chosen in onCreate, with saved state preferred over intent extras. It stays null when
     * onCreate found neither, and resumeShare then finishes.
     */
    public Bundle                args;
    /**
     * Set only while a request runs; dismissProgress nulls it after dismissing.
     */
    public ProgressDialog        progressDialog;
    /**
     * Holds the matched installed packages, while resolveInfos holds the other plain-text send
     * targets. buildShareTargets joins the two lists in that order.
     */
    public ArrayList<PackageInfo> sharePackages;
    public List<ResolveInfo>      resolveInfos;
    /**
     * Maps package names to ShareTarget. It stays null until initPackageMap builds it, and it is
     * built only once.
     */
    public HashMap<String, ShareTarget>      packageTargets;
    public AlertDialog                       alertDialog;
    /**
     * Selects the branch in resumeShare and decides whether onPause finishes the activity.
     */
    public ShareMenuType dialogType;
    public String feedId;
    public String location;
    public String profileId;
    public String channelId;
    public String position;
    public Feed feed;

    /**
     * Invite URL kept from an earlier response; when it is non-blank, resumeShare shows the sheet
     * without a new request.
     */
    public String  inviteLink;
    /**
     * When true the activity follows the sensor orientation; otherwise it is locked to portrait.
     */
    public boolean flexible;

    public static Intent createIntent(Context context, String feedId,
                               String channelId, ShareMenuType dialogType, String sourceLocation, String position, String profileId) {
        // Delegates with newTask and flexible both false, so the activity joins the caller's task
        // and is locked to portrait.
        return createIntentWithFlags(context, feedId, channelId, dialogType, false, false, sourceLocation, position, profileId);
    }

    /**
     * Puts every argument into the extras under the same keys onCreate reads back, with the dialog
     * type stored as a Serializable enum. newTask adds NEW_TASK together with REORDER_TO_FRONT, so
     * an instance already running in the task is moved forward.
     */
    public static Intent createIntentWithFlags(Context context, String feedId,
                                        String channelId, ShareMenuType dialogType, boolean newTask, boolean flexible, String sourceLocation, String position, String profileId) {
        final Intent intent = new Intent(context, ShareIntentBlankActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        intent.putExtra("location", sourceLocation);
        intent.putExtra("position", position);
        intent.putExtra("flexible", flexible);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return intent;
    }

    /**
     * Copies only the first trackable link's short URL and uniquified original URL onto the feed.
     * The list must be non-empty, which the response listener checks before calling this.
     */
    public static void applyTrackableLink(final TrackableLinksResponse response, final Feed feed) {
        final TrackableLinksResponse.TrackableLink trackableLink = response.getTrackableLinks().get(0);
        feed.setShortUrl(trackableLink.getShortUrl());
        feed.setUniquifiedOriginalUrl(trackableLink.getUniquifiedOriginalUrl());
    }

    /**
     * Static indirection that the anonymous response listener uses to reach shareFeed on the
     * activity instance.
     */
    public static void forwardShare(ShareIntentBlankActivity activity, Context context, Feed feed, String channelId, View clickedView) {
        activity.shareFeed(context, feed, channelId, clickedView);
    }

    /**
     * Stores the invite link on the activity and returns the same value.
     */
    public static String setInviteLink(ShareIntentBlankActivity activity, String inviteLink) {
        activity.inviteLink = inviteLink;
        return activity.inviteLink;
    }

    /**
     * Carries only the dialog type, so onCreate leaves the feed id and tracking fields null.
     * resumeShare then runs the invite flow for INVITE_FRIENDS and finishes for any other type,
     * because no feed resolves.
     */
    public static Intent createDialogIntent(Activity activity,
                                     ShareMenuType dialogType) {
        Intent intent = new Intent(activity, ShareIntentBlankActivity.class);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        return intent;
    }

    /**
     * Final step of the share-link request. The progress dialog is cleared and the tapped view
     * re-enabled first, so both happen on success and failure alike.
     */
    public final void shareFeed(Context context, Feed feed, String channelId, View clickedView) {
        dismissProgress();
        if (clickedView != null) {
            clickedView.setEnabled(true);
        }
        // A null feed means the link response was empty. The error dialog then finishes the
        // activity once it is dismissed.
        if (feed == null) {
            showErrorDialog(context);
        } else {
            this.feed = feed;
            this.channelId = channelId;
            // Relies on packageTargets already built by initPackageMap, because every allowed
            // package name is looked up in it.
            ArrayList<PackageInfo> packageInfos = getInstalledPackagesFor(context, feed);
            resolveInfos = getOtherShareApps(context);
            // Sharing counts as impossible only when both lists are empty. For example, zero
            // matched packages with two other send apps still opens the sheet.
            if (packageInfos.size() == 0 && (resolveInfos.size() == 0)) {
                showErrorDialog(context);
                EventData eventData = new EventData(this.location, "ADV:ShareButton:error", feed.getId(), feed.getFeedItemId(), this.channelId, null, this.position, this.profileId, null, null, feed.isFeatured());
                eventData.setErrorTitle("ZERO_SIZE");
                eventData.setStatusCode(getString(R.string.share_error));
                EventTracker.trackReaction(eventData);
            } else {
                // resolveInfos was assigned above; buildShareTargets later reads both lists.
                sharePackages = packageInfos;
                // The cast needs the passed context to be an AppCompatActivity; requestShareLink
                // passes this activity through forwardShare.
                showShareDialog((AppCompatActivity) context);
            }
        }
    }

    public final void showOverflowMenu(AppCompatActivity activity) {
        BottomSheetOverFlowMenu overFlowMenu = BottomSheetOverFlowMenu.newInstance();
        Bundle bundle = new Bundle();
        // The feed id comes from the launching intent, not from the feedId field.
        bundle.putString("feed_item_id", getIntent().getStringExtra("com.weldatra.advodroid.customtabs.FEED_ID"));
        bundle.putString("location", location);
        bundle.putString("profile_id", profileId);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        overFlowMenu.setArguments(bundle);
        overFlowMenu.show(activity.getSupportFragmentManager(), TAG_OVERFLOW_MENU);
    }

    /**
     * Only the tracking fields go into the arguments. The tag lets isShareSheetShowing and
     * onSaveInstanceState find the sheet later.
     */
    public final void showShareDialog(AppCompatActivity activity) {
        BottomSheetShareDialog shareDialog = BottomSheetShareDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        bundle.putString("profile_id", profileId);
        shareDialog.setArguments(bundle);
        shareDialog.show(activity.getSupportFragmentManager(), TAG_SHARE_SHEET);
    }

    /**
     * Shows the overflow menu, starts sharing the feed or starts the invite flow, depending on the dialog type.
     *
     * @param savedInstanceState the saved state or the intent extras; the activity finishes when it is null
     */
    public final void resumeShare(Bundle savedInstanceState) {
        // args is null when onCreate found neither saved state nor extras, so that case also ends
        // in finish.
        boolean isReady = savedInstanceState != null;
        if (isReady) {
            // A feed held in the field, or found in ObjectCache under feedId, selects the feed
            // branches. Without one, only the invite flow can go on.
            if (resolveFeed() != null) {
                if (dialogType == ShareMenuType.OVERFLOW_MENU) {
                    showOverflowMenu(this);
                    // The channel id is refreshed from the bundle after the menu is shown, so
                    // showOverflowMenu used the earlier field value.
                    channelId = savedInstanceState.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
                } else {
                    // The map must exist before the success path reaches shareFeed, which filters
                    // packages through it. A second call leaves the map unchanged.
                    initPackageMap(ShareIntentBlankActivity.this);
                    requestShareLink(ShareIntentBlankActivity.this, resolveFeed(),
                            savedInstanceState.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), null);
                }
            } else {
                if (dialogType == ShareMenuType.INVITE_FRIENDS) {
                    // Built before showInviteDialog because getOtherShareApps leaves out packages
                    // that are keys of this map.
                    initPackageMap(this);
                    // A link kept from an earlier response avoids a second network call when the
                    // activity resumes again.
                    if (StringUtils.isNotBlank(inviteLink)) {
                        showInviteDialog();
                    } else {
                        EventTracker.trackOrganizationMenu(new EventData().setEventName("ADV:Invite:tap"));
                        requestInviteLink();
                    }
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }


    public void showInviteDialog() {
        // Unlike shareFeed, the invite flow takes every installed allowed package and skips the
        // per-feed availability check.
        sharePackages = getAllowedInstalledPackages(ShareIntentBlankActivity.this);
        resolveInfos = getOtherShareApps(ShareIntentBlankActivity.this);
        if (sharePackages.size() == 0 && (resolveInfos.size() == 0)) {
            showErrorDialog(ShareIntentBlankActivity.this);
            EventTracker.trackOrganizationMenu(new EventData().setEventName("ADV:Invite:error").setErrorTitle("ZERO_SIZE").setStatusCode(getString(R.string.share_error)));
        } else {
            BottomSheetShareDialog shareDialog = BottomSheetShareDialog.newInstance();
            Bundle bundle = new Bundle();
            // Only the invite URL is passed; in this mode the sheet gets no tracking fields.
            bundle.putString("share_invite_friends_url", inviteLink);
            shareDialog.setArguments(bundle);
            shareDialog.show(getSupportFragmentManager(), TAG_SHARE_SHEET);
        }
    }


    /**
     * Shows the share error dialog; dismissing it finishes the activity.
     */
    public final void showErrorDialog(final Context context) {
        // The OK button only dismisses the dialog, and finishing happens in the dismiss listener.
        // Dismissing it by any means therefore ends the activity.
        alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(R.string.share_error)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Tapping OK, dismissAlert from a DISMISS event, and dismissDialogs in onPause all lead
        // here and finish the activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }

        });
        alertDialog.show();
    }

    /**
     * Shows a progress dialog, logs the drawer load, then requests trackable links. Success hands
     * over to shareFeed, while network and API errors track an error event and finish.
     */
    public final void requestShareLink(final Context context, final Feed feed, final String channelId, final View clickedView) {
        // A missing feed ends the flow at once with a toast, and no request is sent.
        if (feed == null) {
            ToastHelper.showShortToast(R.string.parameters_verification);
            finish();
            return;
        }

        // Indeterminate and not cancelable, so the user cannot back out while the request runs;
        // shareFeed dismisses it.
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.sharing), true, false);
        logShareLoad(feed, channelId);

        linkService.getTrackableLinks(
                AppPreferences.getSessionIdFromContext(context),
                feed.getId(),
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<TrackableLinksResponse>() {
                    @Override
                    public void onResponse(TrackableLinksResponse trackableLinksResponse) {
                        // A null response, a null list and an empty list are all handled like a
                        // missing feed and reach the error dialog through shareFeed.
                        if (trackableLinksResponse != null
                                && trackableLinksResponse.getTrackableLinks() != null
                                && trackableLinksResponse.getTrackableLinks().size() > 0) {
                            applyTrackableLink(trackableLinksResponse, feed);
                            ShareIntentBlankActivity.forwardShare(ShareIntentBlankActivity.this, context, feed, channelId, clickedView);
                        } else {
                            ShareIntentBlankActivity.forwardShare(ShareIntentBlankActivity.this, context, null, channelId, clickedView);
                        }
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void onNetworkError(final ApiError error) {
                        // The error event takes location, channel, position and profile from the
                        // activity fields, and the ids and featured flag from the feed argument.
                        final EventData eventData = new EventData(ShareIntentBlankActivity.this.location, "ADV:ShareButton:error", feed.getId(), feed.getFeedItemId(), ShareIntentBlankActivity.this.channelId, null, ShareIntentBlankActivity.this.position, ShareIntentBlankActivity.this.profileId, null, null, feed.isFeatured());
                        EventTracker.trackReaction(EventTracker.applyError(eventData, error));
                        super.onNetworkError(error);
                        // The progress dialog is not dismissed here; finishing pauses the
                        // activity, and onPause calls dismissDialogs.
                        finish();
                    }

                    @Override
                    public void handleApiError(final ApiError error) {
                        final EventData eventData = new EventData(ShareIntentBlankActivity.this.location, "ADV:ShareButton:error", feed.getId(), feed.getFeedItemId(), ShareIntentBlankActivity.this.channelId, null, ShareIntentBlankActivity.this.position, ShareIntentBlankActivity.this.profileId, null, null, feed.isFeatured());
                        // The error title is the first listed error's code when the body has
                        // errors; otherwise it is the status code as text, for example 404 becomes
                        // "404".
                        eventData.setErrorTitle(error.hasErrors() ?
                                error.getErrors().get(0).getCode() : String.valueOf(error.statusCode));
                        // The message falls back from the localized message, to the plain message,
                        // to the literal "Server Error".
                        eventData.setStatusCode(error.getLocalizedMessage() == null ? (error.getMessage() == null ? "Server Error" : error.getMessage()) : error.getLocalizedMessage());
                        EventTracker.trackReaction(eventData);
                        super.handleApiError(error);
                        finish();
                    }
                }

        );
    }

    /**
     * Shows a loading dialog, then requests an invite link. On success the link is stored and the
     * invite sheet opened; on each handled error the dialog is cleared and the activity finishes.
     */
    public final void requestInviteLink() {
        progressDialog = ProgressDialog.show(ShareIntentBlankActivity.this, null, getString(R.string.loading), true, false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventTracker.trackOrganizationMenu(new EventData().setEventName("ADV:Invite:cancel").setErrorTitle("-1").setStatusCode("cancelled by user"));
            }
        });
        linkService.createInviteLink(
                AppPreferences.getSessionIdFromContext(ShareIntentBlankActivity.this),
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<InviteFriendsLinkModel>() {
                    @Override
                    public void onResponse(InviteFriendsLinkModel response) {
                        dismissProgress();
                        // Stored before showInviteDialog reads the field, and kept so that a later
                        // resume reuses it.
                        setInviteLink(ShareIntentBlankActivity.this, response.mInviteLink);
                        showInviteDialog();
                    }
                },
                new ApiErrorHandler() {
                    // Each error override lets the base handler run first, then clears the
                    // progress dialog and finishes.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onNetworkError(ApiError error) {
                        super.onNetworkError(error);
                        // The error fields are filled by EventTracker.applyError, as in the share
                        // request's network error path.
                        EventTracker.trackOrganizationMenu(EventTracker.applyError(new EventData().setEventName("ADV:Invite:error"), error));
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void handleApiError(ApiError error) {
                        super.handleApiError(error);
                        EventData eventData = new EventData().setEventName("ADV:Invite:error");
                        eventData.setErrorTitle(error.hasErrors() ? error.getErrors().get(0).getCode() : String.valueOf(error.statusCode));
                        eventData.setStatusCode(error.getLocalizedMessage() == null ? (error.getMessage() == null ? "Server Error" : error.getMessage()) : error.getLocalizedMessage());
                        EventTracker.trackOrganizationMenu(eventData);
                        dismissProgress();
                        finish();
                    }
                }
        );
    }

    /**
     * Tracks the share drawer load with the content id, feed item id, featured flag and channel.
     * It runs before the link request, so it fires even when that request fails.
     */
    public final void logShareLoad(Feed feed, String channelId) {
        Analytics.EventBuilder builder = Analytics.builder();
        builder.put("content_id", feed.getId());
        builder.put("feed_item_id", feed.getFeedItemId());
        builder.put("featured", feed.isFeatured());
        builder.put("content_channel_id", channelId);
        Analytics analytics = builder.build();
        analytics.track("ADV:ShareDrawer:load");
    }

    /**
     * Counts a sheet as showing whenever either tag finds an attached fragment. onPostResume uses
     * this to avoid starting the flow again.
     */
    public final boolean isShareSheetShowing() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(TAG_SHARE_SHEET);
        BottomSheetDialogFragment overFlowMenu = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(TAG_OVERFLOW_MENU);
        if (fragment != null || overFlowMenu != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Installed allowed packages come first, then the other send apps. Both lists must be
     * non-null, which shareFeed or showInviteDialog set up.
     */
    public final ArrayList<ShareTargetViewModel> buildShareTargets() {
        ArrayList<ShareTargetViewModel> models = new ArrayList<>();
        for (PackageInfo packageInfo : sharePackages) {
            models.add(new ShareTargetViewModel(packageInfo));
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            models.add(new ShareTargetViewModel(resolveInfo));
        }
        return models;
    }

    /**
     * Called from onPause; dismissing the alert there also triggers its finish listener.
     */
    public final void dismissDialogs() {
        dismissProgress();
        dismissAlert();
    }

    public final void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden. Nulling the field makes a
        // repeat call a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // Saved state takes priority. Extras are used only on a fresh start, and an intent without
        // extras is treated as a failed launch.
        boolean validExtras = savedInstanceState != null || (intent != null && intent.getExtras() != null);

        if (validExtras) {
            args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
            // The orientation is applied on every creation, so a recreated activity keeps the mode
            // stored in the flexible flag.
            flexible = args.getBoolean("flexible", false);
            if (flexible) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The enum is read back as a Serializable and cast. A missing key yields null, which
            // resumeShare sends down the share branch when a feed resolves.
            dialogType = (ShareMenuType) args.get("com.weldatra.advodroid.DIALOG_TYPE");
            feedId = args.getString("com.weldatra.advodroid.customtabs.FEED_ID");
            // On recreation these fields are not set here; resumeShare reads the channel id from
            // the bundle instead.
            if (savedInstanceState == null) {
                location = args.getString("location");
                profileId = args.getString("profile_id");
                channelId = args.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
                position = args.getString("position");
            }
        } else {
            ToastHelper.showToastText(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG);
            finish();
        }
    }

    /**
     * Delivered on the main thread while registered between onStart and onStop. DISMISS closes the
     * alert, whose listener then finishes the activity, and CLOSE finishes directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleUseCase(TypedEvent typedEvent) {
        if (typedEvent.getEventType() == UiConstants.PanelAction.DISMISS) {
            dismissAlert();
        } else if (typedEvent.getEventType() == UiConstants.PanelAction.CLOSE) {
            finish();
        }

    }


    @Override
    public void onPause() {
        // Dialogs are cleared before the pause; in overflow mode the activity never outlives a
        // pause.
        dismissDialogs();
        super.onPause();
        if (dialogType == ShareMenuType.OVERFLOW_MENU) {
            finish();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        boolean sheetVisible = isShareSheetShowing();
        if (!sheetVisible) {
            resumeShare(args);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        dismissProgress();

        // Both sheets are dismissed with state loss allowed, since a normal dismiss after state
        // saving would throw. The next resume rebuilds the flow from the bundle.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        BottomSheetDialogFragment shareDialog = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(TAG_SHARE_SHEET);
        BottomSheetDialogFragment overFlowMenu = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(TAG_OVERFLOW_MENU);
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
        }
        if (overFlowMenu != null) {
            overFlowMenu.dismissAllowingStateLoss();
        }

        if (sharePackages != null) {
            // The lists and the feed are stored as JSON strings produced by JsonUtils.
            outState.putString(KEY_INSTALLED_PACKAGES, JsonUtils.toJson(sharePackages));
        }

        if (resolveInfos != null) {
            outState.putString(KEY_OTHER_SHARE_APP_INFOS, JsonUtils.toJson(resolveInfos));
        }

        if (feed != null) {
            outState.putString(KEY_FEED, JsonUtils.toJson(feed));
        }
        // Empty values are skipped, so a blank channel or location is saved as absent.
        if (!TextUtils.isEmpty(channelId)) {
            outState.putString("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        }
        if (!TextUtils.isEmpty(location)) {
            outState.putString("location", location);
        }

        if (!TextUtils.isEmpty(feedId)) {
            outState.putString("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        }

        // The dialog type and flexible flag are always written so that onCreate can restore the
        // branch and the orientation.
        outState.putSerializable("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        outState.putBoolean("flexible", flexible);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events posted while the activity is
        // stopped do not reach onHandleUseCase.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public final void dismissAlert() {
        // Dismissing the alert fires its listener, which finishes the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public final ArrayList<PackageInfo> getAllowedInstalledPackages(Context context) {
        ArrayList<PackageInfo> targetPackages = new ArrayList<>();
        List<String> allowedApps = Arrays.asList(context.getResources().getStringArray(R.array.allowed_app_packages));
        List<PackageInfo> installedApps = context.getPackageManager().getInstalledPackages(0);
        // The nested loop keeps the order of the allowed array. A package is added once per
        // matching allowed entry, so a duplicated entry adds it twice.
        for (String allowed : allowedApps) {
            for (PackageInfo installedApp : installedApps) {
                if (StringUtils.equals(allowed, installedApp.packageName)) {
                    targetPackages.add(installedApp);
                }
            }
        }
        return targetPackages;
    }

    public String getChannelId() {
        return channelId;
    }

    public Feed getFeed() {
        return feed;
    }

    public final Feed resolveFeed() {
        // Falls back to ObjectCache only when no feed is held and feedId passes the StringUtils.isNotBlank check;
        // the cached feed is kept in the field for later calls.
        if (feed == null && StringUtils.isNotBlank(feedId)) {
            // The cached value is cast to Feed; a missing entry leaves the field null.
            feed = (Feed) ObjectCache.getInstance().getCache().get(feedId);
        }
        return feed;
    }

    /**
     * Queries every activity that accepts ACTION_SEND with text/plain, then drops the packages
     * keyed in packageTargets and this app's own package. It needs initPackageMap to have run
     * first.
     */
    public ArrayList<ResolveInfo> getOtherShareApps(Context context) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, 0);
        ArrayList<ResolveInfo> otherAppsInfos = new ArrayList<>();

        for (ResolveInfo resolveInfo : activities) {
            String activityPkg = resolveInfo.activityInfo.packageName;
            // Skip the known share targets
            if (!getPackageMap().keySet().contains(activityPkg)) {
                //Check if the activity is not this app's one
                if (!context.getPackageName().equals(activityPkg)) {
                    otherAppsInfos.add(resolveInfo);
                }
            }
        }
        return otherAppsInfos;
    }

    /**
     * Returns null until initPackageMap runs.
     */
    public HashMap<String, ShareTarget> getPackageMap() {
        return packageTargets;
    }

    /**
     * Builds the package-to-target map once; returns false if it already exists.
     */
    public final boolean initPackageMap(Context context) {
        // Returns false and keeps the existing map, so repeated resumes do not rebuild it.
        if (packageTargets != null) {
            return false;
        }
        packageTargets = new HashMap<>();
        // Keys are package names taken from string resources; if two resources held the same name,
        // only the later target would stay.
        packageTargets.put(context.getString(R.string.chatter_package_name), ShareTarget.CHATTER);
        packageTargets.put(context.getString(R.string.yammer_package_name), ShareTarget.YAMMER);
        packageTargets.put(context.getString(R.string.buffer_package_name), ShareTarget.BUFFER);
        packageTargets.put(context.getString(R.string.evernote_package_name), ShareTarget.EVERNOTE);
        packageTargets.put(context.getString(R.string.facebook_package_name), ShareTarget.FACEBOOK);
        packageTargets.put(context.getString(R.string.google_plus_package_name), ShareTarget.GOOGLE_PLUS);
        packageTargets.put(context.getString(R.string.linkedin_package_name), ShareTarget.LINKED_IN);
        packageTargets.put(context.getString(R.string.mms_package_name), ShareTarget.MESSAGE);
        packageTargets.put(context.getString(R.string.pinterest_package_name), ShareTarget.PINTEREST);
        packageTargets.put(context.getString(R.string.pocket_package_name), ShareTarget.POCKET);
        packageTargets.put(context.getString(R.string.twitter_package_name), ShareTarget.TWITTER);
        packageTargets.put(context.getString(R.string.instagram_package_name), ShareTarget.INSTAGRAM);
        packageTargets.put(context.getString(R.string.gmail_package_name), ShareTarget.GMAIL);
        packageTargets.put(context.getString(R.string.whatsapp_package_name), ShareTarget.WHATSAPP);
        return true;
    }

    /**
     * First keeps the allowed names whose ShareTarget accepts this feed, then matches them against
     * installed packages in allowed-array order. For example, with three allowed names of which
     * one target rejects the feed, only two names are matched, and one that is not installed adds
     * nothing. Every allowed name must be a key in packageTargets.
     */
    public final ArrayList<PackageInfo> getInstalledPackagesFor(Context context, Feed feed) {
        List<String> allowedApps = Arrays.asList(context.getResources().getStringArray(R.array.allowed_app_packages));
        List<String> availableApps = new ArrayList<>();
        for (String app : allowedApps) {
            ShareTarget targetResolver = packageTargets.get(app);
            if (targetResolver.isAvailableFor(feed)) {
                availableApps.add(app);
            }
        }
        List<PackageInfo> installedApps = context.getPackageManager().getInstalledPackages(0);
        ArrayList<PackageInfo> targetPackages = new ArrayList<>();
        // If either list is empty the matching is skipped and an empty list is returned.
        if (!installedApps.isEmpty() && !availableApps.isEmpty()) {
            for (String allowed : availableApps) {
                for (PackageInfo installedApp : installedApps) {
                    if (allowed.equals(installedApp.packageName)) {
                        targetPackages.add(installedApp);
                    }
                }
            }
        }
        return targetPackages;
    }

    public boolean isFlexible() {
        return flexible;
    }
}
