/*
 * Parses one page of reactions plus a total count. The list and the count come from separate keys,
 * so the total is not derived from the page. Each Reaction holds the reacting user's id, avatar
 * and several name forms, all read-only after parsing.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The people who reacted to (liked) a post, one page at a time, with the total count.
 */
public class ReactionsResponse {

    /**
     * Read from "reactions" or "data"; null when both are missing.
     */
    @SerializedName(value = "reactions", alternate = {"data"})
    private List<Reaction> reactions;

    /**
     * Null when the body lacks "reaction_info", so getTotal can only be called after checking for
     * a non-null ReactionInfo.
     */
    @SerializedName("reaction_info")
    private ReactionInfo reactionInfo;

    public List<Reaction> getReactions() {
        return reactions;
    }

    public ReactionInfo getReactionInfo() {
        return reactionInfo;
    }

    public static class ReactionInfo {

        /**
         * A primitive, so a missing "total" reads as 0.
         */
        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }
    }

    /**
     * One reaction and who made it.
     */
    public static class Reaction {

        @SerializedName("id")
        private String id;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("details")
        private String details;

        @SerializedName("user_avatar")
        private AvatarInfo userAvatarInfo;

        /**
         * The four name fields arrive separately and none is derived from the others here, so a
         * reader picks which one to show.
         */
        @SerializedName("preferred_name")
        private String preferredName;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("display_name")
        private String displayName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDetails() {
            return details;
        }

        public AvatarInfo getUserAvatarInfo() {
            return userAvatarInfo;
        }

        public String getPreferredName() {
            return preferredName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
