package dk.brarono.dorviren.theme;

/**
 * Outcome of checking that a person has what is needed to use their token:
 * a person key, an external id and an access token.
 */
public enum PersonCheckState {
  /**
   * The only value meaning nothing is missing; the others each name one.
   */
  READY,
  PERSON_KEY_MISSING,
  PERSON_EXTERNAL_ID_MISSING,
  SSO_ACCESS_TOKEN_MISSING;
}
