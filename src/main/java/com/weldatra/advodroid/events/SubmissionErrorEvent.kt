/*
 * Event carrying a submission error message.
 */
package com.weldatra.advodroid.events

class SubmissionErrorEvent(val errorMessage: String)
