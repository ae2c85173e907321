/*
 * Gson maps the "page" key into a Page object; a response without that key leaves the field null,
 * and the setter replaces it.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * The "meta" block of list responses.
 */
public class Meta {

    @SerializedName("page")
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
