/*
 * Row styles that BookingItemBinder.bind switches on; TOP applies no colours.
 */
package dk.brarono.dorviren.dashboard;

public enum BookingStyle {
    TOP,
    MIDDLE,
    BOTTOM;
}
