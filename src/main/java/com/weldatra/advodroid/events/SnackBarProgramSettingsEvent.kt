package com.weldatra.advodroid.events

/**
 * Asks the main screen to show the snackbar pointing to the program settings.
 */
class SnackBarProgramSettingsEvent
