/*
 * Is both the Gson model of a bootstrap action and a Room row. Action, endpoint and method come
 * from named JSON keys. programId and primaryKey have no @SerializedName, so Gson maps them only
 * by field name, and otherwise they are set in code.
 */
package com.weldatra.advodroid.api.model.assistant;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A named assistant action from the bootstrap ("search", "assets_sync", ...) and the request it
 * makes. Stored per program in the Room `assistant_actions_redux` table, keyed by action and
 * program.
 */
@Entity(tableName = "assistant_actions_redux")
public class AssistantActions {

    @NonNull
    @ColumnInfo(name = "assistant_action")
    @SerializedName("action")
    public String action = "";

    @ColumnInfo(name = "endpoint")
    @SerializedName("endpoint")
    public String endpoint;

    @ColumnInfo(name = "method")
    @SerializedName("method")
    public String method;

    @ColumnInfo(name = "programId")
    public String programId;

    /**
     * Defaults to "", so rows stored without setting it share the same key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    private String primaryKey = "";

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
