/*
 * Contract for the landing screen: two ways to put a fragment into a container given by its view
 * id, and a way to show a text message.
 */
package app.assistant.landing;

import androidx.fragment.app.Fragment;

public interface LandingNavigator {
    void showFragment(int containerId, Fragment fragment);
    void showMessage(String message);
    void addFragment(int containerId, Fragment fragment);
}
