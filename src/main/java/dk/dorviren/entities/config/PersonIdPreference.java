/*
 * Enum with exactly two constants, PERSON_ID and EXTERNAL_ID, and no fields or methods.
 */
package dk.dorviren.entities.config;

public enum PersonIdPreference {
  PERSON_ID,
  EXTERNAL_ID,
}
