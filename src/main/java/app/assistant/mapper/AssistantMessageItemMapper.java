/*
 * Converts assistant message API models into UI cards, one at most per message, in input order.
 * Messages with valid subject data go through a switch on the subject type, after the author name
 * and avatar URL have been resolved; the others are switched on the message name and only yield a
 * plain notification card. Polls are the involved case: a PollCard is added first and then filled
 * with result options, selectable button options or nothing, depending on which subject data is
 * present. The class reads the program icon from CacheManager.instance and strings from
 * WeldaTraApplication.getInstance(), so both must be ready before map is called.
 */
package app.assistant.mapper;

import android.content.Context;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantAuthorModel;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.SubjectType;
import app.assistant.cards.ActionTextItem;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AvatarItem;
import app.assistant.cards.OptionsCard;
import app.assistant.cards.PollCard;
import app.assistant.cards.PollOption;
import app.assistant.cards.PollSettings;
import app.assistant.cards.ResultPollOption;
import app.programs.DateFormats;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AssistantMessageItemMapper {

    /**
     * Fills the attribution string resource with the attribution text first and the relative age
     * of updatedAt second; the order must match the resource's placeholders.
     */
    public final String buildAttribution(AssistantMessageApiModel message) {
        Context context = WeldaTraApplication.getInstance();
        return String.format(context.getString(R.string.assistant_attribution_text),
                message.attributionText, DateFormats.timeAgo(context, message.updatedAt));
    }

    /**
     * A new list is built and returned each call; an empty input gives an empty list, and a null
     * list throws when the for-each loop starts.
     */
    public List<AssistantCard> map(List<AssistantMessageApiModel> messages) {
        List<AssistantCard> assistantCardBases = new ArrayList<>();
        for (AssistantMessageApiModel message : messages ){
            if(message.hasValidSubjectData()) {
                // The author starts as the message's attribution text; once an author object
                // exists its name replaces it, even if that name is null.
                String author = message.attributionText;
                // The avatar starts as the program's icon URL. It is replaced only when the
                // subject's author has an avatar whose URL passes StringUtils.isNotBlank.
                String avatarUrl = CacheManager.instance.getProgramDataCache().getProgramIconUrl();
                AssistantAuthorModel assistantAuthor = message.subject.author;
                if (assistantAuthor != null) {
                    author = assistantAuthor.name;
                    if (assistantAuthor.avatar != null && StringUtils.isNotBlank(assistantAuthor.avatar.getUrl())) {
                        avatarUrl = message.subject.author.avatar.getUrl();
                    }
                }
                SubjectType type = SubjectType.fromValue(message.subject.type);
                // Subject types with no case fall to the empty default, so that message produces
                // no card.
                switch (type) {
                    case NOTIFICATION:
                        AvatarItem item = new AvatarItem(message.text,
                                buildAttribution(message), message.subject.getCardTitle(),
                                message.subject.getCardDescription(), message.subject.imageUrl,
                                message.subject.endpoint, message.subject.getParsedImageBgColor(),
                                message.avatar, message.subject.action);
                        // The message id is stored as the card's subtitle, as in every other card
                        // built here.
                        item.setSubtitle(message.id);
                        assistantCardBases.add(item);
                        break;
                    case POLL:
                        List<PollOption> options = new ArrayList<>();
                        // This one settings object is handed to every selectable option and the
                        // request button, and is set on the poll again at the end.
                        PollSettings settings = new PollSettings(message.subject.selection, message.subject.maxSelections);
                        // A blank result from timeUntil is replaced by the closed-poll string a
                        // few lines down, and the same status text fills both status arguments of
                        // the PollCard.
                        String status =  DateFormats.timeUntil(
                                message.subject.expiredAt);
                        // A poll prefers the message's own avatarUrl. When StringUtils.isBlank flags that value,
                        // it keeps the author or program icon value chosen above.
                        avatarUrl = StringUtils.isBlank(message.avatarUrl) ?
                                avatarUrl
                                : message.avatarUrl;
                        status = StringUtils.isNotBlank(status) ? status :
                                WeldaTraApplication.getInstance().getString(R.string.status_poll_closed);
                        PollCard poll = new PollCard(message.id, message.subject.title, message.subject.description,
                                author, avatarUrl, status, status, settings);
                        poll.setSubtitle(message.id);
                        // The card's title holds the message's object identifier, not the subject
                        // title.
                        poll.setTitle(message.getObjectIdentifier());

                        // The poll is added to the result before its options exist; later calls
                        // change this same object, so the entries still reach the list.
                        assistantCardBases.add(poll);
                        // Default button layout; the image variant replaces it only for image
                        // selection, and in the results branch also for star selection.
                        int buttonLayoutRes = R.layout.assistant_poll_button;

                        // Results take priority over buttons: with pollResults present the buttons
                        // are never read, and with neither the poll is left without options but
                        // still expandable.
                        if (message.subject.pollResults != null) {
                            poll.setSelectionType(message.subject.selectionType);
                            poll.setUpdateViewInPlace(message.subject.updateViewBinderInPlace);

                            poll.setExpandable(true);
                            if (StringUtils.equals(poll.getSelectionType(), "image")) {
                                buttonLayoutRes = R.layout.assistant_poll_button_with_image;
                            }
                            if (StringUtils.equals(message.subject.selectionType, "star")) {
                                buttonLayoutRes = R.layout.assistant_poll_button_with_image;
                            }

                            // One ResultPollOption per result, in the order of the results list.
                            for (int i = 0; i < message.subject.pollResults.size(); i++) {
                                PollOption option = new ResultPollOption(AssistantItemType.RESULT,
                                        buttonLayoutRes, message.subject.pollResults.get(i).getQuestionText(),
                                        message.subject.pollResults.get(i), message.subject.updateViewBinderInPlace);
                                AssistantPollResult pollResult = message.subject.pollResults.get(i);
                                if (pollResult.getPollIcon() != null) {
                                    option.setIconUrl(pollResult.getPollIcon().getUrl());
                                    option.setSelectionLabel(pollResult.getPollIcon().getAssetKey());
                                    option.setAltIconUrl(pollResult.getPollIcon().getAssetKey());
                                }
                                options.add(option);
                            }
                        } else if (message.subject.buttons != null) {
                            poll.setSelectionType(message.subject.selectionType);
                            if (StringUtils.equals(poll.getSelectionType(), "image")) {
                                buttonLayoutRes = R.layout.assistant_poll_button_with_image;
                            }

                            if (StringUtils.equals(message.subject.selectionType, "star")) {
                                poll.setLayoutRes(R.layout.assistant_poll_stars);
                            }

                            // Index i counts every button, not only poll options, so with buttons
                            // [request, poll_option] the single option is created with index 1.
                            for (int i = 0; i < message.subject.buttons.size(); i++) {
                                ApiButtonModel buttonModel = message.subject.buttons.get(i);

                                // Only "poll_option" buttons become entries and "request" buttons
                                // become the request button; buttons of any other type are
                                // skipped.
                                if (StringUtils.equals(buttonModel.getType(), "poll_option")) {
                                    PollOption option = new PollOption(AssistantItemType.RADIO,
                                            buttonLayoutRes, buttonModel.getButtonText(),
                                            buttonModel, settings, message.id, i);
                                    // Text polls keep the option without icon URLs; other
                                    // selection types copy the unselected and selected images when
                                    // present.
                                    boolean isText = StringUtils.equals(message.subject.selectionType,"text");

                                    if (isText) {
                                        options.add(option);
                                    } else {
                                        if (buttonModel.getPollButtonImage() != null) {
                                            option.setSelectionLabel(buttonModel.getPollButtonImage().getAssetKey());
                                            option.setIconUrl(buttonModel.getPollButtonImage().getUrl());
                                        }

                                        if (buttonModel.getPollSelectedButtonImage() != null) {
                                            option.setAltIconUrl(buttonModel.getPollSelectedButtonImage().getPollButtonImage().getAssetKey());
                                            option.setSelectedIconUrl(buttonModel.getPollSelectedButtonImage().getPollButtonImage().getUrl());
                                        }
                                        options.add(option);
                                    }
                                } else if (StringUtils.equals(buttonModel.getType(), "request")) {
                                    // A request button does not join the entries, so it is not
                                    // counted in the expanded limit.
                                    poll.setRequestButton(new PollOption(AssistantItemType.BASE, buttonLayoutRes,
                                            buttonModel.getButtonText(), buttonModel, settings, poll.getPollId(), i));
                                }
                            }
                        } else {
                            // Neither results nor buttons: no options are added, so the entries
                            // stay empty and the expanded limit becomes 0.
                            poll.setUpdateViewInPlace(message.subject.updateViewBinderInPlace);
                            poll.setExpandable(true);
                        }

                        // Applied after the branches, so whichever layout a branch picked reaches
                        // the poll, including branches that never changed it.
                        poll.setButtonLayoutRes(buttonLayoutRes);

                        poll.getEntries().addAll(options);
                        // The expanded limit equals the number of added options; three poll_option
                        // buttons plus one request button give a limit of 3.
                        poll.getExpandedLimit().set(options.size());
                        poll.setPollSettings(settings);
                        break;
                    // Approval cards reuse generic setters: the summary carries the subject's
                    // background colour and the primary label carries its endpoint.
                    case CONTENT_APPROVAL:
                        OptionsCard optionsCard = new OptionsCard();
                        optionsCard.setSubtitle(message.id);
                        optionsCard.setTitle(message.getObjectIdentifier());
                        optionsCard.setLayoutRes(R.layout.item_assistant_todo);
                        optionsCard.setAttribution(author);
                        optionsCard.setImageUrl(message.subject.imageUrl);
                        optionsCard.setSummary(message.subject.imageBackgroundColor);
                        optionsCard.setPrimaryLabel(message.subject.endpoint);
                        optionsCard.setAvatarUrl(avatarUrl);
                        optionsCard.setCardTitle(message.subject.getCardTitle());
                        optionsCard.setPrimaryAction(message.subject.action);

                        List<PollOption> pollOptions = new ArrayList<>();
                        // Every subject button becomes an ACTION option with no type filter,
                        // unlike the poll branch; this loop reads subject.buttons directly.
                        for (ApiButtonModel btnModel : message.subject.buttons) {
                            PollOption pollOption = new PollOption(AssistantItemType.ACTION, btnModel);
                            pollOptions.add(pollOption);
                        }
                        optionsCard.setOptions(pollOptions);

                        assistantCardBases.add(optionsCard);
                        break;
                    // Acknowledgement cards store the background colour as subtitle2 and the
                    // endpoint as the label, like the approval card's field reuse.
                    case CONTENT_ACKNOWLEDGEMENT:
                        ActionTextItem acknowledgementItem = new ActionTextItem();
                        acknowledgementItem.setSubtitle(message.id);
                        acknowledgementItem.setTitle(message.getObjectIdentifier());
                        acknowledgementItem.setLayoutRes(R.layout.item_assistant_content_acknowledg);
                        acknowledgementItem.setAttribution(author);
                        acknowledgementItem.setImageUrl(message.subject.imageUrl);
                        acknowledgementItem.setSubtitle2(message.subject.imageBackgroundColor);
                        acknowledgementItem.setLabel(message.subject.endpoint);
                        acknowledgementItem.setAvatarUrl(avatarUrl);
                        acknowledgementItem.setCardTitle(message.subject.getCardTitle());
                        // When StringUtils.equals finds the description equal to the card title, it is cleared
                        // so the same text is not shown twice.
                        if (StringUtils.equals(message.subject.getCardTitle(),
                                message.subject.description)) {
                            acknowledgementItem.setDescription("");
                        } else {
                            acknowledgementItem.setDescription(message.subject.description);
                        }
                        acknowledgementItem.setAction(message.subject.action);

                        assistantCardBases.add(acknowledgementItem);
                        break;
                    default:
                }
            } else {
                // Without valid subject data only the message name decides the type, and no
                // subject field is read.
                switch (SubjectType.fromValue(message.name)) {
                    case NOTIFICATION:
                        // This card takes only the text and attribution, with none of the
                        // subject-based title, image or action.
                        AvatarItem item = new AvatarItem(message.text, buildAttribution(message));
                        item.setSubtitle(message.id);
                        assistantCardBases.add(item);
                        break;
                    default:
                }
            }
        }
        return assistantCardBases;
    }
}
