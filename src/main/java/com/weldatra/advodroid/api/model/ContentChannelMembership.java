/*
 * Gson request body for following or unfollowing channels: a list of membership entries, sent
 * under the snake-case key the server expects.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a channel follow or unfollow: the membership entries to apply.
 */
public class ContentChannelMembership {

    /**
     * Starts as an empty, mutable list, so callers add entries through the getter instead of
     * setting a new list.
     */
    @SerializedName("content_channels_program_memberships")
    private List<ContentChannelProgramMembership> content_channels_program_memberships = new ArrayList<>();

    public List<ContentChannelProgramMembership> getContent_channels_program_memberships() {
        return content_channels_program_memberships;
    }
}
