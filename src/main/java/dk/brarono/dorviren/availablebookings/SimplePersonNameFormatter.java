/*
 * Maps each selected instructor to display text through the staff name mapper, so joinToString can
 * render all selected instructors as one line separated by commas.
 */
package dk.brarono.dorviren.availablebookings;

import dk.dorviren.entities.SimplePerson;

import common.data.mappers.staff.StaffDetailsMapper;

import kotlin.jvm.functions.Function1;

final class SimplePersonNameFormatter implements Function1<SimplePerson, CharSequence> {
    public static final SimplePersonNameFormatter INSTANCE = new SimplePersonNameFormatter();

    @Override
    public final CharSequence invoke(SimplePerson it) {
        return StaffDetailsMapper.formatName(it);
    }

    SimplePersonNameFormatter() {
    }
}
