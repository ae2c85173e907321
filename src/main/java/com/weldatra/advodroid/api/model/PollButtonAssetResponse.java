/*
 * Wraps the list of poll button assets Gson reads from "data"; the getter returns that same
 * ArrayList, or null when the key is absent.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The poll button images of the program, to download and cache by asset key.
 */
public class PollButtonAssetResponse {

    @SerializedName("data")
    private ArrayList<PollButtonAsset> data;

    public ArrayList<PollButtonAsset> getData() {
        return data;
    }
}
