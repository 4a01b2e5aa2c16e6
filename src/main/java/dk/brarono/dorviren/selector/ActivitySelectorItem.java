/*
 * Holds one selectable group row: the group, its id, how many activities it has and how many of
 * them are selected. Only the selected count can change. Equality and hashing use all four fields,
 * so changing the count changes the hash, and an item changed while stored in a hash-based set or
 * map is no longer found there.
 */
package dk.brarono.dorviren.selector;

import dk.dorviren.entities.Group;

import kotlin.jvm.internal.Intrinsics;

public final class ActivitySelectorItem {

	private final int activityCount;
	private final Group group;
	/**
	 * Has no getter and is read only by toString, equals and hashCode.
	 */
	private final int groupId;
	private int selectedActivityCount;

	public final int getActivityCount() {
		return this.activityCount;
	}

	public final Group getGroup() {
		return this.group;
	}

	public final int getSelectedActivityCount() {
		return this.selectedActivityCount;
	}

	public final void setSelectedActivityCount(int selectedActivityCount) {
		this.selectedActivityCount = selectedActivityCount;
	}

	public ActivitySelectorItem(Group group, int groupId, int activityCount, int selectedActivityCount) {
		this.group = group;
		this.groupId = groupId;
		this.activityCount = activityCount;
		this.selectedActivityCount = selectedActivityCount;
	}

	@Override
	public String toString() {
		return "ActivitySelectorItem(group=" + this.group + ", groupId=" + this.groupId + ", activityCount=" + this.activityCount + ", selectedActivityCount=" + this.selectedActivityCount + ")";
	}

	@Override
	public int hashCode() {
		Group group = this.group;
		// For example, a null group, id 2, 5 activities and 1 selected give ((0*31+2)*31+5)*31+1 =
		// 2078.
		return (((group != null ? group.hashCode() : 0) * 31 + this.groupId) * 31 + this.activityCount) * 31 + this.selectedActivityCount;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof ActivitySelectorItem) {
				ActivitySelectorItem item = (ActivitySelectorItem)other;
				// Intrinsics.areEqual treats two null groups as equal.
				if (Intrinsics.areEqual(this.group, item.group) && this.groupId == item.groupId && this.activityCount == item.activityCount && this.selectedActivityCount == item.selectedActivityCount) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
