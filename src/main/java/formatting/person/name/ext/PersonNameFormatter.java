package formatting.person.name.ext;

import dk.dorviren.entities.SimplePerson;

public final class PersonNameFormatter {

    private PersonNameFormatter() {
    }

    /**
     * First and last name with one space between them.
     */
    public static String formatName(SimplePerson person) {
        return person.getFirst_name() + " " + person.getLast_name();
    }
}
