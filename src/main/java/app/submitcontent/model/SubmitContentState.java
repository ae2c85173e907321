/*
 * Mutable state of the submission screen: the title, description, media paths, link, channels and
 * flags set before posting. The content type drives the placeholder, action label, validation and
 * media checks, and setContentType keeps the placeholder in step with it. toModel and
 * toModelWithImages pass this state's own lists into a SubmitContentModel, so later changes here,
 * resetState included, show through in models already built. Many accessors are aliases onto the
 * same fields, so writing through one changes what the others return.
 */
package app.submitcontent.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.hhe.android.googleplay.R;

import app.programs.FileUtils;
import app.submit.di.ContentType;

import core.mobile.app.library.LibraryItem;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As stated in the name, this class only contains the information needed to create a user submitted feed entry
 */

public class SubmitContentState {
    @Nullable
    public String title;
    @Nullable
    public String description;
    public String color;
    public String contentId;
    /**
     * addChannels appends to channels and channelIds in the same order, but sorts channelNames
     * afterwards, so positions in channelNames do not line up with the other two.
     */
    public ArrayList<ContentChannel> channels = new ArrayList<ContentChannel>();
    public ArrayList<String> channelNames = new ArrayList<String>();
    public ArrayList<String> channelIds = new ArrayList<String>();
    public String caption;
    public boolean enableComments;
    public boolean enableTranslation;
    public boolean enableSharing;
    public ArrayList<String> selectedImagePaths = new ArrayList<String>();
    /**
     * Defaults to UNKNOWN; after a null is assigned, directly or through setContentType, the
     * switch statements below throw NullPointerException, and only updatePlaceholder checks for
     * null.
     */
    public ContentType contentType = ContentType.UNKNOWN;
    public String linkText;
    public URI linkUri;
    /**
     * Decides which field proves media exists in isValid: linkUrl when true, the selected paths
     * when false.
     */
    public boolean hasHeroMedia;
    public String linkThumbnail;
    public boolean readOnly;
    public String linkUrl;
    public String photoUri;
    public boolean enableExtras;
    /**
     * Set only by updatePlaceholder; -1 marks types without a placeholder drawable.
     */
    public int placeholderResId;
    public String publicationState;
    public ArrayList<LibraryItem> imageModels = new ArrayList<>();
    /** Thumbnail of the post being edited (e.g. a video's cover). */
    public String backgroundImageUrl;
    /** Items picked in the media picker, in order. */
    public ArrayList<Item> selectedItems = new ArrayList<>();


    public SubmitContentState() {
    }

    /**
     * Clears the three channel lists together so they keep the same length.
     */
    public void clearChannels() {
        channels.clear();
        channelNames.clear();
        channelIds.clear();
    }

    /**
     * Resets the state of this model in preparation for another submission
     * - deletes all of the images stored for this entry
     * - resets the contentType to UNKNOWN for link or unknown content
     */
    public void resetState() {
        // Files are deleted before the path list is cleared, since the paths are needed to find
        // them; any SubmitContentModel built from this state shares the list and sees it emptied.
        FileUtils.deleteFiles(selectedImagePaths);
        selectedImagePaths.clear();
        // Only link and unknown content lose their text; an image, video, article or note keeps
        // its title and description.
        if (this.contentType == ContentType.LINK || this.contentType == ContentType.UNKNOWN) {
            setContentType(ContentType.UNKNOWN);
            this.description = "";
            this.title = "";
            this.linkUri = null;
            // linkUrl becomes an empty string rather than null, which getPreviewPath and isValid
            // both treat as blank.
            this.linkUrl = "";
        }
    }

    public String getActionLabel() {
        Context appContext = WeldaTraApplication.getInstance();
        switch (this.contentType) {
            case IMAGE:
                return appContext.getString(R.string.submission_action_change_image);
            case MULTIIMAGE:
                return appContext.getString(R.string.submission_action_edit_multi_image);
            case LINK:
                return appContext.getString(R.string.submission_action_change_url);
            case VIDEO:
                return appContext.getString(R.string.submission_action_change_video);
            case ARTICLE:
                return appContext.getString(R.string.submission_action_upload_cover);
            // NOTE and UNKNOWN, like any type not listed, get an empty label.
            case UNKNOWN:
            case NOTE:
            default:
                return "";
        }
    }

    /**
     * @return a summary of the selected media including the number of attachments
     * and the file size of the attachment
     */
    public String getAttachmentSummary() {
        // A caption set through StringUtils.isNotEmpty takes priority over the file summary.
        if (StringUtils.isNotEmpty(caption)) {
            return caption;
        }
        // One path gives the formatted length of that file, two or more give a count such as "3
        // files", and none gives an empty string.
        if (selectedImagePaths.size() > 0) {
            if (selectedImagePaths.size() == 1) {
                // File.length() returns 0 for a missing file, so a deleted attachment shows a zero
                // size instead of failing.
                return FileUtils.formatFileSize(new File(selectedImagePaths.get(0)).length());
            } else {
                return selectedImagePaths.size() + " files";
            }
        } else {
            return "";
        }
    }

    public String getLinkSummary() {
        // Picks the first of these that is available: the link text, the parsed link, then the
        // file name of the first path, e.g. "/storage/x/report.pdf" gives "report.pdf".
        if (StringUtils.isNotBlank(linkText)) {
            return linkText;
        }
        if (linkUri != null) {
            return linkUri.toString();
        }
        if (selectedImagePaths.size() > 0) {
            return new File(selectedImagePaths.get(0)).getName();
        } else {
            return "";
        }
    }

    public ContentType getContentType() {
        return contentType;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public String getFirstImagePath() {
        String imagePath = "";
        // Unlike the other path readers this one checks for a null list, returning "" in that
        // case.
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            imagePath = selectedImagePaths.get(0);
        }
        return imagePath;
    }

    public String getLinkUriString() {
        if (linkUri != null) {
            return linkUri.toString();
        } else {
            return "";
        }
    }

    public String getPreviewPath() {
        if (selectedImagePaths.size() > 0) {
            return selectedImagePaths.get(0);
        } else {
            // Falls back to the link URL only when no file is selected.
            return StringUtils.isNotBlank(linkUrl) ? linkUrl : "";
        }
    }

    public SubmitContentModel toModel() {
        // Uses the path-only constructor, so imageModels is not carried over and the model gets
        // its own empty list.
        return new SubmitContentModel(channelIds, contentType, title, description, selectedImagePaths, enableComments, enableTranslation, enableSharing, publicationState);
    }

    public SubmitContentModel toModelWithImages() {
        // Passes imageModels too; like toModel, it shares this state's lists rather than copying
        // them.
        return new SubmitContentModel(channelIds, contentType, title, description, selectedImagePaths, enableComments, enableTranslation, enableSharing, publicationState, imageModels);
    }

    public boolean hasContent() {
        // && binds tighter than ||, so a non-empty channel list alone is enough, while a title or
        // description of only whitespace does not count.
        return (channelNames != null && channelNames.size() != 0 ||
                StringUtils.isNotBlank(description) ||
                StringUtils.isNotBlank(title) ||
                linkUri != null ||
                !selectedImagePaths.isEmpty()
        );
    }

    public boolean isValid() {
        switch (contentType) {
            case IMAGE:
            case MULTIIMAGE:
            case VIDEO:
                // With hero media the post needs a non-blank linkUrl, and without it at least one
                // selected path; e.g. a video with hasHeroMedia false and no paths is invalid.
                return hasHeroMedia ? StringUtils.isNotBlank(linkUrl) : !selectedImagePaths.isEmpty();
            case LINK:
                return linkUri != null;
            case ARTICLE:
                // Articles need both fields, notes only the description.
                return StringUtils.isNotBlank(description) && StringUtils.isNotBlank(title);
            case NOTE:
                return StringUtils.isNotBlank(description);
            default:
                // UNKNOWN, and any type not listed, is valid with any one piece of content.
                return StringUtils.isNotBlank(description) ||
                        StringUtils.isNotBlank(title) ||
                        linkUri != null ||
                        !selectedImagePaths.isEmpty();
        }
    }

    public boolean isArticle() {
        return getContentType() == ContentType.ARTICLE;
    }


    public boolean isNotArticle() {
        return getContentType() != ContentType.ARTICLE;
    }

    public boolean hasMedia() {
        // Only images and videos are checked; MULTIIMAGE, LINK, ARTICLE and every other type
        // return true.
        switch (contentType) {
            case IMAGE:
                return selectedImagePaths.size() > 0;
            case VIDEO:
                return selectedImagePaths.size() > 0;
            case NOTE:
            default:
                return true;
        }
    }

    public boolean isEditable() {
        // Read-only state and notes are never editable.
        return !readOnly && contentType != ContentType.NOTE;
    }

    public boolean isNotMedia() {
        // Only the two image types count as media here, so a video returns true.
        return !(getContentType() == ContentType.IMAGE) && !(getContentType() == ContentType.MULTIIMAGE);
    }

    /**
     * Each channel adds one entry to each list, and duplicates are not filtered; sorting after the
     * loop keeps names alphabetical but breaks their pairing by position, e.g. adding B then A
     * gives names [A, B] but ids [idB, idA].
     */
    public void addChannels(List<ContentChannel> channels) {
        for (ContentChannel c : channels) {
            this.channels.add(c);
            this.channelNames.add(c.getName());
            this.channelIds.add(c.getId());
        }
        Collections.sort(channelNames);
    }

    public void setContentType(ContentType contentType) {
        // Always goes through updatePlaceholder, so placeholderResId matches the new type.
        this.contentType = contentType;
        updatePlaceholder();
    }

    public final void updatePlaceholder() {
        // A null type leaves the previous placeholder in place.
        if (contentType != null)
            switch (contentType) {
                case IMAGE:
                case ARTICLE:
                    // IMAGE and ARTICLE share the photo placeholder.
                    placeholderResId = R.drawable.submit_photo_placeholder;
                    break;
                case LINK:
                    placeholderResId = R.drawable.submit_link_placeholder;
                    break;
                case VIDEO:
                    placeholderResId = R.drawable.submit_video_placeholder;
                    break;
                default:
                    // MULTIIMAGE, NOTE, UNKNOWN and any other unlisted type get -1.
                    placeholderResId = -1;
                    break;
            }
    }

    public boolean hasChannelNames() {
        return channelNames != null && channelNames.size() != 0;
    }

    /*
     * The submission handlers read the state under these names.
     */

    public ArrayList<String> getMSelectedContentPaths() {
        return selectedImagePaths;
    }

    public ContentType getType() {
        return contentType;
    }

    /** The description text (an article's is HTML). */
    public String getMDescriptionText() {
        return description;
    }

    /**
     * getMDescriptionText, getArticleBody and their setters all use the description field, so
     * setting an article body replaces the description text.
     */
    public void setMDescriptionText(String descriptionText) {
        description = descriptionText;
    }

    /** An article's HTML body is its description. */
    public String getArticleBody() {
        return description;
    }

    public void setArticleBody(String articleBody) {
        description = articleBody;
    }

    /**
     * getMediaPaths and getMSelectedContentPaths both return the live path list, not a copy.
     */
    public ArrayList<String> getMediaPaths() {
        return selectedImagePaths;
    }

    public ContentType getMContentType() {
        return contentType;
    }

    public void setMContentType(ContentType contentType) {
        // Routes through setContentType so the placeholder updates too.
        setContentType(contentType);
    }

    /**
     * The link being shared; a link the URI syntax rejects is dropped.
     */
    public Uri getMAddLinkUrl() {
        // Converts back through the string form; a null link stays null.
        return linkUri == null ? null : Uri.parse(linkUri.toString());
    }

    public void setMAddLinkUrl(Uri uri) {
        try {
            // A string the java.net.URI parser rejects, e.g. one containing a space, is dropped to
            // null instead of throwing.
            linkUri = uri == null ? null : URI.create(uri.toString());
        } catch (IllegalArgumentException e) {
            linkUri = null;
        }
    }

    /**
     * True while an existing post is edited.
     */
    public boolean isFromFeed() {
        // Any non-blank contentId counts as editing, while a contentId of only whitespace does
        // not.
        return StringUtils.isNotBlank(contentId);
    }

    public void reset() {
        resetState();
    }

    public SubmitContentModel buildContentModel() {
        return toModel();
    }

    public SubmitContentModel getSubmissionModelWithStickers() {
        // Includes imageModels, which buildContentModel leaves out.
        return toModelWithImages();
    }

    /**
     * An existing post is being edited.
     */
    public boolean getEditMode() {
        return isFromFeed();
    }

    /** The line under the media (e.g. "Video from 3 Mar") is the caption. */
    public String getSubtitle() {
        // getSubtitle, getImageLabel and their setters share caption, and getAttachmentSummary
        // returns caption instead of the file summary whenever it is non-empty.
        return caption;
    }

    public void setSubtitle(String subtitle) {
        caption = subtitle;
    }

    public String getImageLabel() {
        return caption;
    }

    public void setImageLabel(String imageLabel) {
        caption = imageLabel;
    }

    /** A post without a hero image. */
    public boolean getNoBackgroundImage() {
        // Inverse of hasHeroMedia; setting it false makes isValid require linkUrl for image and
        // video types.
        return !hasHeroMedia;
    }

    public void setNoBackgroundImage(boolean noBackgroundImage) {
        hasHeroMedia = !noBackgroundImage;
    }

    /** The hints of the title and description fields are kept in linkThumbnail and photoUri. */
    public String getTitleHint() {
        return linkThumbnail;
    }

    public void setTitleHint(String titleHint) {
        // Writing a title hint overwrites linkThumbnail, and the constructor toModel uses nulls
        // linkThumbnail and photoUri, so neither hint reaches the model.
        linkThumbnail = titleHint;
    }

    public String getDescriptionHint() {
        return photoUri;
    }

    public void setDescriptionHint(String descriptionHint) {
        // Likewise replaces photoUri.
        photoUri = descriptionHint;
    }
}
