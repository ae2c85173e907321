/*
 * Keeps the assistant conversation in a private list and publishes a copy to LiveData after each
 * change. A new query appends a user message plus a shared progress placeholder. setMessages
 * appends incoming messages and drops the placeholder, while category messages refill the separate
 * buttons list instead of being listed. addMessage and a new query first drop error and progress
 * rows. In search mode any message without an avatar gets the program icon.
 */
package app.assistant.search;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import app.assistant2.ProgramManager;
import assistant.model.AssistantMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Filters and formats the assistant message list.
 */
public class MessageProcessor {

    @Inject
	public ProgramManager mProgramDataCacheManager;

	public final ArrayList<AssistantMessage> messages = new ArrayList<>();
	public final MutableLiveData<List<AssistantMessage>> liveMessages;
	public final ObservableArrayList<ApiButtonModel> buttons;
	/**
	 * One instance is reused for every pending query, so setMessages can drop it with a single
	 * remove call.
	 */
	public final AssistantMessage progressPlaceholder = new AssistantMessage(AssistantMessage.MessageType.PROGRESS_SEARCH);
	public String source;

	public MessageProcessor(MutableLiveData<List<AssistantMessage>> liveMessages, ObservableArrayList<ApiButtonModel> buttons, String source) {
		// Injection must come first, because attachAvatar below reads mProgramDataCacheManager
		// when source is "search".
		WeldaTraApplication.getAppEntryPoint().inject(this);
		this.liveMessages = liveMessages;
		this.buttons = buttons;
		this.source = source;
		attachAvatar(progressPlaceholder);
	}

	public void addMessage(AssistantMessage message) {
		attachAvatar(message);
		removeTransientMessages();
		messages.add(message);
		publishMessages();
	}

	public void setMessages(List<AssistantMessage> newMessages) {
		// The caller's list is changed in place, so it must support removal. A category message
		// with null or empty buttons stays and is listed like any other.
		for (ListIterator<AssistantMessage> newIter = newMessages.listIterator(); newIter.hasNext(); ) {
			AssistantMessage message = newIter.next();
			// Category messages supply the buttons instead of being listed.
			if (message.type == AssistantMessage.MessageType.ASSISTANT_CATEGORIES) {
				List<ApiButtonModel> buttonModels = message.buttons;
				if (buttonModels != null && !buttonModels.isEmpty()) {
					buttons.clear();
					buttons.addAll(message.buttons);
					newIter.remove();
				}
			}
			attachAvatar(message);
		}
		// The placeholder is removed after the new messages are added, but earlier error messages
		// are left in place here.
		messages.addAll(newMessages);
		messages.remove(progressPlaceholder);
		publishMessages();
	}

	public void sendUserMessage(String query) {
		// A null, empty or whitespace-only query is ignored entirely.
		if (StringUtils.isNotBlank(query)) {
			removeTransientMessages();
			messages.add(new AssistantMessage(query, AssistantMessage.MessageType.USER));
			messages.add(progressPlaceholder);
			// Buttons from the previous answer are cleared while the new query is pending.
			buttons.clear();
			publishMessages();
		}
	}

	/**
	 * Removes error and progress messages, along with the message right before each error.
	 */
	public final void removeTransientMessages() {
		boolean removePrevious = false;
		// Walks backwards, so after an error the next element visited is the one before it.
		// Example: [A, B, ERROR] becomes [A], and [A, B, PROGRESS] becomes [A, B]. The element
		// removed after an error is not itself checked, so in [A, ERROR, ERROR] the first error
		// goes as the predecessor and A stays.
		for (ListIterator<AssistantMessage> iter = messages.listIterator(messages.size()); iter.hasPrevious(); ) {
			AssistantMessage message = iter.previous();
			if (removePrevious) {
				iter.remove();
				removePrevious = false;
				continue;
			}
			if (message.type == AssistantMessage.MessageType.ERROR || message.type == AssistantMessage.MessageType.PROGRESS_SEARCH) {
				iter.remove();
				if (message.type == AssistantMessage.MessageType.ERROR) {
					removePrevious = true;
				}
			}
		}
	}

	public final void publishMessages() {
		// A fresh list is sent each time, so later edits to messages never alter a list observers
		// already hold. setValue requires the main thread, so every publishing method must run
		// there.
		this.liveMessages.setValue(new ArrayList<>(messages));
	}

	public final void attachAvatar(AssistantMessage message) {
		// A null source never matches, so no avatar is attached.
		if ("search".equalsIgnoreCase(source)) {
			AssistantMessageApiModel messageModel = message.messageModel;
			// An avatar already supplied by the API model is kept.
			if (messageModel == null || messageModel.avatar == null) {
				message.setAvatar(new AvatarInfo(mProgramDataCacheManager.getIconImageUrl()));
			}
		}
	}
}
