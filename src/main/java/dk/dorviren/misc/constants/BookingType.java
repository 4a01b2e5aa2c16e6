/*
 * Booking kinds, each with an external identifier string and a flag for substitution support.
 * fromValue maps any string to a kind and returns UNKNOWN when nothing matches.
 */
package dk.dorviren.misc.constants;

import java.util.Locale;

public enum BookingType {
	CLASS("CLASS", true),
	RESOURCE_BOOKING("RESOURCEBOOKING", false),
	STAFF_BOOKING("STAFFBOOKING", true),
	COURSE_PROGRAM("COURSEPROGRAM", true),
	UNKNOWN("unknown", false);

	public static final Companion Companion = new Companion();

	private final String externalIdentifier;
	private final boolean supportsSubstitution;

	BookingType(String externalIdentifier, boolean supportsSubstitution) {
		this.externalIdentifier = externalIdentifier;
		this.supportsSubstitution = supportsSubstitution;
	}

	public final String getExternalIdentifier() {
		return externalIdentifier;
	}

	public final boolean supportsSubstitution() {
		return supportsSubstitution;
	}

	public static BookingType fromValue(String type) {
		return Companion.fromValue(type);
	}

	public static final class Companion {
		private Companion() {
		}

		public final BookingType fromValue(String type) {
			// A null type gives UNKNOWN.
			if (type == null) return UNKNOWN;
			try {
				// First tries the constant name, ignoring case: "class" gives CLASS and "unknown"
				// gives UNKNOWN.
				return BookingType.valueOf(type.toUpperCase(Locale.ROOT));
			} catch (IllegalArgumentException e) {
				// If the name lookup fails, compares against each external identifier with exact
				// case: "RESOURCEBOOKING" gives RESOURCE_BOOKING, but "resourcebooking" gives
				// UNKNOWN.
				for (BookingType bookingType : BookingType.values()) {
					if (bookingType.getExternalIdentifier().equals(type)) {
						return bookingType;
					}
				}
				return BookingType.UNKNOWN;
			}
		}
	}
}
