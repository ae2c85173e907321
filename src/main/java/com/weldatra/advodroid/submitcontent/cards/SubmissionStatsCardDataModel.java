/*
 * Gson fills count and description from the JSON keys of the same names through the no-argument
 * constructor, so absent keys leave count 0 and description null. The two-argument constructor
 * builds one in code, and with no setters the values stay as filled.
 */
package com.weldatra.advodroid.submitcontent.cards;

import com.google.gson.annotations.SerializedName;

/**
 * One submission statistic: a count and what it counts (for example "posts" or "shares").
 */
public class SubmissionStatsCardDataModel extends androidx.databinding.BaseObservable {

    @SerializedName("count")
    private int count;

    @SerializedName("description")
    private String description;

    public SubmissionStatsCardDataModel() {
    }

    public SubmissionStatsCardDataModel(int count, String description) {
        this.count = count;
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }
}
