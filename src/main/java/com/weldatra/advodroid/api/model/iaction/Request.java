/*
 * Each of the three public string fields is marked with both @Expose and @SerializedName, so a
 * Gson set to require @Expose still reads and writes them. Because the class is Serializable, it
 * can be put into a Bundle or an Intent.
 */
package com.weldatra.advodroid.api.model.iaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server call an action makes: endpoint, HTTP verb and an optional body. Callers read the
 * fields directly.
 */
public class Request implements Serializable {

    @Expose
    @SerializedName("endpoint")
    public String endpoint;

    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("payload")
    public String payload;

    public Request() {
    }

    public Request(String endpoint, String method, String payload) {
        this.endpoint = endpoint;
        this.method = method;
        this.payload = payload;
    }
}
