/*
 * Holds a content action, the feed item JSON and a highlighted flag, all mutable.
 */
package app.feed.events

import app.consent.UiConstants

class FeedUpdateEvent(var updatEventType: UiConstants.ContentAction, var feedItemJson: String, var highlighted: Boolean)
