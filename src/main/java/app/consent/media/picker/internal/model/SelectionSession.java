/*
 * Keeps the picked media as an insertion-ordered set plus a bit mask of the kinds picked (image
 * bit 1, video bit 2, both 3). It also answers whether the grid may add another item under the
 * configured maximum and the image-or-video rule. Screens save it with toBundle and rebuild it by
 * passing that bundle to onCreate, which replaces the set, so onCreate must run before any use
 * when state is restored. A pending capture uri is held next to the items. Readers get copies as
 * item lists, file paths or library items.
 */
package app.consent.media.picker.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.weldatra.advodroid.mediaPicker.internal.entity.Item;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.consent.media.picker.internal.config.AppConfig;
import app.media.uri.util.UriPathResolver;
import core.mobile.app.library.LibraryItem;

/**
 * The items picked in one picking session, in the order they were picked. It travels between the
 * picker's screens as a bundle (toBundle / onCreate). Several names of the same operation are kept
 * because the screens that drive the picker call them so.
 */
public class SelectionSession {

    /**
     * Bundle keys; onCreate reads back exactly what toBundle writes under them, so both sides must
     * use the same names.
     */
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final String STATE_IMAGE_EFFECTS = "state_image_effects";

    /** Nothing picked yet. */
    public static final int COLLECTION_UNDEFINED = 0;
    public static final int COLLECTION_IMAGE = 1;
    public static final int COLLECTION_VIDEO = 2;
    /**
     * Equals 3 with both bits set; add and refreshCollectionType build it by OR-ing single bits.
     */
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    private final Context context;
    /**
     * Insertion order is the pick order that checkedNumOf counts from; adding an equal item a
     * second time is ignored.
     */
    private Set<Item> items = new LinkedHashSet<>();
    /**
     * Bit mask of the kinds present in the set, kept in step by add, remove and overwrite.
     */
    private int collectionType = COLLECTION_UNDEFINED;
    private boolean imageEffectsEnabled;
    private Uri pendingUri;

    public SelectionSession(Context context) {
        this.context = context;
    }

    /**
     * Restores the session from a bundle made by toBundle; a null bundle starts empty.
     */
    public void onCreate(Bundle bundle) {
        // Reset first so a null or partial bundle never leaves items from an earlier session.
        items = new LinkedHashSet<>();
        collectionType = COLLECTION_UNDEFINED;
        if (bundle == null) {
            return;
        }
        List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) {
            items.addAll(saved);
        }
        // Missing keys fall back to an undefined type and effects turned off.
        collectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        imageEffectsEnabled = bundle.getBoolean(STATE_IMAGE_EFFECTS, false);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The set is copied into an ArrayList because the bundle stores lists; the order is kept,
        // so a restore gives the same numbering.
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        bundle.putInt(STATE_COLLECTION_TYPE, collectionType);
        bundle.putBoolean(STATE_IMAGE_EFFECTS, imageEffectsEnabled);
        return bundle;
    }

    public Bundle getBundle() {
        return toBundle();
    }

    public Bundle getSelectionBundle() {
        return toBundle();
    }

    public Bundle createBundle() {
        return toBundle();
    }

    public boolean add(Item item) {
        if (item == null) {
            return false;
        }
        boolean added = items.add(item);
        if (added) {
            // Only a newly added item sets its bit; a duplicate leaves the mask as it was.
            collectionType |= item.isVideo() ? COLLECTION_VIDEO : COLLECTION_IMAGE;
        }
        return added;
    }

    public void addSingleItem(Item item) {
        add(item);
    }

    public boolean remove(Item item) {
        boolean removed = items.remove(item);
        if (removed) {
            // Rebuilt from the remaining items rather than clearing one bit, because another item
            // may share the removed item's kind: removing the only video from one video and two
            // images gives 1.
            refreshCollectionType();
        }
        return removed;
    }

    /**
     * Replaces the selection with the given items.
     */
    public void overwrite(List<Item> newItems, int collectionType) {
        items = new LinkedHashSet<>();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // The caller's type is taken as given for a non-empty list; an empty or null list always
        // means undefined.
        this.collectionType = items.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
    }

    public void setImages(ArrayList<Item> newItems, int collectionType) {
        overwrite(newItems, collectionType);
    }

    public void updateSelection(ArrayList<Item> newItems, int collectionType) {
        overwrite(newItems, collectionType);
    }

    /**
     * A null path clears the selection; a path is kept as the pending capture.
     */
    public void addImagePath(String path) {
        if (path == null) {
            // Clears the items and the type as well as the pending capture.
            overwrite(null, COLLECTION_UNDEFINED);
            pendingUri = null;
        } else {
            // Wraps the path as a file uri; the picked items stay as they are.
            pendingUri = Uri.fromFile(new java.io.File(path));
        }
    }

    public void setPendingUri(Uri uri) {
        pendingUri = uri;
    }

    public Uri getPendingUri() {
        return pendingUri;
    }

    public List<Item> asList() {
        // A copy, so callers cannot change the set behind the session.
        return new ArrayList<>(items);
    }

    public List<Item> getSelectedItems() {
        return asList();
    }

    /**
     * File paths of the picked items, in order; an item whose path cannot be found gives its uri.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (Item item : items) {
            String path = UriPathResolver.getPath(context, item.getUri());
            // Falls back to the uri's string when the resolver returns null, so the list always
            // has one entry per item, in pick order.
            paths.add(path != null ? path : item.getUriString());
        }
        return paths;
    }

    public List<String> getImagePaths() {
        return getSelectedPaths();
    }

    /**
     * The picked items as library items of a post, not uploaded yet.
     */
    public List<LibraryItem> getImageModels() {
        List<LibraryItem> models = new ArrayList<>();
        for (Item item : items) {
            models.add(new LibraryItem(item, null, null));
        }
        return models;
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isSelectionEmpty() {
        return isEmpty();
    }

    public boolean hasImagesToEdit() {
        return isEmpty();
    }

    public int count() {
        return items.size();
    }

    public int getTotalMediaCount() {
        return count();
    }

    /**
     * 1-based place of the item in the selection, 0 when it is not picked.
     */
    public int checkedNumOf(Item item) {
        // Counts from 1 in pick order: with A, B and C picked, B gives 2 and an unpicked item
        // gives 0.
        int index = 1;
        for (Item picked : items) {
            if (picked.equals(item)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public int maxSelectableCount() {
        // A configured value of 0 or less still allows one item.
        return Math.max(1, AppConfig.getInstance().maxSelectable);
    }

    public boolean maxSelectableReached() {
        // Compares the size with the limit; with a limit of 9, the ninth pick makes this true and
        // isAcceptable turns down a tenth.
        return items.size() >= maxSelectableCount();
    }

    /**
     * Whether the item may join the selection: room left, and not mixing images and videos when
     * the configuration forbids it.
     */
    public boolean isAcceptable(Item item) {
        if (maxSelectableReached()) {
            return false;
        }
        // The type rule applies only in exclusive mode and once something is picked; an empty
        // selection accepts either kind.
        if (AppConfig.getInstance().mediaTypeExclusive && collectionType != COLLECTION_UNDEFINED) {
            int type = item.isVideo() ? COLLECTION_VIDEO : COLLECTION_IMAGE;
            // Accepts only the kind already picked: with images picked (1), a video (2) gives 1 &
            // 2 = 0 and is refused, and a mixed selection (3) refuses everything.
            return (collectionType & type) != 0 && collectionType != COLLECTION_MIXED;
        }
        return true;
    }

    public void setEnableImageEffects(boolean enabled) {
        imageEffectsEnabled = enabled;
    }

    public void setImageEffectsEnabled(boolean enabled) {
        imageEffectsEnabled = enabled;
    }

    public boolean isImageEffectsEnabled() {
        return imageEffectsEnabled;
    }

    private void refreshCollectionType() {
        // An empty set leaves the type undefined.
        collectionType = COLLECTION_UNDEFINED;
        for (Item item : items) {
            collectionType |= item.isVideo() ? COLLECTION_VIDEO : COLLECTION_IMAGE;
        }
    }
}
