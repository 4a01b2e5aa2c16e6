/*
 * Whether a seat is free to book or already taken.
 */
package dk.brarono.dorviren.bookaseat;

public enum SeatStatus {VACANT, BOOKED}
