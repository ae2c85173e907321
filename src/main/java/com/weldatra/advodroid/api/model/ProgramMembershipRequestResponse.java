/*
 * Serves both directions of a membership update: callers add memberships to the list before
 * sending, and the parsed reply is read back through the same list.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a membership update (the memberships to change) and the server's answer (the
 * memberships as they now are).
 */
public class ProgramMembershipRequestResponse {

    /**
     * Initialized empty so callers can add to it before sending; a reply without this key keeps
     * the empty list.
     */
    @SerializedName("program_memberships")
    private List<ProgramMembership> programMemberships = new ArrayList<>();

    /**
     * The list itself, so callers add the memberships to send.
     */
    public List<ProgramMembership> getProgramMemberships() {
        return programMemberships;
    }

    /**
     * Status of the first membership returned; null when there is none.
     */
    public String getProgramMembershipStatus() {
        if (programMemberships == null || programMemberships.isEmpty()) {
            return null;
        }
        return programMemberships.get(0).getstatus();
    }
}
