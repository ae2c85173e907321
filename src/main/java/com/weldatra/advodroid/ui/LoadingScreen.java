package com.weldatra.advodroid.ui;

/**
 * Marks a full-screen step that loads a program before the app can go on (asset download,
 * program switch); such a screen finishes itself once loading is done.
 */
public interface LoadingScreen {
}
