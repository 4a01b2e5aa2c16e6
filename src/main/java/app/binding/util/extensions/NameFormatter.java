package app.binding.util.extensions;

import dk.dorviren.entities.StaffDetails;

public final class NameFormatter {

    private NameFormatter() {
    }

    /**
     * First and last name with one space between them.
     */
    public static String fullName(StaffDetails staff) {
        return staff.getFirst_name() + " " + staff.getLast_name();
    }
}
