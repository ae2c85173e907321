/*
 * Event carrying email, password, stage and endpoint for a submission.
 */
package com.weldatra.advodroid.events

class SubmissionEvent(val email: String, val password: String, val stage: String, val endPoint: String)
