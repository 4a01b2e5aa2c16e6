/*
 * Property reference to AssignedInstructor's availableForSubstitution getter, shared as INSTANCE
 * for callers that take a KProperty1.
 */
package dk.brarono.dorviren.theme;

import dk.dorviren.entities.staff.AssignedInstructor;

final class AvailableForSubstitutionProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1 INSTANCE = new AvailableForSubstitutionProperty();

    AvailableForSubstitutionProperty() {
        super(AssignedInstructor.class, "availableForSubstitution", "getAvailableForSubstitution()Ljava/lang/Boolean;", 0);
    }

    @Override
    public Object get(Object instructor) {
        // Casts the receiver, so any other type throws ClassCastException.
        return ((AssignedInstructor) instructor).getAvailableForSubstitution();
    }
}
