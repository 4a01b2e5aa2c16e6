/*
 * Orders centers alphabetically by name, ignoring case.
 */
package dk.brarono.dorviren.sort;

import dk.dorviren.entities.Center;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CenterNameComparator implements Comparator<Center> {

	@Override
	public int compare(Center first, Center second) {
		// A null center, or a center without a name, fails the not-null check instead of sorting
		// first or last.
		String firstCenterName = first != null ? first.getName() : null;
		Intrinsics.checkNotNull(firstCenterName);
		String secondCenterName = second != null ? second.getName() : null;
		Intrinsics.checkNotNull(secondCenterName);
		return StringsKt.compareTo(firstCenterName, secondCenterName, true);
	}
}
