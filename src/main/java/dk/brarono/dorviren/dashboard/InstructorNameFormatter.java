/*
 * A stateless singleton function that turns a SimplePerson into display text through
 * PersonNameFormatter. The dashboard passes it to joinToString to list the instructors of a
 * favorite search.
 */
package dk.brarono.dorviren.dashboard;

import dk.dorviren.entities.SimplePerson;
import formatting.person.name.ext.PersonNameFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InstructorNameFormatter extends Lambda<CharSequence> implements Function1<SimplePerson, CharSequence> {
    public static final InstructorNameFormatter INSTANCE = new InstructorNameFormatter();

    InstructorNameFormatter() {
        super(1);
    }

    @Override
    public final CharSequence invoke(SimplePerson it) {
        return PersonNameFormatter.formatName(it);
    }
}
