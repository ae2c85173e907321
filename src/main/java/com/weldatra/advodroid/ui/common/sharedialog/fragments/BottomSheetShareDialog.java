/*
 * Shows a bottom-sheet grid of share targets and, when one is tapped, either sends a program
 * invite message or shares the host activity's feed item to the chosen app. The tap passes through
 * startShareIfAllowed and shareInBackground, which runs shareInvite or shareToApp on a new thread
 * and then dismisses the sheet. For feed shares, shareToApp launches the intent, queues an
 * engagement job through sendEngagement and postShareEvent, and records the share. Tracking fields
 * come from the fragment arguments read in onCreateDialog. The sheet's width and state follow the
 * screen orientation, and hiding the sheet finishes the host activity.
 */
package com.weldatra.advodroid.ui.common.sharedialog.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.feed.events.TypedEvent;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.PostShareJob;
import app.feed.FeedActions;
import app.assistant2.ProgramManager;
import app.programs.ActionThrottle;
import app.programs.ShareIntents;
import app.programs.ShareTarget;
import app.ui.colors.ToastHelper;
import app.share.adapter.ShareRowAdapter;
import app.share.target.ShareTargetViewModel;
import app.share.sheet.ShareDialogFragmentBase;
import app.databinding.RecyclerTextBinding;
import app.ui.databinding.BindingCallback;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hilt fills the four injected fields. Several methods cast getActivity() to
 * ShareIntentBlankActivity, so the fragment is expected to be hosted by that activity.
 */
@AndroidEntryPoint
public class BottomSheetShareDialog extends ShareDialogFragmentBase {

    /**
     * Gates share taps: startShareIfAllowed starts a share only when tryAcquire(FAST_ACTION)
     * returns true, and a tap that is refused is dropped without any feedback.
     */
    @Inject public ActionThrottle featureFlags;
    /**
     * Supplies the job manager that postShareEvent adds each PostShareJob to.
     */
    @Inject public AssistantJobManagerProvider eventPublisher;
    /**
     * recordShare is called for every launched feed share; the returned stream is subscribed to
     * but never awaited or checked.
     */
    @Inject public FeedActions engagementRepository;
    /**
     * Supplies the program name and brand name that fill the invite message and subject templates.
     */
    @Inject public ProgramManager shareSettings;

    /**
     * Created in setupDialog from the host's share targets; the getter and setter are the only
     * other access.
     */
    public ShareRowAdapter adapter;

    /**
     * Last bottom-sheet state seen by the callback in setupDialog, ignoring -1. It is reset to 0
     * each time setupDialog runs.
     */
    public int sheetState;
    /**
     * Offset from the previous onSlide call, which the next call compares against.
     */
    public float slideOffset;
    /**
     * True when the latest slide offset is at least the previous one. It is cleared on reaching
     * state 3 and on a portrait configuration change.
     */
    public boolean expanded;
    /**
     * Set when the sheet is shown and on each configuration change; the drag handling reads it to
     * decide whether to finish the activity.
     */
    public boolean landscape;

    /**
     * Filled from the fragment arguments in onCreateDialog and null without them. A non-blank
     * inviteFriendsUrl switches both sharing and cancel tracking into invite mode.
     */
    public String location, contentChannelId, position, profileId, inviteFriendsUrl;

    public RecyclerTextBinding binding;

    /**
     * Called from the adapter callback for each tapped target.
     */
    private void startShareIfAllowed(ShareTargetViewModel targetListViewModel) {

        if (featureFlags.tryAcquire(ActionThrottle.FAST_ACTION)) {
            shareInBackground(targetListViewModel);
        }
    }

    public static BottomSheetShareDialog newInstance() {
        return new BottomSheetShareDialog();
    }

    /**
     * Reads the application's configuration rather than the fragment's, so it reflects the
     * orientation at the moment of the call.
     */
    public static boolean isDeviceLandscape() {
        return WeldaTraApplication.getInstance().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Builds a one-element EngagementRequest for the chosen package and hands it to postShareEvent
     * with the resolved channel id; shareIntentActivity plays no part in the result.
     */
    public final void sendEngagement(ShareIntentBlankActivity shareIntentActivity, String packageName, Feed share, String contentChannelId) {

        String finalChannelId;

        // When no channel id is passed in, the first channel of the feed item is used. That
        // requires the item to have at least one channel id. The resolved id is passed on to
        // postShareEvent.
        if (StringUtils.isEmpty(contentChannelId)) {
            finalChannelId = share.getAttributes().getContentChannelIds().get(0);
        } else {
            finalChannelId = contentChannelId;
        }

        // One ShareAttribute pairs the item's short URL with the target package. It is wrapped in
        // one RequestEngagement for the resolved channel, and the outer request adds the feed id
        // and the current account id.
        List<EngagementRequest.RequestEngagement.ShareAttribute> attributeList = new ArrayList<>();
        attributeList.add((new EngagementRequest.RequestEngagement.ShareAttribute(share.getShortUrl(), packageName)));

        List<EngagementRequest.RequestEngagement> elementList = new ArrayList<>();
        elementList.add(new EngagementRequest.RequestEngagement(finalChannelId, attributeList));
        EngagementRequest engagementRequest = new EngagementRequest(elementList, share.getId(), AppPreferences.getCurrentAccountId());

        postShareEvent(share, finalChannelId, engagementRequest);
    }

    /**
     * The job also carries position, location and profileId from the arguments, so these are null
     * when the dialog had no arguments.
     */
    public final void postShareEvent(Feed newsFeedItem, String finalChannelId, EngagementRequest engagementRequest) {
        eventPublisher.getJobManager().addJob(
                new PostShareJob(newsFeedItem, engagementRequest, finalChannelId, position, location, profileId));
    }

    /**
     * Null-checked because getActivity() returns null once the fragment is detached.
     */
    public final void finishActivity(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            appCompatActivity.finish();
        }
    }

    public ShareRowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ShareRowAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Two routes: a null target info means a plain app found through ResolveInfo, and otherwise a
     * ShareTarget from the host's package map builds the intent.
     */
    public final void shareToApp(ShareIntentBlankActivity shareIntentActivity, ShareTargetViewModel targetListViewModel,
                            Feed newsFeedItem, String finalContentChannelId
    ) {

        Intent intent;
        if (targetListViewModel.getTargetInfo() == null) {
            // tell the panel to dismiss
            EventBus.getDefault().post(new TypedEvent(UiConstants.PanelAction.DISMISS));
            // The Outlook-specific intent is used only when the package matches the Outlook
            // resource and both the background image URL and the share text are non-empty.
            // Otherwise a text/plain ACTION_SEND carrying just the short URL is limited to that
            // package.
            if (targetListViewModel
                    .getResolveInfo()
                    .activityInfo
                    .packageName
                    .equals(getString(R.string.outlook_package_name))
                    && !TextUtils.isEmpty(newsFeedItem.getBackgroundImageUrl())
                    && !TextUtils.isEmpty(newsFeedItem.getTextToShare())) {
                intent = ShareIntents.buildShareIntent(shareIntentActivity, targetListViewModel
                        .getResolveInfo()
                        .activityInfo
                        .packageName, newsFeedItem);
            } else {

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(targetListViewModel
                        .getResolveInfo()
                        .activityInfo
                        .packageName);
                intent.putExtra(Intent.EXTRA_TEXT, newsFeedItem.getShortUrl());
            }

            // The engagement job and recordShare are issued before startActivity, so both happen
            // on the resolved-app route regardless of what the user then does in the target app.
            sendEngagement(shareIntentActivity, targetListViewModel
                    .getResolveInfo()
                    .activityInfo
                    .packageName, newsFeedItem, finalContentChannelId);
            engagementRepository.recordShare(newsFeedItem.getFeedItemId(), targetListViewModel
                    .getResolveInfo()
                    .activityInfo
                    .packageName).subscribe();
            shareIntentActivity.startActivity(intent);
        } else {
            // The ShareTarget is looked up by the target's package name; createIntent may return
            // null, and then nothing is launched, tracked or toasted.
            ShareTarget target = shareIntentActivity
                    .getPackageMap()
                    .get(targetListViewModel
                            .getTargetInfo()
                            .packageName);
            intent = target.createIntent(shareIntentActivity, targetListViewModel.getTargetInfo(), newsFeedItem);

            if (intent != null) {
                // Engagement and recordShare happen only when some activity resolves the intent.
                // An unresolved intent leads to a toast naming its action instead, followed by
                // dismissal.
                ComponentName component = intent.resolveActivity(shareIntentActivity.getPackageManager());
                if (component != null) {
                    sendEngagement(shareIntentActivity, targetListViewModel
                            .getTargetInfo().packageName, newsFeedItem, finalContentChannelId);
                    engagementRepository.recordShare(newsFeedItem.getFeedItemId(), targetListViewModel
                            .getTargetInfo().packageName).subscribe();
                    shareIntentActivity.startActivity(intent);
                } else {
                    if (!shareIntentActivity.isFinishing()) {
                        final String action = intent.getAction();
                        // This method runs on the worker thread from shareInBackground, so the
                        // toast is posted to the UI thread. It is skipped when the activity is
                        // already finishing.
                        shareIntentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToastText(shareIntentActivity, getString(R.string.unexpected_intent_action, action), Toast.LENGTH_LONG);
                            }
                        });
                    }
                    dismiss();
                }
            }
        }
    }

    /**
     * Sends the invite text to the tapped app; unlike shareToApp it queues no engagement job and
     * calls no recordShare.
     */
    public final void shareInvite(ShareTargetViewModel targetListViewModel, String shortInviteUrl){
        String packageName = "";

        // A target from ResolveInfo supplies its activity's package name; otherwise the
        // ShareTarget info supplies it.
        if (targetListViewModel.getResolveInfo() != null) {
            packageName = targetListViewModel.getResolveInfo().activityInfo.packageName;
        } else {
            packageName = targetListViewModel.getTargetInfo().packageName;
        }

        // The success event is tracked before the intent is started, with the full invite URL
        // rather than the short one passed in.
        EventTracker.trackOrganizationMenu(new EventData()
                .setEventName("ADV:Invite:success")
                .setTrackableUrl(inviteFriendsUrl)
                .setDestination(packageName));

        String brandName = shareSettings.getBrandName();
        String programName = shareSettings.getName();

        // The template receives program name, brand name and short URL in that order, and the
        // subject receives only the program name.
        String message = getString(R.string.invite_message_template, programName, brandName, shortInviteUrl);
        String subject = getString(R.string.invite_message_subject_template, programName);

        //send the intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Uses the fragment's startActivity, unlike shareToApp, which launches through the host
        // activity.
        startActivity(intent);
    }

    public void shareInBackground(ShareTargetViewModel viewModel) {
        // The activity is captured before the thread starts, and the thread uses this reference
        // rather than calling getActivity() itself.
        final ShareIntentBlankActivity activity = (ShareIntentBlankActivity) getActivity();
        Thread shareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotBlank(inviteFriendsUrl)) {
                    shareInvite(viewModel, inviteFriendsUrl);
                } else {
                    shareToApp(activity, viewModel, activity.getFeed(), activity.getChannelId());
                }
                // Runs after either share path on the same worker thread, so the sheet closes once
                // the intent has been started or refused.
                dismiss();
            }
        });
        shareThread.start();
    }


    /**
     * Invite mode logs an invite cancel with status -1. Otherwise it logs a share-button cancel
     * built from the host's feed item and the argument fields.
     */
    public final void trackCancel() {
        try {
            if (StringUtils.isNotBlank(inviteFriendsUrl)) {
                EventTracker.trackOrganizationMenu(new EventData()
                        .setEventName("ADV:Invite:cancel")
                        .setStatusCode("-1")
                        .setErrorTitle("cancelled by user"));

            } else {
                Feed feed = ((ShareIntentBlankActivity) getActivity()).getFeed();
                EventTracker.trackReaction(new EventData(
                        location, "ADV:ShareButton:cancel", feed.getId(),
                        feed.getFeedItemId(), contentChannelId,
                        null, position, profileId,
                        feed.isFeatured()));
            }
        } catch (Exception ex) {
            // Any exception, such as a null activity or feed, is printed and swallowed so that
            // onCancel still reaches super.
            ex.printStackTrace();
        }

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Tracked before the base class handles the cancel.
        trackCancel();
        super.onCancel(dialogInterface);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareIntentBlankActivity shareIntentActivity = (ShareIntentBlankActivity) getActivity();
        // Layout is adjusted only while the host reports the sheet as showing.
        if (shareIntentActivity.isShareSheetShowing()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Landscape uses 70% of the display width, so a 2000 px wide display gives 1400 px,
            // while portrait uses the full width. Height -1 equals
            // ViewGroup.LayoutParams.MATCH_PARENT.
            getDialog().getWindow().setLayout((int) (this.landscape ? displayMetrics.widthPixels * 0.7 : displayMetrics.widthPixels), -1);
            BottomSheetBehavior from = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(sdk.pendo.io.R.id.design_bottom_sheet));

            // Landscape skips the collapsed state and opens fully with state 3. Portrait drops to
            // state 4 and clears expanded so the next drag starts fresh.
            if (this.landscape) {
                from.setSkipCollapsed(true);
                from.setState(3);
            } else {
                from.setState(4);
                this.expanded = false;
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read only on first creation; when savedInstanceState is non-null these
        // fields are not refilled here.
        if(savedInstanceState==null && getArguments()!=null) {
            location = getArguments().getString("location");
            contentChannelId = getArguments().getString("content_channel_id");
            position = getArguments().getString("position");
            profileId = getArguments().getString("profile_id");
            inviteFriendsUrl = getArguments().getString("share_invite_friends_url");
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // tell the panel to close
        EventBus.getDefault().post(new TypedEvent(UiConstants.PanelAction.CLOSE));

        super.onDetach();
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // Resets the tracked state so a new dialog does not inherit the last sheet position.
        sheetState = 0;
        // The parent passed in is the dialog's focused view, used only for layout parameters since
        // attachToParent is false.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.custom_share_drawer, (ViewGroup) dialog.getCurrentFocus(), false);
        BindingCallback<ShareTargetViewModel> callback = targetListViewModel -> startShareIfAllowed(targetListViewModel);
        ArrayList<ShareTargetViewModel> shareTargets = ((ShareIntentBlankActivity) getActivity()).buildShareTargets();
        setAdapter(new ShareRowAdapter(shareTargets, callback));
        // Three columns, so seven targets lay out as rows of 3, 3 and 1.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setAdapter(getAdapter());
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                // Width is narrowed only when shown in landscape; portrait keeps the dialog's
                // default layout.
                if (isDeviceLandscape()) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    bottomSheetDialog.getWindow().setLayout((int) (((double) displayMetrics.widthPixels) * 0.7d), -1);
                }

                // The sheet frame is found through the design_bottom_sheet id, and its behavior
                // drives the callback below.
                final BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(sdk.pendo.io.R.id.design_bottom_sheet));
                landscape = isDeviceLandscape();

                if (landscape) {
                    from.setSkipCollapsed(true);
                    from.setState(3);
                }

                from.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View view, float f) {
                        // Compares against the previous offset before storing the new one. Offsets
                        // 0.4 then 0.6 give true, while 0.6 then 0.5 give false.
                        expanded = f >= slideOffset;
                        slideOffset = f;
                    }

                    @Override
                    public void onStateChanged(View view, int i) {
                        // On state 1 (dragging), a sheet that was settling or expanded and was
                        // last moving upward is forced back to expanded, while in landscape any
                        // other drag finishes the activity. State 3 clears expanded, and state 5
                        // (hidden) finishes the activity.
                        switch (i) {
                            case 1:
                                if ((sheetState == 3 || sheetState == 2) && expanded) {
                                    from.setState(BottomSheetBehavior.STATE_EXPANDED);
                                } else if (landscape) {
                                    finishActivity((AppCompatActivity) getActivity());
                                }
                                break;
                            case 3:
                                expanded = false;
                                break;
                            case 5:
                                finishActivity((AppCompatActivity) getActivity());
                                break;
                        }
                        // Storing the state after the switch lets case 1 compare against the state
                        // before the drag began.
                        if (i != -1) {
                            sheetState = i;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // Adds the fragment with a plain commit; if the commit throws IllegalStateException, the
        // sheet is not shown and the exception is only printed.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, str);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
