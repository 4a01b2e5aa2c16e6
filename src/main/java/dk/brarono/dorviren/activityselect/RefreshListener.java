/*
 * A single callback, onRefresh, that signals a requested refresh.
 */
package dk.brarono.dorviren.activityselect;

public interface RefreshListener {
    void onRefresh();
}
