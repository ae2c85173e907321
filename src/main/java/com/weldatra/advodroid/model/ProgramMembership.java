package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.FeedFilter;

import java.util.List;

/**
 * The user's membership of a program: its id and status, the advocate (profile) id, the feed
 * filters offered, and the flags the user can change. Flags are objects so that an update body
 * built here carries only the flag that was set.
 */
public class ProgramMembership {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("program_id")
    private String programId;

    @Expose
    @SerializedName("advocate_id")
    private String advocateId;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("feed_filters")
    private List<FeedFilter> feedFilters;

    @Expose
    @SerializedName("private_profile_warning")
    private Boolean privateProfileWarning;

    @Expose
    @SerializedName("welcome_video_watched")
    private Boolean welcomeVideoWatched;

    public String getId() {
        return id;
    }

    public String getProgramId() {
        return programId;
    }

    public String getAdvocateId() {
        return advocateId;
    }

    public String getstatus() {
        return status;
    }

    public List<FeedFilter> getFeedFilters() {
        return feedFilters;
    }

    /**
     * False when the server sent no value.
     */
    public boolean getPrivateProfileWarning() {
        return privateProfileWarning != null && privateProfileWarning;
    }

    public void setPrivateProfileWarning(boolean privateProfileWarning) {
        this.privateProfileWarning = privateProfileWarning;
    }

    public void setWelcomeVideoWatched(boolean welcomeVideoWatched) {
        this.welcomeVideoWatched = welcomeVideoWatched;
    }
}
