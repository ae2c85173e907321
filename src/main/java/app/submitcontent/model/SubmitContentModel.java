/*
 * Serializable snapshot of one submission. Four constructors cover a new link or photo post, an
 * edit of an existing post identified by contentId, a multi-image post given by file paths, and
 * the same with picked library items; each one sets to null the fields it does not take.
 * getPublishAction turns the publication state into an action word. Lists are stored by reference,
 * so changes made through the lists passed in stay visible here.
 */
package app.submitcontent.model;

import app.submit.di.ContentType;

import core.mobile.app.library.LibraryItem;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * As stated in the name, this class only contains the information needed to create a user submitted feed entry.
 */

public class SubmitContentModel implements Serializable {
    /**
     * Serializing needs the list objects passed in, and every LibraryItem in mImageModels, to be
     * serializable, or writing throws NotSerializableException.
     */
    public final List<String> channelIds;
    public final ContentType contentType;
    public final String title;
    public final String description;
    public final String linkUrl;
    public final String linkThumbnail;
    public final String photoUri;
    public final String color;
    /**
     * Null for a new post; only the second constructor sets it, which marks an edit of existing
     * content.
     */
    public final String contentId;
    public final String publicationState;
    /**
     * The three flags stay mutable while the content fields are final, so a caller can change them
     * after construction.
     */
    public boolean enableTranslation;
    public boolean enableComments;
    public boolean enableSharing;
    /**
     * Starts as an empty list; only the multi-image constructors replace it, with the exact list
     * passed in, which may be null.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();

    // For Multi Photo Selection
    public ArrayList<LibraryItem> mImageModels = new ArrayList<>();

    /**
     * For link and single-photo posts: the link and photo fields are taken as given, contentId is
     * null and selectedImagePaths stays empty.
     */
    public SubmitContentModel(List<String> channelIds, ContentType contentType, String title, String description,
                              String linkUrl, String linkThumbnail, String photoUri, String color, boolean enableComments, boolean enableTranslation, boolean enableSharing, String publicationState) {
        this.channelIds = channelIds;
        this.contentType = contentType;
        this.title = title;
        this.description = description;
        this.linkUrl = linkUrl;
        this.linkThumbnail = linkThumbnail;
        this.photoUri = photoUri;
        this.color = color;
        this.contentId = null;
        this.enableComments = enableComments;
        this.enableTranslation = enableTranslation;
        this.enableSharing = enableSharing;
        this.publicationState = publicationState;
    }

    /**
     * For editing existing content: contentId is stored while the link, thumbnail and photo fields
     * are null, so an edit carries no new media through this model.
     */
    public SubmitContentModel(List<String> channelIds, ContentType contentType, String title, String description,
                              String color, String contentId, boolean enableComments, boolean enableTranslation, boolean enableSharing, String publicationState) {
        this.contentType = contentType;
        this.title = title;
        this.description = description;

        this.color = color;
        this.contentId = contentId;
        this.channelIds = channelIds;

        this.linkUrl = null;
        this.linkThumbnail = null;
        this.photoUri = null;

        this.enableComments = enableComments;
        this.enableTranslation = enableTranslation;
        this.enableSharing = enableSharing;
        this.publicationState = publicationState;

    }

    /**
     * Sets the images and content type of a multi image content.
     */

    public SubmitContentModel(List<String> channelIds, ContentType multiContentType, String title, String description, ArrayList<String> imagePaths, boolean enableComments, boolean enableTranslation, boolean enableSharing, String publicationState) {
        // SubmitContentState.toModel builds through this constructor and hands over its own path
        // list, so clearing that list there, as resetState does, also empties this model's paths.
        this.title = title;
        this.contentType = multiContentType;
        this.description = description;

        this.color = null;
        this.contentId = null;
        this.channelIds = channelIds;

        this.linkUrl = null;
        this.linkThumbnail = null;
        this.photoUri = null;

        this.selectedImagePaths = imagePaths;

        this.enableComments = enableComments;
        this.enableTranslation = enableTranslation;
        this.enableSharing = enableSharing;
        this.publicationState = publicationState;


    }

    /**
     * Same as the path-only constructor but also keeps the picked library items;
     * SubmitContentState.toModelWithImages uses this one.
     */
    public SubmitContentModel(List<String> channelIds, ContentType contentType, String title, String description, ArrayList<String> imagePaths, boolean enableComments, boolean enableTranslation, boolean enableSharing, String publicationState, ArrayList<LibraryItem> libraryMediaSelectionList) {

        this.title = title;
        this.contentType = contentType;
        this.description = description;

        this.color = null;
        this.contentId = null;
        this.channelIds = channelIds;

        this.linkUrl = null;
        this.linkThumbnail = null;
        this.photoUri = null;

        this.selectedImagePaths = imagePaths;

        this.enableComments = enableComments;
        this.enableTranslation = enableTranslation;
        this.enableSharing = enableSharing;
        this.publicationState = publicationState;
        // Replaces the default empty list, so a null argument leaves mImageModels null.
        this.mImageModels = libraryMediaSelectionList;


    }

    /**
     * The comparisons are null-safe and case-sensitive; e.g. "draft" gives "draft" and "published"
     * gives "publish", while null, "", "Published" or any other state falls through to "".
     */
    public String getPublishAction() {
        if (StringUtils.equals(publicationState, "archived"))
            return "archive";
        else if (StringUtils.equals(publicationState, "draft"))
            return "draft";
        else if (StringUtils.equals(publicationState, "published"))
            return "publish";

        return "";
    }

    /**
     * The selected file paths, under the name the upload jobs read them by.
     */
    public ArrayList<String> getMSelectedContentPaths() {
        // Returns the stored list itself, so a caller that modifies it changes this model.
        return selectedImagePaths;
    }

    public boolean isEnableComments() {
        return enableComments;
    }

    public boolean isEnableSharing() {
        return enableSharing;
    }

    public boolean isEnableTranslation() {
        return enableTranslation;
    }

    @Override
    public String toString() {
        // Covers every field, lists included, so logging it prints titles, descriptions and file
        // paths in full.
        return "SubmitContentModel{" +
                "channelIds=" + channelIds +
                ", contentType=" + contentType +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", linkThumbnail='" + linkThumbnail + '\'' +
                ", photoUri='" + photoUri + '\'' +
                ", color='" + color + '\'' +
                ", contentId='" + contentId + '\'' +
                ", enableComments=" + enableComments +
                ", enableTranslation=" + enableTranslation +
                ", enableSharing=" + enableSharing +
                ", publicationState='" + publicationState + '\'' +
                ", mSelectedImagePaths=" + selectedImagePaths +
                ", mImageModels=" + mImageModels +
                '}';
    }
}
