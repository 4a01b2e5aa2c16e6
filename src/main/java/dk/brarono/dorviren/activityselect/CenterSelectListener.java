/*
 * A single callback that receives the center the user selected.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.entities.Center;

public interface CenterSelectListener {
    void onCenterSelected(Center center);
}
