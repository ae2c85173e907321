/*
 * Hosts the article editor. onCreate binds the rich-text editor and its toolbar and loads the HTML
 * passed in the extra_html extra once the editor page has loaded; finish returns the edited HTML
 * as the result. Link editing moves between the editor's own link dialog and
 * UrlEntryDialogFragment, with linkModel and pendingLinkDialog carrying state between those
 * callbacks and keyboard changes. Image insertion goes through a storage-permission check, the
 * media selection fragment and ContentPickerManager, and each upload queues an ArticleSubmitJob
 * under a fresh uploadId while a non-cancelable progress dialog is shown. Upload progress arrives
 * over EventBus, which is registered only between onResume and onPause.
 */
package com.weldatra.advodroid.submitcontent;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.birbit.android.jobqueue.TagConstraint;
import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.mediaPicker.internal.entity.Album;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment;
import com.weldatra.advodroid.model.UrlLinkModel;
import com.weldatra.advodroid.ui.common.UrlEntryDialogFragment;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import app.consent.PermissionHelper;
import app.analytics.Analytics;
import app.analytics.AnalyticsTracker;
import app.databinding.EditorBinding;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.ArticleSubmitJob;
import app.consent.media.picker.ImageSelector;
import app.consent.media.picker.engine.impl.GlideEngine;
import app.consent.media.picker.internal.entity.FileProviderConfig;
import app.consent.media.picker.internal.entity.SelectionMode;
import app.consent.media.picker.internal.model.SelectionSession;
import media.picker.util.mime.MimeTypes;
import app.submit.di.ContentType;
import app.submit.di.EditArticleBaseActivity;
import app.submitcontent.model.SubmitContentState;
import app.submit.photo.ContentPickerManager;
import app.submit.photo.PhotoPickerListener;
import app.programs.FileUtils;
import app.programs.NetworkUtils;
import app.ui.colors.SnackbarHelper;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;
import lib.richtext.editor.RichTextFeature;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rich-text editor screen used to compose an article.
 **/
@AndroidEntryPoint
public class ActivityEditArticle extends EditArticleBaseActivity implements UrlEntryDialogFragment.UrlSubmitListener, MediaSelectionFragment.MediaSelectionListener {
    /**
     * Job manager holder, filled in by Hilt injection, used both to queue ArticleSubmitJob uploads
     * and to cancel them by tag.
     */
    @Inject
    public transient AssistantJobManagerProvider uploadManager;
    public EditorBinding binding;
    /**
     * Link data received from the editor; showLinkDialog hands it to the entry dialog and clears
     * it, and an edited link also clears it in onLinkSubmitted.
     */
    public UrlLinkModel linkModel;
    /**
     * When true, the link dialog is opened as soon as the keyboard reports it has hidden.
     */
    public boolean pendingLinkDialog;
    public boolean keyboardVisible;
    public ContentPickerManager mediaPickerHelper;
    public MediaSelectionFragment mediaFragment = null;
    /**
     * Drives configureSelector: SINGLE allows one item, MULTI up to ten. It is reset to SINGLE
     * after a pick and after a cancelled 8762 request.
     */
    public SelectionMode selectionMode = SelectionMode.SINGLE;
    public SubmitContentState mediaState;
    public SelectionSession selectionSession;
    public ProgressDialog progressDialog;
    /**
     * Tag of the most recently queued upload job; each new upload replaces it with a random UUID,
     * so Cancel only targets the latest upload.
     */
    public String uploadId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard shown while the editor is open.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Intent i = getIntent();
        // May be null; loadHtmlContent then loads an empty string instead.
        final String html = i.getStringExtra("extra_html");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_editing);
        binding.articleActions.setVariable(1, this);

        binding.richEditor.setOnLinkDialogListener((title, url, isEdit) -> onLinkEntered(title, url, isEdit));

        // Content is set only after the editor page reports it has loaded, not directly in
        // onCreate.
        binding.richEditor.setOnPageLoadedListener(() ->
                loadHtmlContent(html));

        binding.richEditor.setFeatureChangeListener(features ->
                updateToolbarState(features));


        // The keyboard observer feeds onKeyboardVisibilityChanged, which opens a deferred link
        // dialog once the keyboard hides.
        KeyboardObserver keyboardObserver = new KeyboardObserver(binding.getRoot(), binding.getRoot().getViewTreeObserver(), this);
        keyboardObserver.startObserving();
        keyboardObserver.setListener(event -> onKeyboardVisibilityChanged(event));

        Analytics.trackEvent("ADV: Submit:AddArticle:Editor:Load");

        mediaState = new SubmitContentState();
        selectionSession = new SelectionSession(this);

        // A single dialog is created here and reused for every upload. Because it is
        // non-cancelable, only its Cancel button or a pending UploadingContentEvent closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.awaiting_awesomeness));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                (dialog, which) -> onCancelUploadClicked(dialog, which));

    }

    /**
     * Click handler for the toolbar buttons, dispatched by view id. Formatting ids toggle a
     * feature in the editor, action_done returns the HTML through finish, and unknown ids do
     * nothing.
     */
    public void onArticleAction(final View v) {
        switch (v.getId()) {
            case R.id.action_done:
                finish();
                break;
            case R.id.action_text_size:
                binding.richEditor.setFeature(RichTextFeature.TEXT_SIZE);
                break;
            case R.id.action_quote:
                binding.richEditor.setFeature(RichTextFeature.QUOTE);
                break;
            case R.id.action_list_unordered:
                binding.richEditor.setFeature(RichTextFeature.LIST_UNORDERED);
                break;
            case R.id.action_link:
                toggleLinkDialog();
                break;
            case R.id.action_insert_image:
                openMediaPicker();
                break;
            case R.id.action_add:
                ToastHelper.showToastText(this, "Not yet implemented", Toast.LENGTH_LONG );
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. Only pending events update the editor's progress caption and
     * close the upload dialog; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadingContentEvent event) {
        if (event.isPending()) {
            binding.richEditor.getAction().updateProgress(event.getCaption());
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so upload events are handled only while the
        // activity is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Click handlers for the Bold, Italic and Link items that prepareActionMode adds; returning
     * true marks the click as consumed.
     */
    private boolean onBoldClicked(final MenuItem item) {
        binding.richEditor.setFeature(RichTextFeature.BOLD);
        return true;
    }

    private boolean onItalicClicked(final MenuItem item) {
        binding.richEditor.setFeature(RichTextFeature.ITALIC);
        return true;
    }

    private boolean onLinkClicked(final MenuItem item) {
        toggleLinkDialog();
        return true;
    }

    /**
     * Stores the editor's title and URL. An edit is routed through toggleLinkDialog, and a new
     * link goes straight to the URL entry dialog.
     */
    private void onLinkEntered(final String title, final String url, final boolean isEdit) {
        linkModel = new UrlLinkModel(title, url, isEdit);
        if (isEdit) {
            toggleLinkDialog();
        } else {
            showLinkDialog();
        }
    }

    /**
     * Tints each of the four toolbar icons black when its feature is in the editor's reported list
     * and clears the tint otherwise. For example, a list holding only QUOTE darkens just the quote
     * icon.
     */
    private void updateToolbarState(final List<RichTextFeature> features) {
        if (features.contains(RichTextFeature.TEXT_SIZE))
            binding.articleActions.textSize.setColorFilter(Color.BLACK);
        else
            binding.articleActions.textSize.clearColorFilter();

        if (features.contains(RichTextFeature.QUOTE))
            binding.articleActions.quote.setColorFilter(Color.BLACK);
        else
            binding.articleActions.quote.clearColorFilter();

        if (features.contains(RichTextFeature.LIST_UNORDERED))
            binding.articleActions.listUnordered.setColorFilter(Color.BLACK);
        else
            binding.articleActions.listUnordered.clearColorFilter();

        if (features.contains(RichTextFeature.LINK))
            binding.articleActions.link.setColorFilter(Color.BLACK);
        else
            binding.articleActions.link.clearColorFilter();
    }

    /**
     * If a link dialog was deferred, it opens once the keyboard is hidden; the flag is cleared
     * first, so it fires only once per deferral.
     */
    private void onKeyboardVisibilityChanged(final KeyboardVisibilityEvent event) {
        keyboardVisible = event.isVisible();
        if (!keyboardVisible && pendingLinkDialog) {
            pendingLinkDialog = false;
            toggleLinkDialog();
        }
    }

    private void loadHtmlContent(final String html) {
        // A missing extra becomes an empty string, so the editor never receives null; the keyboard
        // is then raised on the editor.
        binding.richEditor.setText(html != null ? html : "");
        UiUtils.showKeyboard(this, binding.richEditor);
    }

    /**
     * Closing the URL entry dialog without submitting also hides the editor's link dialog.
     */
    @Override
    public void onCancelled() {
        binding.richEditor.hideLinkDialog();
    }

    @Override
    public void onLinkSubmitted(final UrlLinkModel linkModel) {
        // Uses the dialog's model, not the field. An edit rewrites the existing link and drops the
        // stored model, while a new link is inserted at the editor's position.
        if (linkModel.editing) {
            ActivityEditArticle.this.linkModel = null;
            binding.richEditor.editLink(linkModel.title, linkModel.url);
        } else {
            binding.richEditor.insertLink(linkModel.title, linkModel.url);
        }
    }

    /**
     * Shows the URL entry dialog prefilled from linkModel, then clears linkModel and
     * pendingLinkDialog, so each stored model feeds only one dialog.
     */
    public final void showLinkDialog() {
        UrlEntryDialogFragment.newInstance(linkModel, true)
                .setListener(this)
                .show(getSupportFragmentManager(), UrlEntryDialogFragment.TAG);
        linkModel = null;
        pendingLinkDialog = false;
    }

    public final void toggleLinkDialog() {
        // Only an existing link being edited opens the URL entry dialog directly; otherwise the
        // editor's own link dialog opens and its result comes back through onLinkEntered.
        if (linkModel != null && linkModel.editing) {
            showLinkDialog();
        } else {
            binding.richEditor.openLinkDialog();
        }
    }

    @Override
    public void finish() {
        // Every way of closing through finish, including action_done, returns RESULT_OK with the
        // current HTML.
        Intent intent = new Intent();
        String html = binding.richEditor.getHtml();
        // escape single quote
        html = StringUtils.isNotEmpty(html) ? html.replace("'", "&#39;") : html;
        // Null or empty HTML is passed back unchanged; otherwise, for example, "it's" is sent as
        // "it&#39;s".
        intent.putExtra("extra_html", html);
        // The keyboard is hidden before the activity closes.
        UiUtils.hideKeyboard(this);

        setResult(RESULT_OK, intent);
        super.finish();
    }

    public final void deleteSelectedFiles() {
        // Removes the files on disk whose paths mediaState currently lists.
        FileUtils.deleteFiles(mediaState.selectedImagePaths);
    }

    /**
     * Created once. Its listener passes a returned URI to addPickedFile, shows the helper's error
     * message when the URI is null, and launches picker intents from this activity so that their
     * results reach onActivityResult.
     */
    public final ContentPickerManager getOrCreateMediaHelper() {

        if (mediaPickerHelper == null) {
            mediaPickerHelper = new ContentPickerManager(this, new PhotoPickerListener() {
                @Override
                public void onUriReady(@Nullable Uri pickerUri) {
                    if (pickerUri != null) {
                        ActivityEditArticle.this.addPickedFile(pickerUri);
                    } else {
                        ToastHelper.showShortText(ActivityEditArticle.this.mediaPickerHelper.getErrorMessage());
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    NetworkUtils.checkConnectivity();
                    ActivityEditArticle.this.startActivityForResult(intent, requestCode);
                }
            });
        }

        return mediaPickerHelper;
    }

    /**
     * Mirrors the selection session into mediaState. An empty session deletes the files previously
     * listed and empties the list; otherwise the list is replaced by the session's paths, for
     * example two selected images leave exactly those two paths.
     */
    public final void syncSelectedFiles() {

        if (selectionSession.isEmpty()) {
            // Must run before the clear below, because it deletes by the paths that are still in
            // the list.
            deleteSelectedFiles();
            mediaState.selectedImagePaths.clear();
            return;
        }
        mediaState.selectedImagePaths.clear();
        mediaState.selectedImagePaths.addAll(selectionSession.getSelectedPaths());
    }

    public final void addPickedFile(Uri pickerUri) {
        // Resets mediaState before adding the new path. A URI that maps to no existing file queues
        // nothing and leaves the dialog hidden.
        mediaState.resetState();
        File file = FileUtils.getFileFromUri(pickerUri);
        if (file != null && file.exists()) {
            mediaState.selectedImagePaths.add(file.getPath());
            progressDialog.show();
            // A new UUID per upload becomes the job tag that the dialog's Cancel button targets.
            uploadId = UUID.randomUUID().toString();
            uploadManager.getJobManager().addJob(new ArticleSubmitJob(mediaState.toModel(),
                    uploadId));
        }
        // Clears the session's pending URI once a URI has been handled while the session still
        // holds a selection.
        if (pickerUri != null && !selectionSession.isEmpty()) {
            selectionSession.setPendingUri(null);
        }
    }

    private void onCancelUploadClicked(DialogInterface dialog, int which) {
        // Cancels jobs tagged with the latest uploadId; that is empty until an upload has
        // started.
        uploadManager.getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, uploadId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Routes results three ways: the media selector result, a cancelled 8762 request, and
        // everything else, which goes to the picker helper.
        super.onActivityResult(requestCode, resultCode, intent);
        // 23: result of the media selector
        if (requestCode == 23) {
            // A RESULT_OK result must carry a non-null intent, since getBooleanExtra is called on
            // it; without the apply flag nothing changes.
            if (resultCode == RESULT_OK && intent.getBooleanExtra("extra_result_apply", false)) {
                ImageSelector.applySelection(selectionSession, intent);
                syncSelectedFiles();
                // Queues one job for all synced paths; an empty selection queues nothing and shows
                // no dialog.
                if (mediaState.selectedImagePaths != null && mediaState.selectedImagePaths.size() > 0) {
                    progressDialog.show();
                    uploadId = UUID.randomUUID().toString();
                    uploadManager.getJobManager().addJob(new ArticleSubmitJob(mediaState.toModel(), uploadId));
                }
            }
        } else if (requestCode == 8762 && resultCode == RESULT_CANCELED) {
            // cancelled picker request: reopen the picker in single mode
            selectionMode = SelectionMode.SINGLE;
            openMediaPicker();
        } else {
            // Every other request code, and 8762 with a result other than cancel, is passed to the
            // picker helper, which is created here if needed.
            getOrCreateMediaHelper().onActivityResult(requestCode, resultCode, intent);
        }
    }

    public final void postRequestStoragePermission() {
        // The Handler is tied to the calling thread's looper, and the permission request runs 500
        // ms later on that thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> requestStoragePermission(), 500);
    }

    /**
     * Requests write access to storage with a rationale screen. A grant reopens the picker, and a
     * denial shows a snackbar message.
     */
    private void requestStoragePermission() {
        Map<String, String> permissions = new HashMap<>();
        permissions.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.write_to_external_storage));
        PermissionHelper.checkPermissionsWithRationale(permissions,
                getString(R.string.file_access),
                getString(R.string.file_access_permission_description, getString(R.string.app_name)),
                R.drawable.permissions_file,
                null, 0, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestId) {
                        openMediaPicker();
                    }

                    @Override
                    public void onPermissionDenied(int requestId) {
                        SnackbarHelper.showMessageResource(ActivityEditArticle.this, R.string.write_to_external_storage_denied, true);
                    }

                }, this);
    }

    public final boolean hasStoragePermission() {
        return PermissionHelper.isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
    }

    /**
     * Entry point for picking images. Without storage permission it schedules the request and
     * returns, relying on the grant callback to call back in. With permission it clears any
     * pending URI, configures the selector for selectionMode and shows the selection fragment.
     */
    public final void openMediaPicker() {
        UiUtils.hideKeyboard(this);
        {
            if (!hasStoragePermission()) {
                postRequestStoragePermission();
                return;
            }
            selectionSession.setPendingUri(null);
            configureSelector(selectionMode);
            openMediaSelection();
        }
    }

    public final void openMediaSelection() {
        // The helper must exist before the fragment appears, because onMediaSelected calls
        // mediaPickerHelper without a null check.
        if (mediaPickerHelper == null)
            getOrCreateMediaHelper();

        Bundle bundle = selectionSession.createBundle();
        // Seeds the fragment with the session's bundle plus an album that covers all items.
        bundle.putParcelable("extra_album", new Album(Album.ALBUM_ID_ALL, null, "All", 1L));

        mediaFragment = MediaSelectionFragment.newInstance(bundle).setSelectionProvider(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Added without a container view, then committed asynchronously.
        transaction.add(mediaFragment, null);
        transaction.commit();
    }

    /**
     * SINGLE gives a countable selector limited to one item, and MULTI allows ten uncounted items.
     * Every variant accepts all MIME types in one column with crop, grid and auto-rotate on, and
     * capture, preview and originals off.
     */
    public final void configureSelector(SelectionMode selectionMode) {
        ImageSelector.create(this)
                .setMimeTypes(MimeTypes.ofAll(), false)
                .setCountable(selectionMode == SelectionMode.SINGLE)
                .setCapture(false)
                .setCaptureStrategy(new FileProviderConfig(true,
                        "com.zhihu.matisse.sample.fileprovider", "test"))
                .setMaxSelectable(selectionMode == SelectionMode.MULTI ? 10 : 1)
                .setSpanCount(1)
                .setThumbnailScale(0.85f)
                .setImageEngine(new GlideEngine())
                .setPreviewEnabled(false)
                .setCropEnabled(true)
                .setGridEnabled(true)
                .setAutoRotate(true)
                .setOriginalEnabled(false)
                .setTrackingListener(new AnalyticsTracker());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here; other codes just go to the superclass.
        if (requestCode == 0) {

            // Counts as granted only if there is at least one result and every result is
            // PERMISSION_GRANTED. An empty array counts as denied, and [GRANTED, DENIED] becomes
            // false at the second entry.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                // Need all the permissions that were requested to be granted
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                openMediaPicker();
                SnackbarHelper.showMessageResource(this, R.string.permission_granted, true);
            } else {
                // On denial, the snackbar's action opens this app's system settings page through
                // openAppSettings.
                Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.permission_not_granted, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.common_launch, v -> openAppSettings(v));
                snackbar.show();
            }
        }
    }

    private void openAppSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI from this app's package name, which the settings action uses to
        // choose the app whose details to show.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onMediaSelected(List<Item> items) {
        // Dismiss fragment
        if (mediaFragment != null) {
            // Removes the selection fragment before handing off to the helper's camera flow.
            mediaFragment.dismiss();
        }
        selectionMode = SelectionMode.SINGLE;
        // mediaPickerHelper is non-null here because openMediaSelection creates it before showing
        // the fragment.
        mediaPickerHelper.initUploader(ContentType.ARTICLE);
        mediaPickerHelper.selectCamera();
    }

    /**
     * Acts only while the editor has focus: it puts Bold, Italic and Link first, then re-adds the
     * original items. The copies keep group, id, order and title, but the menu builds them as new
     * items, so other item settings, such as click listeners, are not carried over.
     */
    public boolean prepareActionMode(ActionMode actionMode) {
        if (binding.richEditor.isFocused()) {
            // The existing items are collected first, because clear() below removes them from the
            // menu.
            ArrayList<MenuItem> oldMenuItems = new ArrayList<>();
            for (int i = 0; i < actionMode.getMenu().size(); i++) {
                oldMenuItems.add(actionMode.getMenu().getItem(i));
            }
            actionMode.getMenu().clear();
            actionMode.getMenu().add(Menu.NONE, 111, 1, R.string.bold);
            actionMode.getMenu().add(Menu.NONE, 222, 1, R.string.italic);
            actionMode.getMenu().add(Menu.NONE, 333,1,R.string.link);

            actionMode.getMenu().findItem(111).setOnMenuItemClickListener(item -> onBoldClicked(item));
            actionMode.getMenu().findItem(222).setOnMenuItemClickListener(item-> onItalicClicked(item));
            actionMode.getMenu().findItem(333).setOnMenuItemClickListener(item->onLinkClicked(item));

            for (MenuItem menuItem : oldMenuItems) {
                actionMode.getMenu().add(menuItem.getGroupId(), menuItem.getItemId(), menuItem.getOrder(), menuItem.getTitle());
            }

            return true;
        }
        return false;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // When prepareActionMode has rebuilt the menu, the superclass callback is skipped;
        // otherwise the default handling runs.
        if(!prepareActionMode(mode)) {
            super.onActionModeStarted(mode);
        }
    }
}
