/*
 * Orders that sortCenters supports: by center name, by distance, or by group name.
 */
package dk.brarono.dorviren.location;

public enum SortOrder {

	NAME,
	DISTANCE,
	AREA;
}
