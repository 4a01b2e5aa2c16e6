/*
 * Orders center list items by the name of their center's group with compareValues. Items whose
 * center has no group, or a group without a name, come first, and names compare case-sensitively.
 * Elements must be CenterListItem, or the cast fails.
 */
package dk.brarono.dorviren.viewmodel;

import dk.dorviren.entities.Group;
import dk.brarono.dorviren.model.center.CenterListItem;

import java.util.Comparator;

public final class GroupNameComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T other) {
        Group group = ((CenterListItem) t).getCenter().getGroup();
        Group otherGroup = ((CenterListItem) other).getCenter().getGroup();
        return kotlin.comparisons.ComparisonsKt.compareValues(group != null ? group.getName() : null, otherGroup != null ? otherGroup.getName() : null);
    }
}
