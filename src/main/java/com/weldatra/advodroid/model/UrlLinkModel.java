package com.weldatra.advodroid.model;

/**
 * A link the user types in the url dialog: its title, its url, and whether an existing link is
 * being edited.
 */
public class UrlLinkModel {

    public final String title;

    public final String url;

    public final boolean editing;

    public UrlLinkModel(String title, String url, boolean editing) {
        this.title = title;
        this.url = url;
        this.editing = editing;
    }
}
