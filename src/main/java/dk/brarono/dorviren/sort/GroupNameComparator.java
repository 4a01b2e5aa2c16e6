/*
 * Orders centers by their group's name, ignoring case, and sortCenters uses it for the AREA order.
 */
package dk.brarono.dorviren.sort;

import dk.dorviren.entities.Center;
import dk.dorviren.entities.Group;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GroupNameComparator implements Comparator<Center> {

	@Override
	public int compare(Center first, Center second) {
		// A null center, a center without a group, or a group without a name fails the not-null
		// check. Centers in the same group compare equal, so a stable sort keeps their existing
		// order.
		Group firstGroup = first != null ? first.getGroup() : null;
		Intrinsics.checkNotNull(firstGroup);
		String firstGroupName = firstGroup.getName();
		Intrinsics.checkNotNull(firstGroupName);
		Group secondGroup = second != null ? second.getGroup() : null;
		Intrinsics.checkNotNull(secondGroup);
		String secondGroupName = secondGroup.getName();
		Intrinsics.checkNotNull(secondGroupName);
		return StringsKt.compareTo(firstGroupName, secondGroupName, true);
	}
}
