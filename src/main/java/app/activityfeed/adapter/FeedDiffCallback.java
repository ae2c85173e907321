/*
 * DiffUtil item callback for feed card models: two cards are the same item when their question ids
 * match, and they have the same contents when a fixed set of Feed and attribute fields match. When
 * contents differ, getChangePayload returns a list of marker objects that ItemListAdapter and
 * FeedAdapter unwrap to decide which binding variables to set again. Every comparison reads
 * getFeed() and getFeed().getAttributes() on both cards, so both must be non-null when these
 * methods run.
 */
package app.activityfeed.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.feed.cards.question.BaseCardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class FeedDiffCallback extends DiffUtil.ItemCallback<BaseCardModel> {

    public static final Object PAYLOAD_STATUS = new Object();
    public static final Object PAYLOAD_CONTENT = new Object();

    @Override
    public boolean areItemsTheSame(@NonNull BaseCardModel oldItem, @NonNull BaseCardModel newItem) {
        // Objects.equals treats two null question ids as equal, so two cards without ids are
        // matched as the same item.
        return Objects.equals(oldItem.getQuestionId(), newItem.getQuestionId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull BaseCardModel oldItem, @NonNull BaseCardModel newItem) {

        // Fields compared here but absent from getChangePayload, such as likes, isLiked, bookmark
        // and follower count, still make the cards differ; their change payload then holds only
        // PAYLOAD_CONTENT.
        return Objects.equals(oldItem.getFeed().getAttributes().isCacheChanged(), newItem.getFeed().getAttributes().isCacheChanged())
                && stringsEqual(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsBookmarked(), newItem.getFeed().getAttributes().getIsBookmarked())
                && Objects.equals(oldItem.getFeed().getAttributes().getFollowerCount(), newItem.getFeed().getAttributes().getFollowerCount())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsLiked(), newItem.getFeed().getAttributes().getIsLiked())
                && Objects.equals(oldItem.getFeed().getAttributes().getLikes(), newItem.getFeed().getAttributes().getLikes())
                && Objects.equals(oldItem.getFeed().getAttributes().getCommentCount(), newItem.getFeed().getAttributes().getCommentCount())
                && Objects.equals(oldItem.getFeed().isSharedToSocialNetworks(), newItem.getFeed().isSharedToSocialNetworks())
                && stringsEqual(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle())
                && stringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                && stringsEqual(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor())
                && Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings())
                && stringsEqual(oldItem.getFeed().getAttributes().getPublicationState(), newItem.getFeed().getAttributes().getPublicationState())
                && Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed())
                && Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated())
                && Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton())
                ;
    }

    // null and empty strings count as equal
    public final boolean stringsEqual(String str1, String str2) {
        // isBlank also counts whitespace-only strings, so "  " equals null and "", while "a" and
        // "a " differ.
        return Objects.equals(str1, str2) || (StringUtils.isBlank(str1) && StringUtils.isBlank(str2));
    }

    /**
     * DiffUtil calls this only for pairs where areItemsTheSame is true and areContentsTheSame is
     * false; the returned list always holds PAYLOAD_STATUS or PAYLOAD_CONTENT, so it is never
     * empty.
     */
    @Override
    public Object getChangePayload(@NonNull BaseCardModel oldItem, @NonNull BaseCardModel newItem) {
        // The list is passed as a single payload object, which is why the adapters look for a List
        // as the first payload element.
        List<Object> payloads = new ArrayList<>();

        boolean contentHasChanged = !stringsEqual(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt())
                || !stringsEqual(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle())
                || !stringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                || !stringsEqual(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor())
                || !Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed())
                || !Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton());

        // changed content fields give PAYLOAD_STATUS, unchanged ones PAYLOAD_CONTENT
        if (contentHasChanged) {
            payloads.add(PAYLOAD_STATUS);
        } else {
            payloads.add(PAYLOAD_CONTENT);
        }

        // these changes always add PAYLOAD_CONTENT
        if (!Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings())
                || !stringsEqual(oldItem.getFeed().getAttributes().getPublicationState(), newItem.getFeed().getAttributes().getPublicationState())
                || !Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated())
                || !stringsEqual(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription())
                || !Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton())) {
            // Keeps PAYLOAD_CONTENT from appearing twice; a description change, for example, sets
            // contentHasChanged and also matches this check, giving [PAYLOAD_STATUS,
            // PAYLOAD_CONTENT].
            if (!payloads.contains(PAYLOAD_CONTENT)) {
                payloads.add(PAYLOAD_CONTENT);
            }
        }

        return payloads;
    }

}
