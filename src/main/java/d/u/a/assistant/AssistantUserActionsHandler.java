/*
 * Turns user interaction with assistant cards, polls, inbox items and links into app behaviour. It
 * dispatches Actions through ActionDispatcher, starts deeplink intents on the held Activity,
 * queues AssistantActionJob or AcknowledgeNotificationJob on the injected job manager, and records
 * tracking events. Several entry points first call eventQueue.tryAcquire(FAST_ACTION) and return
 * with no effect when it is refused. Dismissals converge on postAssistantEvent and dismissRequest,
 * which queue acknowledgement jobs. The optional ActionCallback is notified only from
 * handleCardButton, and only for an OptionsCard.
 */
package d.u.a.assistant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import app.consent.AppPreferences;
import com.weldatra.advodroid.WeldaTraApplication;
import app.assistant.ActionDispatcher;
import app.analytics.Analytics;
import app.analytics.event.TrackingEvents;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import app.assistant.cards.ActionTextItem;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.AvatarItem;
import app.assistant.cards.DismissableItem;
import app.assistant.cards.NotificationCard;
import app.assistant.cards.OptionsCard;
import app.assistant.cards.PollCard;
import app.assistant.cards.PollOption;
import app.assistant.cards.PollSettings;
import app.assistant.cards.ResourceItem;
import app.assistant.cards.ServiceItem;
import com.weldatra.advodroid.cache.CacheManager;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.AssistantEvent;
import app.feed2.FeedNavigator;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.AcknowledgeNotificationJob;
import app.job.useraction.AssistantActionJob;
import app.programs.ActionThrottle;
import app.web.util.JsonUtils;
import app.web.util.UrlParams;
import app.ui.colors.ToastHelper;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The held activity is the context for every dispatch and startActivity call; the field is public
 * and mutable, so reassigning it redirects all later navigation.
 */
public class AssistantUserActionsHandler {


    @Inject
    public CacheManager cacheManager;

    /**
     * Gate used by the FAST_ACTION checks; a false tryAcquire makes the calling method return
     * without doing anything.
     */
    @Inject
    public ActionThrottle eventQueue;

    /**
     * Supplies the job manager that receives every AssistantActionJob and
     * AcknowledgeNotificationJob; no method here waits for those jobs.
     */
    @Inject
    public AssistantJobManagerProvider jobManagerHandler;

    /**
     * Null when built through the one-argument constructor, in which case handleCardButton skips
     * the completion callback.
     */
    public ActionCallback listener;
    public Activity activity;

    /**
     * Listener to notify when an action is complete and the action item can be dismissed
     */
    public interface ActionCallback {
        void onActionComplete(String actionId);
    }

    public AssistantUserActionsHandler(Activity activity) {
        // Delegates with a null callback, so handlers built this way never report completed card
        // actions.
        this(activity, null);
    }

    public AssistantUserActionsHandler(Activity activity, ActionCallback listener) {
        // Fills the @Inject fields before activity and listener are stored; methods using
        // eventQueue or jobManagerHandler rely on this having run first.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Dismiss inbox card
     */
    public void dismissInboxCard(DismissableItem item) {
        // Null items are ignored. The acknowledgement job is queued before item.onDismiss runs,
        // and because dismissRequest skips a null request, onDismiss still runs when the item has
        // no dismiss request.
        if (item != null) {
            dismissRequest(item.getDismissRequest(), item.getAnalyticsKey(), AssistantEvent.Type.INBOX_NOTIFICATION);
            item.onDismiss();
        }
    }


    public void dismissNotificationItem(String requestType, String id) {

        // A refused throttle drops the call; postAssistantEvent then also drops it when
        // requestType or id is blank.
        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        postAssistantEvent(requestType, id, AssistantEvent.Type.NOTIFICATION_DISMISS);
    }

    /**
     * Fire the given to-do action
     */
    public void handleTodoAction(Action action) {

        // The throttle is consulted before the null test, so a call with a null action still goes
        // through tryAcquire.
        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        if (action != null) {
            // Dispatched with empty button text; only a non-null action is dispatched and tracked.
            ActionDispatcher.dispatch(activity, action, "");
            Analytics.trackEvent("ADV:Assistant:Todo:tap");
        }
    }

    public void handleAllCommandsItem(PollOption option) {

        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        // All three links must be non-null, otherwise nothing happens, including finishing the
        // activity.
        if (option != null && option.buttonModel != null && option.buttonModel.getAction() != null) {
            // Request actions are not dispatched here; they are posted on the default EventBus as
            // an ASSISTANT_COMMAND event carrying the option, for whichever subscriber handles
            // them.
            if (option.buttonModel.getAction().isRequest()) {
                EventBus.getDefault()
                        .post(new AssistantEvent<>(AssistantEvent.Type.ASSISTANT_COMMAND, option));
            } else {
                ActionDispatcher.dispatch(activity, option.buttonModel.getAction(), null);
            }

            // Runs after either branch, so the hosting activity closes once a command is chosen.
            activity.finish();

            TrackingEvents.trackPosition(option.buttonModel, option.order, "ADV:AssistantSearch:AllCommands:Item:tap");
            TrackingEvents.trackOptionOpen(option);
        }
    }

    public void showStubMessage() {
        ToastHelper.showMessage("STUB");
    }

    public void onCardItemTap(AvatarItem avatar, int position) {
        handleTodoAction(avatar.action);
        // The avatar tap is tracked even when handleTodoAction returned early because of the
        // throttle or a null action.
        TrackingEvents.trackAvatarTap(avatar, position);
    }

    public void onPollOptionSelected(View view, PollOption pollOption) {

        if (pollOption == null) return;

        // Rejects options whose button type is not poll_option, compared ignoring case, or that
        // carry no settings.
        if (!StringUtils.equalsIgnoreCase(pollOption.buttonModel.getType(), "poll_option") ||
                pollOption.settings == null) {

            ToastHelper.showMessageRes(R.string.assistant_poll_option_not_selected_error);
        } else {

            PollSettings settings = pollOption.settings;

            if (settings.isMultiSelection()) {

                // Multi-select toggles: a selected option is always deselected, while an
                // unselected one is selected only when settings.canSelectMore() allows it.
                if (pollOption.selectedState.get()) {
                    pollOption.setSelected(false);
                } else if (settings.canSelectMore()) {
                    pollOption.setSelected(true);
                } else {

                    // At the limit a RadioButton view is unchecked again so the UI does not show a
                    // selection the model refused, and the message cites settings.maxSelections.
                    if (view instanceof RadioButton) {
                        ((RadioButton) view).setChecked(false);
                    }

                    ToastHelper.showMessage(view.getContext().getString(
                                    R.string.assistant_poll_selection_error, settings.maxSelections));
                }

            } else {
                // Single-select sets the option selected without toggling, so tapping it again
                // keeps it selected.
                pollOption.setSelected(true);
            }
        }
    }

    public void submitPollAnswers(View mView, PollCard view) {

        // A null card, or a card with no selected labels, sends nothing.
        if (view == null) return;

        PollOption pollOption = view.option;

        if (pollOption.settings.selectedLabels.isEmpty()) return;

        JsonObject data = new JsonObject();
        // The body is an object whose answers member holds the selected labels, for example
        // {"answers":["Yes"]} when one label is chosen.
        data.add("answers", JsonUtils.toJsonTree(pollOption.settings.selectedLabels));

        // The loading flag is set before the job is queued, and the card itself is handed to the
        // job together with the endpoint, method and body; the flag is not reset here.
        view.loading.set(true);

        jobManagerHandler.getJobManager().addJob(
                new AssistantActionJob(pollOption.buttonModel.getEndpoint(),
                        pollOption.buttonModel.getMethod(), JsonUtils.toJson(data),
                        true, view, "ADV:Assistant:Poll:Option:tap"));
    }

    /**
     * Handle poll option button click
     */
    public void handleButtonClick(PollOption option) {

        // Unlike openActionWithContext, the action's context is left unchanged, and no throttle
        // check is made.
        if (option == null || option.buttonModel == null || option.buttonModel.getAction() == null)
            return;

        final String buttonText = option.buttonModel.getButtonText();
        final Action action = option.buttonModel.getAction();

        ActionDispatcher.dispatch(activity, action, buttonText);
        TrackingEvents.trackButtonClick(option);
    }

    public void openLink(ServiceItem item, String place) {

        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        // A blank actionUrl makes the call a no-op once the throttle has been checked.
        if (!StringUtils.isBlank(item.actionUrl)) {

            if (StringUtils.isNotBlank(item.subject)) {
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("title", item.subject);
                // item.actionUrl itself is reassigned, so the item keeps the title-extended URL
                // after this call.
                item.actionUrl = UrlParams.appendQueryParams(item.actionUrl, queryParams);
            }

            // Tracking runs before the intent starts and sees the final URL.
            TrackingEvents.trackLinkOpen(item, place);

            final Intent intent = DeeplinkHandler.createTrackingFreeIntentWithData(activity, Uri.parse(item.actionUrl));
            activity.startActivity(intent);
        }
    }

    public void handleInboxItemTap(AssistantInboxItem item) {

        // The null-action check comes before the throttle, so items without an action never reach
        // tryAcquire.
        if (item.action == null) return;

        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        ActionDispatcher.dispatch(activity, item.action, "");

        // The open request is acknowledged as an INBOX_NOTIFICATION with no analytics key, so
        // dismissRequest reports nothing to tracking for it.
        if (item.openRequest != null) {
            dismissRequest(item.openRequest, null, AssistantEvent.Type.INBOX_NOTIFICATION);
        }

        TrackingEvents.trackInboxItemTap(item, "ADV:AssistantInbox:Item:tap");
    }

    public final void postAssistantEvent(String requestType, String analyticsKey,
                                    AssistantEvent.Type type) {
        // Exits early depending on StringUtils.isAnyBlank over the request type and the analytics key, so no job is
        // queued and nothing is tracked.
        if (StringUtils.isAnyBlank(requestType, analyticsKey))
            return;

        // The job is built from the request type string, whereas dismissRequest builds it from a
        // Request object.
        jobManagerHandler.getJobManager()
                .addJob(new AcknowledgeNotificationJob(requestType, type));

        // Tracked under the assistant location, while dismissRequest reports under notifications.
        TrackingEvents.trackLocation("assistant", analyticsKey);
    }

    /**
     * Dismiss notification request by posting it to the job manager and reporting the analytics key
     *
     * @param request     Request to dismiss
     * @param type        Type of event to dismiss
     * @param analyticKey Key to report to analytics
     */
    public final void dismissRequest(Request request, String analyticKey,
                                AssistantEvent.Type type) {

        // A null request is ignored. The analytics key is optional and is reported only when StringUtils.isNotBlank
        // accepts it.
        if (request == null) return;

        jobManagerHandler.getJobManager()
                .addJob(new AcknowledgeNotificationJob(request, type));

        if (StringUtils.isNotBlank(analyticKey)) {
            TrackingEvents.trackLocation("notifications", analyticKey);
        }

    }

    /**
     * Open or perform action for a given card
     */
    public void handleCardButton(AssistantCard model, int position) {
        // handled starts true and stays so only in the OptionsCard branch; ActionTextItem and
        // every other type never trigger the callback.
        boolean handled = true;


        if (model instanceof OptionsCard) {

            final OptionsCard optionsCard = (OptionsCard) model;

            final PollOption pollOption;

            // position indexes optionsCard.options, so it must be within the list's bounds, and
            // the element found there is cast to PollOption.
            pollOption = (PollOption) optionsCard.options.get(position);

            // The job is queued with only the endpoint and method of the chosen option.
            jobManagerHandler.getJobManager()
                    .addJob(new AssistantActionJob(pollOption.buttonModel.getEndpoint(),
                            pollOption.buttonModel.getMethod()));

            // Position 0 is tracked as approve and any other position as reject; position 1, for
            // example, yields the Reject event.
            if (position == 0) {
                TrackingEvents.trackCardButton(model, "ADV:ContentCard:Approve:click");
            } else {
                TrackingEvents.trackCardButton(model, "ADV:ContentCard:Reject:click");
            }

        } else if (model instanceof ActionTextItem) {

            final ActionTextItem textItem = (ActionTextItem) model;

            final Action action = textItem.getAction();

            // Only navigation actions are dispatched; other actions are skipped, but the tracking
            // below still runs.
            if (action != null && action.isNavigationAction()) {
                ActionDispatcher.dispatch(activity, action, null);
            }

            // Only position 1 is tracked for text items.
            if (position == 1) {
                TrackingEvents.trackCardButton(model, "ADV:Notification:GoToPost:click");
            }

            handled = false;
        } else {
            handled = false;
        }

        if (handled && listener != null) {
            listener.onActionComplete(model.getId());
        }
    }

    public void handleModel(AssistantCardBase model) {

        boolean handled = true;

        // NotificationCard is the only supported type; any other card type throws
        // NotImplementedException naming its cardType.
        if (model instanceof NotificationCard) {
            NotificationCard notificationCard = (NotificationCard) model;

            openNotificationDeeplink(notificationCard);
        } else {
            handled = false;
        }

        if (!handled) {
            throw new NotImplementedException("Handling of this type of model not implemented, type: " + model.cardType);
        }
    }

    public void openNotificationDeeplink(NotificationCard notificationCard) {
        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        // The null check follows the throttle, so a null card still goes through tryAcquire.
        if (null == notificationCard) return;

        Map<String, String> queryParams = new HashMap<>();
        // cardKey goes into the endpoint query parameter of the NOTIFICATIONS route that
        // DeepLinkRouter builds.
        queryParams.put("endpoint", notificationCard.cardKey);
        final String deeplinkUrl = DeepLinkRouter.buildUrl(ContentItem.RouteType.NOTIFICATIONS, queryParams);
        final Intent deeplinkIntent = DeeplinkHandler.createTrackingFreeIntentWithData(activity, Uri.parse(deeplinkUrl));
        activity.startActivity(deeplinkIntent);

        // ackAllMessage holds the endpoint used as the request type; when it is blank,
        // postAssistantEvent neither queues a job nor tracks, although navigation has already
        // started.
        String actionEndpoint = notificationCard.ackAllMessage.get();

        postAssistantEvent(actionEndpoint, "ADV:NotificationCard:clearall", AssistantEvent.Type.NOTIFICATION_DISMISS);
    }

    public void openDeeplink(String deeplinkUrl) {
        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        // Blank URLs are ignored after the throttle check.
        if (!StringUtils.isBlank(deeplinkUrl)) {
            final Intent deeplinkIntent = DeeplinkHandler.createTrackingFreeIntentWithData(activity, Uri.parse(deeplinkUrl));
            activity.startActivity(deeplinkIntent);
        }

    }

    public void openFeedItem(ResourceItem resourceItem) {

        if (!eventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) return;

        if (resourceItem != null && resourceItem.feed != null) {
            Feed feedItem = resourceItem.feed;

            // content_message feeds open a single-item screen; every other type goes through
            // FeedNavigator.
            if (StringUtils.equals("content_message", feedItem.getType())) {
                final Intent intent =
                        DeepLinkingSingleFeedItemActivity.createIntent(activity, resourceItem.feed, "resources");
                activity.startActivity(intent);
            } else {
                // The last argument is true exactly when the feed's link URL is blank.
                FeedNavigator.openFeedWithOptions(
                        activity,
                        "DEEPLINK_VIEW",
                        0,
                        feedItem,
                        "",
                        false,
                        AppPreferences.getCurrentAccountId()
                        ,
                        "resources",
                        StringUtils.isBlank(feedItem.getLinkUrl())
                );
            }
            // Runs for both branches, but only when resourceItem and its feed are non-null.
            TrackingEvents.trackResourceOpen(resourceItem);
        }
    }

    public void openTodos() {
        final Map<String, String> queryParams = new HashMap<>();
        queryParams.put("title", activity.getString(R.string.todo));
        final String deeplinkUrl = DeepLinkRouter.buildUrl(ContentItem.RouteType.TODOS, queryParams);
        final Intent deeplinkIntent = DeeplinkHandler.createTrackingFreeIntentWithData(activity, Uri.parse(deeplinkUrl));
        activity.startActivity(deeplinkIntent);
    }

    public void openActionWithContext(PollOption option) {
        // The action object is changed in place, so the assistant context stays set on the
        // option's action for any later dispatch too.
        if (option == null || option.buttonModel == null || option.buttonModel.getAction() == null)
            return;

        final String buttonText = option.buttonModel.getButtonText();
        final Action action = option.buttonModel.getAction();

        // Mark the action context as coming from the assistant
        action.setActionContext("assistant");

        ActionDispatcher.dispatch(activity, action, buttonText);
        TrackingEvents.trackOptionOpen(option);
    }
}
