/*
 * Orders centers by distance, nearest first. Centers with no distance, and null centers, go after
 * all others.
 */
package dk.brarono.dorviren.sort;

import dk.dorviren.entities.Center;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceComparator implements Comparator<Center> {

	@Override
	public int compare(Center o1, Center o2) {
		// For example, distances 3.0, null and 1.5 sort as 1.5, 3.0, null. Two missing distances
		// compare equal, so the stable Collections.sort keeps them in their existing order.
		if ((o1 != null ? o1.getDistance() : null) == null) {
			return (o2 != null ? o2.getDistance() : null) == null ? 0 : 1;
		} else {
			if ((o2 != null ? o2.getDistance() : null) == null) {
				return -1;
			} else {
				Float distance = o1.getDistance();
				Intrinsics.checkNotNull(distance);
				float firstDistance = distance;
				distance = o2.getDistance();
				Intrinsics.checkNotNull(distance);
				return Float.compare(firstDistance, distance);
			}
		}
	}
}
