/*
 * Fixed set of three membership types: CASH, EFT and CLIPCARD.
 */
package dk.dorviren.entities.subscription;

public enum MembershipType {
	CASH,
	EFT,
	CLIPCARD
}
