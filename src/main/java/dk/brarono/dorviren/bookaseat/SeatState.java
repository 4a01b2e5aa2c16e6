/*
 * Display states of a chart seat; SeatBubble gives each one its own colour.
 */
package dk.brarono.dorviren.bookaseat;

public enum SeatState {
    Instructor, Selected, Available, Occupied
}
