/*
 * Room keeps one program per idSlug in this entity, and it is built through the constructor and
 * read back through the getters. The Program column can only be stored through a Room
 * TypeConverter, since it is not a plain column type. The logged and currentProgram flags are
 * written by whoever updates the row.
 */
package com.weldatra.advodroid.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the Room `programs` table: the program JSON keyed by id + slug, with the "logged into"
 * flag and the "current program" flag.
 */
@Entity(tableName = "programs")
public class ProgramData {

    /**
     * The constructor and setter take this key as given; nothing here derives it from id and slug,
     * so callers decide how the two make up the key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "idSlug")
    private String idSlug;

    @NonNull
    @ColumnInfo(name = "id")
    private String id;

    @NonNull
    @ColumnInfo(name = "slug")
    private String slug;

    @NonNull
    @ColumnInfo(name = "program")
    private Program program;

    /**
     * Primitive, so the column is non-null and a new row reads false unless set.
     */
    @ColumnInfo(name = "logged")
    private boolean logged;

    @ColumnInfo(name = "currentProgram")
    private boolean currentProgram;

    /**
     * Room uses this constructor because its parameter names match the fields.
     */
    public ProgramData(@NonNull String idSlug, @NonNull String id, @NonNull String slug, @NonNull Program program,
                       boolean logged, boolean currentProgram) {
        this.idSlug = idSlug;
        this.id = id;
        this.slug = slug;
        this.program = program;
        this.logged = logged;
        this.currentProgram = currentProgram;
    }

    @NonNull
    public String getIdSlug() {
        return idSlug;
    }

    public void setIdSlug(@NonNull String idSlug) {
        this.idSlug = idSlug;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getSlug() {
        return slug;
    }

    public void setSlug(@NonNull String slug) {
        this.slug = slug;
    }

    @NonNull
    public Program getProgram() {
        return program;
    }

    public void setProgram(@NonNull Program program) {
        this.program = program;
    }

    public boolean getLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public boolean getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(boolean currentProgram) {
        this.currentProgram = currentProgram;
    }
}
