/*
 * Holds four string lists parsed from the publishing configuration. Each getter returns its list
 * as Gson left it: null when the key is missing, otherwise the parsed list.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the user may publish: content settings, the channels they contribute to, and the content
 * types they may create and edit.
 */
public class PublishingConfiguration {

    @SerializedName("content_settings")
    private List<String> contentSettings;

    @SerializedName("contributor_channels")
    private List<String> contributorChannels;

    /**
     * Creating and editing are kept in separate lists, so a type can appear in one without the
     * other.
     */
    @SerializedName("create_content_config")
    private List<String> createContentConfig;

    @SerializedName("edit_content_config")
    private List<String> editContentConfig;

    public List<String> getContentSettings() {
        return contentSettings;
    }

    public List<String> getContributorChannels() {
        return contributorChannels;
    }

    public List<String> getCreateContentConfig() {
        return createContentConfig;
    }

    public List<String> getEditContentConfig() {
        return editContentConfig;
    }
}
