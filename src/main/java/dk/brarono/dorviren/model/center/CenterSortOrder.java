/*
 * Three orderings for the center list: by name, distance or area.
 */
package dk.brarono.dorviren.model.center;

public enum CenterSortOrder {
    BY_NAME,
    BY_DISTANCE,
    BY_AREA
}
