/*
 * Shows the user's submission statistics, lists of cards by status, and a footer of buttons for
 * starting each kind of submission, plus a bottom sheet that peeks while uploads are listed. Stats
 * load through loadSubmissionStats on resume, pull-to-refresh, reconnection and upload or submit
 * events. On success, statsModel is updated and loadStats fetches cards by status, which bindStats
 * passes to the SubmissionListAdapter held in presenter. Upload jobs observed from the repository
 * are queued again with the job manager unless their tag is already pending. EventBus
 * registration, the shared disposables and the delayed callbacks on handler are torn down in
 * onDestroyView, while presenter and the upload observers live as long as the fragment.
 */
package com.weldatra.advodroid.submitcontent;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import app.consent.AppPreferences;
import app.analytics.Analytics;
import app.bottomnav.injection.SelectionListener;
import app.consent.UiConstants.CardType;
import app.client.core.data.submission.SubmissionRepository;
import app.client.core.data.upload.UploadContentRepository;
import app.databinding.MainScreenBinding;
import app.databinding.SubmissionTypeButtonBinding;
import app.feed.click.FeedCardClickHandler;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.ImageSubmitJob;
import app.job.useraction.UploadVideoJob;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.error.ErrorHandler;
import app.network.request.ContentApi;
import app.profile.cards.ImageModel;
import app.submit.di.ContentType;
import app.submit.di.SubmissionStatsBaseFragment;
import app.submit.di.SubmitContentClickHandler;
import app.submit.di.UploadStatusListener;
import app.submit.upload.color.SubmissionListAdapter;
import app.submitcontent.model.MultiStateViewModel;
import app.submitcontent.model.SubmissionStatsAdapter;
import app.submitcontent.swipe.SwipeTouchListener;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.hhe.android.googleplay.R;

import com.birbit.android.jobqueue.TagConstraint;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

@AndroidEntryPoint
public class SubmissionStatsFragment extends SubmissionStatsBaseFragment implements SelectionListener, UploadStatusListener{

    // Subscriptions
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ContentApi submissionStatsApi;

    @Inject
    public CacheManager cacheManager;

    @Inject
    public UploadContentRepository uploadManager;

    @Inject
    public AssistantJobManagerProvider jobScheduler;

    @Inject
    public SubmissionRepository statsRepository;

    @Inject
    public ErrorHandler errorHandler;

    @Inject
    public SubmitContentClickHandler permissionManager;

    public MainScreenBinding binding;
    public BottomSheetBehavior bottomSheet;
    /**
     * Bound to the layout. It is set true after a successful submit when no status items exist
     * yet, and false again once stats arrive or the sheet is swiped open.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final MultiStateViewModel statsViewModel = new MultiStateViewModel();
    public final SubmissionStatsAdapter statsModel = new SubmissionStatsAdapter();
    public SubmissionListAdapter presenter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. It carries the delayed reloads and sheet moves, all removed in
     * onDestroyView.
     */
    public final Handler handler = new Handler();
    /**
     * Upload count at the last refreshBottomSheetState call that acted, so repeated events with an
     * unchanged count leave the sheet alone.
     */
    public int lastItemCount = 0;

    public static SubmissionStatsFragment newInstance() {
        return new SubmissionStatsFragment();
    }

    /**
     * A peek height of 0 in the collapsed state keeps the sheet off screen, and making it
     * non-hideable stops a drag from sending it to HIDDEN.
     */
    private void hideBottomSheet() {
        bottomSheet.setPeekHeight(0);
        bottomSheet.setHideable(false);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Acts only if a view tagged UPLOAD_TAG exists and the sheet is collapsed or half expanded, so
     * an expanded sheet is not pulled down. The sheet passes through HIDDEN, takes its new peek
     * height from getPeekHeight, and collapses to it.
     */
    private void peekBottomSheet() {
        View uploadContainer = binding.bottomBar.findViewWithTag("UPLOAD_TAG");
        if (uploadContainer != null
                && (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED
                    || bottomSheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED)) {
            bottomSheet.setHideable(true);
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheet.setPeekHeight(getPeekHeight(uploadContainer));
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Each footer button calls this with its ContentType. Permission checks and launching are left
     * to permissionManager, and onRequestPermissionsResult calls its launchPendingSubmission once
     * permissions come back granted.
     */
    private void handleMediaAction(ContentType contentType) {
        permissionManager.startSubmission(contentType, getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView. When the view is built again with the
        // fragment still alive, onViewCreated registers again.
        EventBus.getDefault().register(this);
        // Built here, before onCreateView binds it as the card model. Its click handler gets the
        // cached program id and shares disposables, so those subscriptions are cleared along with
        // the fragment's own.
        presenter = new SubmissionListAdapter(
                new FeedCardClickHandler(
                        getActivity(),
                        cacheManager.getProgramDataCache().getProgramId(),
                        "submission",
                    disposables
                ),
                permissionManager,
                this
        );
        // Observed with the fragment as lifecycle owner, so this observation survives view
        // rebuilds and starts once per fragment instance.
        observeUploads();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        binding = (MainScreenBinding) DataBindingUtil.inflate(inflater,R.layout.fragment_submission_container,container,false);
        binding.setItemModel(statsViewModel);
        binding.setActivity(requireActivity());
        binding.setFragment(this);
        binding.setFeedModel(statsModel);
        binding.setUserModel(permissionManager);
        binding.setCardModel(presenter);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text);
        binding.setLoading(isLoading);
        // Must run after binding is assigned, since the buttons are added to binding.footer.
        addSubmissionButtons();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        presenter.retryFailedUploads();
        // Pending delayed reloads and sheet moves are dropped so none of them touches binding
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        // clear rather than dispose, so the same CompositeDisposable still accepts subscriptions
        // if the view is created again.
        disposables.clear();
        super.onDestroyView();

    }

    /**
     * No thread mode is given, so this runs on whichever thread posted the event. Only a reconnect
     * triggers a reload.
     */
    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        if (event.isReconnected()) {
            loadSubmissionStats();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission counts as granted only if at least one result came back and every result is
        // PERMISSION_GRANTED. An empty array, as Android returns for a cancelled request, counts
        // as denied and posts the settings snackbar event.
        boolean permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }

        if (permissionGranted) {
            permissionManager.launchPendingSubmission(requireContext());
        } else {
            EventBus.getDefault().post(new SnackBarProgramSettingsEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSubmissionStats();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs binding, so it runs here, after onCreateView has set it.
        setupBottomSheet();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (cacheManager.getChannels().isEmpty()) {
            cacheManager.flushChannels(); // Trigger Content Fetch.
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupBottomSheet() {
        LinearLayout bottomBar = binding.bottomBar;
        ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
        // The sheet takes 85% of the screen height; for example, a 2000 px screen gives a 1700 px
        // sheet.
        params.height = (int) (UiUtils.getScreenHeight(bottomBar.getContext()) * .85);
        bottomBar.setLayoutParams(params);
        bottomSheet = BottomSheetBehavior.from(bottomBar);
        if (bottomSheet != null) {
            bottomSheet.setHideable(false);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // A swipe up anywhere on the root opens the sheet, but only from collapsed or hidden.
            // The listener returns true in every case, so the swipe is always consumed.
            binding.root.setOnTouchListener(new SwipeTouchListener(getActivity()) {

                @Override
                public boolean onSwipeUp() {
                    if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED
                            || bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        presenter.refreshCount();
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        isLoading.set(false);
                        Analytics.trackEvent("ADV:Submit:seemore");
                    }
                    return true;
                }


            });
        }
    }


    public final void observeUploads() {
        // Each emission of the upload job list goes to resumePendingUploads, so jobs left in the
        // repository are queued again whenever the list is delivered.
        uploadManager.getUploadJobs().observe(this, this::resumePendingUploads);
    }


    public void loadSubmissionStats() {
        // A view state of 1 becomes 3 before each load; any other state is kept.
        if (statsViewModel.getViewState().get() == 1) {
            statsViewModel.setViewState(3);
        }
        // Without a stored profile id, the stats view is hidden and no request is made.
        if (StringUtils.isBlank(AppPreferences.getStoredProfileId(getActivity()))) {
            statsViewModel.setVisible(false);
            return;
        }

        // Success continues in onStatsSuccess. Each failure path hides the stats view and shows a
        // snackbar. The API-error and timeout snackbars retry by calling loadSubmissionStats
        // again, which builds a fresh error handler.
        submissionStatsApi.getSubmissionStats(AppPreferences.getSessionIdFromContext(getActivity()),
                AppPreferences.getStoredProfileId(getActivity()), AppPreferences.getCurrentAccountId(),
                this::onStatsSuccess, new ApiErrorHandler() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        statsViewModel.setVisible(false);
                        SnackbarHelper.showOfflineSnackbar(getActivity(), false);
                    }

                    @Override
                    public void handleApiError(ApiError apiError) {
                        super.handleApiError(apiError);
                        statsViewModel.setVisible(false);
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(), this::retryAfterApiError);
                    }

                    @Override
                    public void onTimeoutError(ApiError apiError) {
                        super.onTimeoutError(apiError);
                        statsViewModel.setVisible(false);
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(), this::retryAfterTimeout);
                    }

                    private void retryAfterApiError() {
                        loadSubmissionStats();
                    }

                    private void retryAfterTimeout() {
                        loadSubmissionStats();
                    }
                });
    }

    public final void updateStatsModel(SubmissionStatsResponse response) {
        statsModel.applyResponse(response);
    }

    @Override
    public void onUploadCancelled(UploadContentShortListCardDataModel content) {
        // Jobs carrying this tag are cancelled in the background and the cancelled ones are
        // logged. The stored upload record is then removed and the sheet rechecked, since the
        // upload count may have dropped.
        jobScheduler.getJobManager().cancelJobsInBackground(
                result -> Timber.i("Job Cancel result : %s", result.getCancelledJobs().toString()),
                TagConstraint.ANY, content.getJobTag());
        disposables.add(uploadManager.removeUpload(content.getJobTag(), content.getFilePath()).subscribe());
        refreshBottomSheetState();
    }

    @Override
    public void onUploadRemoved(UploadContentShortListCardDataModel content) {

        // For IMAGE, this adds an observer that stays for the fragment's lifetime, so every later
        // emission runs resumeUploadJob for this content again. The pending-id check there stops a
        // tag already pending from being queued twice. VIDEO queues a new UploadVideoJob at once;
        // other types do nothing.
        switch (content.getsubmitContentType()) {
            case IMAGE:
                uploadManager
                        .getUploadJobs()
                        .observe(this, contentModels -> resumeUploadJob(content, contentModels));
                break;
            case VIDEO:
                jobScheduler.getJobManager().addJob(
                        new UploadVideoJob(content.getUrl(), content.getJobTag(), true));
                break;
        }
    }

    @Override
    public void onUploadFailed(UploadContentShortListCardDataModel content) {
        // Only the stored record is removed; unlike onUploadCancelled, no job is cancelled here.
        disposables.add(uploadManager.removeUpload(content.getJobTag(), content.getFilePath()).subscribe());
        refreshBottomSheetState();
    }

    /**
     * Finds the first entry whose tag equals the content's job tag and queues an ImageSubmitJob
     * for it unless that tag is among the cached pending ids. The loop stops after that entry
     * either way.
     */
    private void resumeUploadJob(UploadContentShortListCardDataModel content, List<UploadContentJobModel> contentModels) {
        if (contentModels == null || contentModels.isEmpty()) {
            return;
        }
        for(UploadContentJobModel model : contentModels) {
            if (!StringUtils.equals(model.tag, content.getJobTag())) {
                continue;
            }
            if (!cacheManager.getJobCache().getPendingIds().contains(model.tag)) {
                jobScheduler.getJobManager().addJob(
                        new ImageSubmitJob(model.submitContentModel, model.tag, true));
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadingContentEvent event) {

        Timber.d("completed : %d jobTag : %s", event.getOwnerId(), event.getSubtitle() );
        // Article uploads never reach the upload card. For other types, the card is added on the
        // first event if missing, then updated with this event.
        if (presenter != null && event.getDestination() != ContentType.ARTICLE) {
            if (presenter.getUploadCard() == null) {
                presenter.addUploadCard();
            }
           presenter.onUploadingEvent(event);
        }
        // A pending event schedules a stats reload on handler one second later.
        if (event.isPending()) {
            handler.postDelayed(this::loadSubmissionStats, 1000);
        }

        // The message is shown when isMessageBlank() returns false.
        if (!event.isMessageBlank()) {
            ToastHelper.showToastText(getActivity(), event.getMessage(), Toast.LENGTH_LONG);
        }

        // Runs for every event but acts only when the upload count has changed.
        refreshBottomSheetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubmitContentEvent event) {
        // After a successful submit, the loading flag is raised only when no status items are
        // shown yet, and stats reload one second later.
        if (event.getResult() == SubmitContentEvent.Result.SUCCESS) {
                    if (!presenter.hasStatusItems()) {
                        isLoading.set(true);
                    }
                    handler.postDelayed(this::loadSubmissionStats, 1000);
                }

        if (StringUtils.isNotBlank(event.getMessage())) {
            ToastHelper.showToastText(getActivity(), event.getMessage(), Toast.LENGTH_LONG);
        }
    }



    /**
     * Both callbacks declare Exception to fit the RxJava consumers that loadStats passes them to.
     */
    private void onStatsLoaded(HashMap<CardType, List<ImageModel>> cards) throws Exception {
        statsViewModel.setVisible(false);
        bindStats(cards);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        errorHandler.handle(throwable, this::handleError);
    }

    /**
     * Unlike resumeUploadJob, this walks every entry. Entries with content are skipped if their
     * tag is pending; otherwise they are queued by jobType. The image label gets an
     * ImageSubmitJob, the video label an UploadVideoJob with linkUri, and any other label nothing.
     * Entries without content have their record removed, with an empty file path.
     */
    private void resumePendingUploads(List<UploadContentJobModel> contentModels) {
        if (contentModels == null || contentModels.isEmpty()) {
            return;
        }
        for(UploadContentJobModel model : contentModels) {
            if (model.submitContentModel != null) {
                if (cacheManager.getJobCache().getPendingIds().contains(model.tag)) {
                    continue;
                }
                if (StringUtils.equals(model.jobType, ContentType.IMAGE.getLabel())) {
                    jobScheduler.getJobManager().addJob(
                            new ImageSubmitJob(model.submitContentModel, model.tag, true));
                } else if (StringUtils.equals(model.jobType, ContentType.VIDEO.getLabel())) {
                    jobScheduler.getJobManager().addJob(new UploadVideoJob(model.submitContentModel,
                            model.linkUri, model.tag, true));
                }
            } else {
                disposables.add(uploadManager.removeUpload(model.tag, "").subscribe());
            }
        }
    }

    private void handleError(ApiError error) {
        // 403 stops the refresh and clears the status cards, then falls to the common tail, which
        // stops the refresh again and shows the retry snackbar. 1000 hides stats and shows the
        // offline snackbar, then falls into 1001, which shows the retry snackbar and returns. Any
        // other code goes straight to the tail.
        switch (error.statusCode) {
            case 403:
                binding.swipeRefresh.setRefreshing(false);
                presenter.clearStatusCards();
                break;
            case 1000:
                statsViewModel.setVisible(false);
                SnackbarHelper.showOfflineSnackbar(getActivity(), false);
                // falls through
            case 1001:
                SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(), this::loadSubmissionStats);
                binding.swipeRefresh.setRefreshing(false);
                return;
            default:
                break;
        }
        binding.swipeRefresh.setRefreshing(false);
        SnackbarHelper.showNetworkTimeoutSnackbarForContext(getActivity(), this::loadSubmissionStats);

    }

    /**
     * The stats response is applied first, then loadStats starts a second request for the cards by
     * status.
     */
    private void onStatsSuccess(SubmissionStatsResponse response) {
        statsViewModel.setVisible(false);
        isLoading.set(false);
        updateStatsModel(response);
        loadStats();
    }

    public final void bindStats(HashMap<CardType, List<ImageModel>> cardModels) {
        // A null or empty map clears all status cards. Otherwise each of the five types is pushed
        // in turn and the list is sorted once at the end.
        if (cardModels == null || cardModels.isEmpty()) {
            presenter.clearStatusCards();
            return;
        }
        updateStatusSection(CardType.DRAFT, cardModels);
        updateStatusSection(CardType.PUBLISHED, cardModels);
        updateStatusSection(CardType.PENDING, cardModels);
        updateStatusSection(CardType.ARCHIVED, cardModels);
        updateStatusSection(CardType.SCHEDULED, cardModels);
        presenter.sortItems();
    }

    private void onRefresh() {
        statsViewModel.setVisible(true);
        loadSubmissionStats();
    }

    public final void updateStatusSection(CardType key, final HashMap<CardType, List<ImageModel>> cardModels) {
        // A type missing from the map is skipped, so any cards already shown for it stay as they
        // were.
        if (cardModels.get(key) != null) {
            presenter.updateStatusCards(cardModels.get(key), key);
        }
    }


    public final void loadStats() {
        // Nothing is fetched while presenter is null. Results arrive in onStatsLoaded, and
        // failures go through errorHandler to handleError.
        if (presenter != null) {
            disposables.add(statsRepository.fetchSubmissionsByStatus(AppPreferences.getStoredProfileId(getContext()))
                    .subscribe(response -> onStatsLoaded(response), throwable -> onLoadError(throwable)));

        }

    }

    public final void refreshBottomSheetState() {
        // Example: a count going from 0 to 2 stores 2 and peeks the sheet after 500 ms. A further
        // event that still reports 2 returns at once.
        int count = presenter.getUploadCount();
        if (count == lastItemCount) {
            return;
        }
        lastItemCount = count;
        // When uploads reach zero, an unexpanded sheet is hidden at once, then parked at peek
        // height 0 after 500 ms. An expanded sheet is collapsed only by that delayed step.
        if (count == 0) {
            if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setHideable(true);
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            handler.postDelayed(this::hideBottomSheet, 500);
        } else {
            handler.postDelayed(this::peekBottomSheet, 500);
        }
    }

    public final int getPeekHeight(View uploadContainer) {
        // The peek height is the upload container's height plus the bottom navigation height and
        // double padding. For example, 200 + 56 + 32 gives a 288 px peek.
        return uploadContainer.getHeight() +
                    getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height) +
                    getResources().getDimensionPixelSize(R.dimen.double_padding);
    }

    /**
     * The buttons appear in the footer in this list's order.
     */
    public final List<SubmissionTypeButton> getSubmissionTypes() {
        return Arrays.asList(
                new SubmissionTypeButton(
                        getString(R.string.image),
                        R.drawable.btn_post_image,
                        ContentType.IMAGE),
                new SubmissionTypeButton(
                        getString(R.string.video),
                        R.drawable.btn_post_video,
                        ContentType.VIDEO),
                new SubmissionTypeButton(
                        getString(R.string.link),
                        R.drawable.btn_post_link,
                        ContentType.LINK),
                new SubmissionTypeButton(
                        getString(R.string.note),
                        R.drawable.btn_post_note,
                        ContentType.NOTE),
                new SubmissionTypeButton(
                        getString(R.string.article),
                        R.drawable.btn_post_article,
                        ContentType.ARTICLE)
        );
    }


    public final void addSubmissionButtons() {
        for(SubmissionTypeButton submissionTypeButton : getSubmissionTypes()) {
            // Each button gets its own binding, given permissionManager as view model and
            // handleMediaAction as its items callback.
            SubmissionTypeButtonBinding buttonBinding = SubmissionTypeButtonBinding.inflate(getLayoutInflater());
            buttonBinding.setButton(submissionTypeButton);
            buttonBinding.setViewModel(permissionManager);
            buttonBinding.setItems(this::handleMediaAction);
            binding.footer.addView(buttonBinding.getRoot());
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onSelectionChanged(int selectionId) {

    }
}
