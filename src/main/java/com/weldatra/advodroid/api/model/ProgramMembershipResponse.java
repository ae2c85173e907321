/*
 * Parsed list of program memberships, read from "program_memberships" or "data", with a shortcut
 * to its first entry.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.List;

/**
 * Memberships of the program asked for; the first one is the user's current membership.
 */
public class ProgramMembershipResponse {

    @SerializedName(value = "program_memberships", alternate = {"data"})
    private List<ProgramMembership> programMemberships;

    public List<ProgramMembership> getProgramMemberships() {
        return programMemberships;
    }

    /**
     * The first membership, or null when there is none.
     */
    public ProgramMembership getCurrentProgramMemberShip() {
        // Covers both a missing key (null) and an empty list, so callers get null rather than an
        // exception from get(0).
        if (programMemberships == null || programMemberships.isEmpty()) {
            return null;
        }
        return programMemberships.get(0);
    }
}
