/*
 * Holds two lists of stats cards parsed side by side, one under "user" and one under "program".
 * Nothing here picks between them, so the caller decides which to show.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;

import java.util.List;

/**
 * Submission statistics of the user, or of the whole program when the user has none.
 */
public class SubmissionStatsResponse {

    @SerializedName("user")
    private List<SubmissionStatsCardDataModel> user;

    @SerializedName("program")
    private List<SubmissionStatsCardDataModel> program;

    public List<SubmissionStatsCardDataModel> getUser() {
        return user;
    }

    public List<SubmissionStatsCardDataModel> getProgram() {
        return program;
    }
}
