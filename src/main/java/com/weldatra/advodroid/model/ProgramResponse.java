package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Programs found by id, domain, slug or platform; callers use the first one.
 */
public class ProgramResponse {

    @SerializedName(value = "programs", alternate = {"data"})
    private List<Program> programs;

    public List<Program> getPrograms() {
        return programs;
    }

    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }
}
