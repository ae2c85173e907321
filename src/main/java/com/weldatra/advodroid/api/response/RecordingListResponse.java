package com.weldatra.advodroid.api.response;

/**
 * The list of recordings the app is told about when they have loaded; the application callback
 * that receives it reads nothing from it.
 */
public class RecordingListResponse {
}
