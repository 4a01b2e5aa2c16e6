/*
 * Empty final class with no members or behavior.
 */
package dk.dorviren.entities;

public final class ActivityClassKt {
}
