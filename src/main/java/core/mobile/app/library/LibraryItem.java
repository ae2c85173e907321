/*
 * Mutable holder for one picked library entry. The item and url can be replaced after creation,
 * while the identifier stays the one given to the constructor.
 */
package core.mobile.app.library;

import com.weldatra.advodroid.mediaPicker.internal.entity.Item;

/**
 * A picture picked from the media library for a post: the picked media item (replaced by its
 * rendered copy once stickers are drawn on it), the url it is uploaded under and the library's
 * identifier for it.
 */
public class LibraryItem {

    private Item item;

    private String url;

    private String identifier;

    public LibraryItem(Item item, String url, String identifier) {
        this.item = item;
        this.url = url;
        this.identifier = identifier;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Replacing the item leaves url and identifier untouched; a changed url has to be set
     * separately.
     */
    public void setItem(Item item) {
        this.item = item;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentifier() {
        return identifier;
    }
}
