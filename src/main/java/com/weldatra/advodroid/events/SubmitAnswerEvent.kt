/*
 * Event carrying a feed item's id, its outcome, the action type, failure text and optional string
 * extras.
 */
package com.weldatra.advodroid.events

import app.consent.UiConstants

class SubmitAnswerEvent(val feedId: String,
                             val status : UiConstants.Outcome,
                             val actionType : String,
                             val failureText : String,
                             val extras: Map<String,String>?)
