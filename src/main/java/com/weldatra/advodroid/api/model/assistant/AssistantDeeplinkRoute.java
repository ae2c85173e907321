/*
 * Is both the Gson model of one deep link route and a Room row. Route, endpoint and type come from
 * JSON, while programId and primaryKey have no @SerializedName and are set in code.
 */
package com.weldatra.advodroid.api.model.assistant;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A deep link route the assistant answers: the route, its type and the endpoint to call. Stored
 * per program in the Room `assistant_deeplinks_redux` table, keyed by type and program.
 */
@Entity(tableName = "assistant_deeplinks_redux")
public class AssistantDeeplinkRoute {

    @NonNull
    @ColumnInfo(name = "route")
    @SerializedName("route")
    public String route = "";

    @ColumnInfo(name = "endpoint")
    @SerializedName("endpoint")
    public String endpoint;

    @ColumnInfo(name = "type")
    @SerializedName("type")
    public String type;

    @ColumnInfo(name = "programId")
    public String programId;

    /**
     * Room key column "_id"; it defaults to "", so keys that are never set collide.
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
