/*
 * Maps StaffDetails to a SimplePerson with the same id and names that are never null, and formats
 * a SimplePerson's name.
 */
package common.data.mappers.staff;

import dk.dorviren.entities.SimplePerson;
import dk.dorviren.entities.StaffDetails;

import formatting.person.name.ext.PersonNameFormatter;

public final class StaffDetailsMapper {

    private StaffDetailsMapper() {
    }

    /**
     * A null name becomes "".
     */
    public static SimplePerson map(StaffDetails staff) {
        String firstName = staff.getFirst_name();
        String lastName = staff.getLast_name();
        return new SimplePerson(staff.getId(), firstName != null ? firstName : "", lastName != null ? lastName : "");
    }

    /**
     * Passes the person unchanged; the format is decided by PersonNameFormatter.
     */
    public static String formatName(SimplePerson person) {
        return PersonNameFormatter.formatName(person);
    }
}
