/*
 * Lets a screen supply its title and respond to a retry request.
 */
package dk.brarono.dorviren.activityselect;

public interface ScreenContract {
    String getTitle();

    void onRetry();
}
