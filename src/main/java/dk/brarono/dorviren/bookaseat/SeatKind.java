/*
 * Two kinds of chart position: an ordinary seat or the instructor's place.
 */
package dk.brarono.dorviren.bookaseat;

public enum SeatKind { SEAT, INSTRUCTOR }
