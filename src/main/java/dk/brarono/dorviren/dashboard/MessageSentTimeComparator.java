/*
 * Orders messages by sent time, newest first.
 */
package dk.brarono.dorviren.dashboard;

import dk.dorviren.entities.Message;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Newest messages first
public final class MessageSentTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Swapping the arguments to compareValues reverses the natural date order, so a null sent
        // time sorts last.
        return ComparisonsKt.compareValues(((Message) o2).getMessageSentTime(), ((Message) o1).getMessageSentTime());
    }
}
