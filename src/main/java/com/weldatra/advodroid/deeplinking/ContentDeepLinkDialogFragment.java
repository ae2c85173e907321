/*
 * Shows a non-cancelable progress dialog while one content item is fetched, then reports to the
 * hosting activity. onStart sends a single request, getFeedItem when a feed id is given and
 * otherwise getProgramContent with the content id, and every outcome, success, empty answer or
 * error, ends in onLoaded or onLoadFailed. Both dismiss the dialog and check that the activity is
 * still alive; success passes the item to a DeepLinkingActivity host, failure shows a toast and
 * finishes the host. The requested flag keeps the request from being sent again each time the
 * fragment starts.
 */
package com.weldatra.advodroid.deeplinking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.assistant2.ProgramManager;
import app.consent.AppPreferences;
import app.deeplinking.hilt.HiltDialogFragmentBase;
import app.network.request.FeedApi;
import app.network.request.ProgramApi;
import app.program.domain.ProgramRepository;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Progress dialog that loads the content item a link names (by feed id, else by content id) in
 * the program of the link, then hands it to the DeepLinkingActivity that shows it.
 */
@AndroidEntryPoint
public class ContentDeepLinkDialogFragment extends HiltDialogFragmentBase {
    /**
     * The tag DeepLinkingActivity passes when showing this dialog.
     */
    public static final String TAG = "ContentDeepLinkDialogFragment";
    public static final String ARG_FEED_ID = "feed_id";
    public static final String ARG_CONTENT_ID = "content_id";
    public static final String ARG_PROGRAM_ID = "program_id";

    @Inject
    public FeedApi mFeedActivityService;
    @Inject
    public ProgramRepository mProgramsRepository;
    @Inject
    public ProgramApi mAdminService;
    @Inject
    public AssistantJobManagerProvider mApiJobManagerHandler;
    @Inject
    public ProgramManager mProgramDataCacheManager;

    /**
     * Kept only in memory: a recreated fragment starts with false and sends its request once more.
     */
    public boolean requested;

    public static ContentDeepLinkDialogFragment newInstance(String feedId, String contentId, String programId) {
        Bundle args = new Bundle();
        args.putString(ARG_FEED_ID, feedId);
        args.putString(ARG_CONTENT_ID, contentId);
        args.putString(ARG_PROGRAM_ID, programId);
        ContentDeepLinkDialogFragment fragment = new ContentDeepLinkDialogFragment();
        fragment.setArguments(args);
        // Blocks back and outside taps at fragment level; onCreateDialog also marks the dialog
        // itself non-cancelable.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage(getString(R.string.deep_link_loading));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (requested) {
            return;
        }
        // Set before the request, so an onStart that comes while it is still running does not send
        // a second one.
        requested = true;
        Bundle args = requireArguments();
        String feedId = args.getString(ARG_FEED_ID);
        // A missing or blank program id falls back to the current account id; an empty string, for
        // example, becomes that id.
        String programId = StringUtils.defaultIfBlank(args.getString(ARG_PROGRAM_ID), AppPreferences.getCurrentAccountId());
        // Each override keeps the base handling and then ends the flow, so API errors, network
        // errors and timeouts all close the screen.
        ApiErrorHandler errorHandler = new ApiErrorHandler() {
            @Override
            public void handleApiError(ApiError error) {
                super.handleApiError(error);
                onLoadFailed();
            }

            @Override
            public void onNetworkError(ApiError error) {
                super.onNetworkError(error);
                onLoadFailed();
            }

            @Override
            public void onTimeoutError(ApiError error) {
                super.onTimeoutError(error);
                onLoadFailed();
            }
        };
        // The feed id wins when both ids are present; the content id is used only when the feed id
        // is blank.
        if (StringUtils.isNotBlank(feedId)) {
            mFeedActivityService.getFeedItem(feedId, AppPreferences.getSessionId(), programId, "",
                    (FeedResponse response) -> {
                        // Only the first item is used; a null response, a null list or an empty
                        // list count as failure.
                        if (response != null && response.getFeedItems() != null && !response.getFeedItems().isEmpty()) {
                            onLoaded(response.getFeedItems().get(0));
                        } else {
                            onLoadFailed();
                        }
                    }, errorHandler);
        } else {
            // The answer goes straight to onLoaded, which treats a null item as failure.
            mFeedActivityService.getProgramContent(args.getString(ARG_CONTENT_ID), this::onLoaded, errorHandler);
        }
    }

    public final void onLoaded(Feed feed) {
        FragmentActivity activity = getActivity();
        // The answer can arrive after the activity has gone or started finishing; then nothing is
        // done.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Allows state loss because the answer may arrive after the activity saved its state.
        dismissAllowingStateLoss();
        // A null item takes the failure path; a host that is not a DeepLinkingActivity gets only
        // the closed dialog.
        if (feed == null) {
            onLoadFailed();
        } else if (activity instanceof DeepLinkingActivity) {
            ((DeepLinkingActivity) activity).onContentLoaded(feed);
        }
    }

    public final void onLoadFailed() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissAllowingStateLoss();
        // Uses the activity as context, shows the not-found message and then closes the screen
        // that opened the link.
        Toast.makeText(activity, R.string.deep_link_not_found, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
