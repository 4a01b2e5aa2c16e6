/*
 * Sorts messages newest first by sent time: compareValues gets b before a, and because Kotlin
 * ranks null lowest, messages with a null time sort last.
 */
package dk.brarono.dorviren.dashboard;

import dk.dorviren.entities.Message;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders messages newest first
public final class MessageTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Message) b).getMessageSentTime(), ((Message) a).getMessageSentTime());
    }
}
