/*
 * A data-binding observable, parcelable feed filter. It holds a label, a pagination marker, a
 * parameter map, reset-count endpoint details and an unviewed count. The feed code reads its
 * filter type from params and asks whether it supports id-based pagination. Equality and hashing
 * both use only label, pagination and params, so two filters that differ only in count or reset
 * fields are equal.
 */
package com.weldatra.advodroid.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import app.web.util.ActionStrings;

import java.util.HashMap;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class FeedFilter extends BaseObservable implements Parcelable {
    public final String label;

    public final String pagination;

    public final HashMap<String, String> params;

    @SerializedName("reset_count_endpoint")
    public final String resetCountEndpoint;

    @SerializedName("reset_count_method")
    public final String resetCountMethod;
    @SerializedName("unviewed_count")
    public int unviewedCount;

    public static final Creator<FeedFilter> CREATOR = new Creator<FeedFilter>() {
        @Override
        public FeedFilter createFromParcel(Parcel in) {
            return new FeedFilter(in);
        }

        @Override
        public FeedFilter[] newArray(int size) {
            return new FeedFilter[size];
        }
    };

    public FeedFilter(String label, String pagination, int unviewedCount, String resetCountEndpoint, String resetCountMethod, HashMap<String, String> params) {
        this.label = label;
        this.pagination = pagination;
        this.params = params;
        this.unviewedCount = unviewedCount;
        this.resetCountEndpoint = resetCountEndpoint;
        this.resetCountMethod = resetCountMethod;
    }

    public String getLabel() {
        if (StringUtils.isNoneBlank(label)) {
            // A non-blank label is passed through ActionStrings.decode along with this class's
            // simple name. A null or blank label returns null.
            return ActionStrings.decode(label, this.getClass().getSimpleName());
        }

        return null;
    }

    public String getType() {

        // Returns the filter_type entry from params. If params is null or has no such key, it
        // returns null.
        if (params != null && params.containsKey(KEY_FILTER_TYPE)) {
            return params.get(KEY_FILTER_TYPE);
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FeedFilter)) {
            return false;
        }

        FeedFilter that = (FeedFilter) o;

        return StringUtils.equals(label, that.label) &&
                StringUtils.equals(pagination, that.pagination) &&
                Objects.equals(params, that.params);
    }

    public String getUnviewedCountString() {

        // A count of 100 or more shows as "99+", while 99 shows as "99".
        return unviewedCount > MAX_COUNT_TO_DISPLAY ? "99+" : String.valueOf(unviewedCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, pagination, params);
    }

    public boolean isPaginationSupported() {

        // True only when pagination equals "older_than_id"; a null value gives false.
        return StringUtils.equals(PARAM_PAGINATION, pagination);
    }

    public void resetCounter() {

        unviewedCount = 0;
        // data binding property id
        notifyPropertyChanged(187);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match, field for field, the order the Parcel constructor
        // reads.
        dest.writeString(label);
        dest.writeString(pagination);
        dest.writeSerializable(params);
        dest.writeString(resetCountEndpoint);
        dest.writeString(resetCountMethod);
    }

    public FeedFilter(Parcel in) {
        label = in.readString();
        pagination = in.readString();
        // The unchecked cast relies on writeToParcel having written params with writeSerializable
        // as a HashMap.
        params = (HashMap<String, String>) in.readSerializable();
        resetCountEndpoint = in.readString();
        resetCountMethod = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    private static final String PARAM_PAGINATION = "older_than_id";
    private static final String KEY_FILTER_TYPE = "filter_type";
    private static final int MAX_COUNT_TO_DISPLAY = 99;
}
