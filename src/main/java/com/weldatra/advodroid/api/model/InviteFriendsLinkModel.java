/*
 * Public field holding the invite link, read by Gson from either "invite_link" or "url".
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The link the user shares to invite friends to the program.
 */
public class InviteFriendsLinkModel {

    @SerializedName(value = "invite_link", alternate = {"url"})
    public String mInviteLink;
}
