/*
 * Holds the observable state of one upload, shown as a row in the uploading shortlist. update
 * replaces all fields at once, derives the percentage progress and calls notifyChange so every
 * bound view refreshes. getDisplayedProgress turns the current stage and counters into the row's
 * status text. The static methods fill a row's preview image and title, and isModelValid tells
 * whether any content is left to retry.
 */
package com.weldatra.advodroid.submitcontent.cards;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.glide.GlideImageLoader;
import app.programs.FileUtils;
import app.submit.di.ContentType;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UploadContentShortListCardDataModel extends BaseObservable {
    private long totalSize;
    private long completed;
    private String title;
    private String url;
    private UiConstants.UploadStage submissionState;
    private ContentType submitContentType;
    private String description;
    private List<String> channelIds;
    private String filePath;
    private float progress;
    private boolean finished;
    private boolean repeatable;
    private boolean error;
    private String jobTag;
    private List<String> contentUris;

    public static void uploadingContentPreviewImage(ImageView view, UploadContentShortListCardDataModel data) {
        // Loads the local file path through Glide, showing the overlay color while loading and the
        // empty shortlist drawable if the load fails.
        GlideImageLoader.buildUrlRequest(view.getContext(), data.getFilePath()).placeholder(R.color.article_card_overlay).error(R.drawable.empty_shortlist_image_drawable).into(view);
    }

    public static void uploadingContentShortlistTitle(TextView textView, ImageView icon, UploadContentShortListCardModel uploadContentShortListCardModel) {
        // Every card gets the same uploading icon and in-progress text.
        icon.setImageResource(R.drawable.ic_content_uploading);
        textView.setText(R.string.uploading_in_progress);
    }

    public boolean contentFileExist() {
        // A null or empty path counts as missing without a file system check.
        return StringUtils.isNotEmpty(filePath) && new File(filePath).exists();
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public List<String> getContentUris() {
        return contentUris;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null stage gives an empty string. Video uploads show completed and totalSize as formatted
     * byte sizes. Image uploads with one uri do the same, but with several uris the same fields
     * are read as counts: completed 2 and totalSize 5 give "2 / 5 images". Other stages read
     * string resources, and the link stage chooses video or image wording by content type.
     */
    public String getDisplayedProgress() {
        if (submissionState == null) {
            return "";
        }
        switch (submissionState) {
            case UPLOADING_VIDEO:
                return String.format("%s / %s", FileUtils.formatFileSize(completed), FileUtils.formatFileSize(totalSize));
            case UPLOADING_IMAGE:
                if(contentUris.size() == 1) {
                    return String.format("%s / %s", FileUtils.formatFileSize(completed), FileUtils.formatFileSize(totalSize));
                } else {
                    return String.format("%s / %s images", completed, totalSize);
                }
            case COMPRESSION_VIDEO:
                return WeldaTraApplication.getInstance().getString(R.string.submission_state_compression_video);
            case SUBMITTING:
                return WeldaTraApplication.getInstance().getString(R.string.submission_state_submitting);
            case GETTING_LINK:
                if (submitContentType.equals(ContentType.VIDEO))
                    return WeldaTraApplication.getInstance().getString(R.string.submission_state_getting_link);
                else
                    return WeldaTraApplication.getInstance().getString(R.string.submission_state_getting_link_image);

            default:
                return WeldaTraApplication.getInstance().getString(R.string.submission_state);
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public String getJobTag() {
        return jobTag;
    }

    public float getProgress() {
        return progress;
    }

    public UiConstants.UploadStage getSubmissionState() {
        return submissionState;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public ContentType getsubmitContentType() {
        return submitContentType;
    }

    public boolean isError() {
        return error;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isModelValid() {
        // An upload can be retried while its single file still exists on disk or it has at least
        // one content uri; onRetryUploadingClick relies on this.
        if ((contentFileExist() || (contentUris != null && !contentUris.isEmpty()))) {
            return true;
        }
        return false;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void update(long totalSize, long completed, String title, String filePath, boolean error, String jobTag, String url, String description, List<String> channelIds, boolean finished, UiConstants.UploadStage submissionState, ContentType submitContentType, boolean repeatable,
                       List<String> contentUris) {
        this.totalSize = totalSize;
        this.title = title;
        this.filePath = filePath;
        this.error = error;
        this.jobTag = jobTag;
        // the url is only taken while none is set yet
        if (StringUtils.isBlank(this.url)) {
            this.url = url;
        }
        this.description = description;
        this.channelIds = channelIds;
        this.finished = finished;
        this.submissionState = submissionState;
        this.submitContentType = submitContentType;
        this.repeatable = repeatable;
        this.completed = completed;
        // Percentage of completed over totalSize, for example 30 of 120 gives 25.0. When totalSize
        // is 0, the float division yields NaN for completed 0 and Infinity otherwise; it does not
        // throw.
        this.progress = ((float) completed / totalSize) * 100;
        // A null list keeps the uris from the previous update.
        if (contentUris != null) {
            this.contentUris = contentUris;
        }
        // Marks every bound property as changed, because all fields may have moved at once.
        this.notifyChange();
    }

    public void update(UploadingContentEvent event) {
        // The event's getters are passed by position, so this order alone decides which event
        // value lands in which field. The subtitle becomes the job tag that
        // UploadContentShortListCardModel matches incoming events against.
        update(event.getId(), event.getOwnerId(), event.getTitle(), event.getSummary(), event.isDraft(), event.getSubtitle(), event.getCaption(), event.getCategory(), event.getTags(), event.isPending(), event.getContentType(), event.getDestination(), event.isLocked(), event.getAttachments());
    }
}
