/*
 * A serializable avatar description made of an image url, a colour, initials and an optional
 * action, read and written by Gson under the shown JSON keys. Three constructors allow building it
 * from a url alone, from url, colour and initials, or empty for Gson.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;

import java.io.Serializable;

public class AvatarInfo implements Serializable {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("color")
    private String color;
    @SerializedName("initials")
    private String initials;
    @Expose
    @SerializedName("action")
    private Action action;

    public Action getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getInitials() {
        return initials;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AvatarInfo(String url) {
        this.url = url;
    }

    public AvatarInfo(String url, String color, String initials) {
        this.url = url;
        this.color = color;
        this.initials = initials;
    }

    public AvatarInfo() {
    }
}
