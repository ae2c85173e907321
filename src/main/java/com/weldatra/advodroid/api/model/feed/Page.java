/*
 * Gson fills three ints from the number, total_pages and total_item_count keys, and any key absent
 * from the JSON leaves its field at zero.
 */
package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Paging state of a list response: the page returned, how many pages and items there are.
 */
public class Page {

    @SerializedName("number")
    private int number;

    /**
     * The Java name is totalpages, but the annotation binds it to total_pages, so the field can be
     * renamed as long as the annotation stays.
     */
    @SerializedName("total_pages")
    private int totalpages;

    @SerializedName("total_item_count")
    private int totalItemCount;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }
}
