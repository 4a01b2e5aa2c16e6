/*
 * Lists the app's screens, each with the readable label that Analytics.trackScreen sends to
 * Firebase as the screen name. The log line printed by trackScreen shows the constant name, while
 * Firebase receives the label. Renaming a constant changes only that log line. Editing a label
 * changes the name reported to Firebase.
 */
package com.dorviren.firebase;

public enum Screen {
    /**
     * A label does not always follow its constant name. For example, CLIP_CARD_DETAILS is "Clip
     * Cards Details", MESSAGES is "Message List" and EDIT_ACTIVITY_COMMENT is "Activity Comment".
     * Check the label string when matching reports to code.
     */
    ACTIVITIES("Activities List"),
    BOOKING_DETAILS("Booking Details"),
    BOOKING_COMMENT("Booking Comment"),
    BOOKING_MENU("Booking Action Menu"),
    PARTICIPANTS("Participants"),
    CENTERS("Centers List"),
    CENTERS_MAP("Centers Map"),
    CENTER_DETAILS("Center Details"),
    FORGOT_PASSWORD("Forgot Password"),
    LOGIN("Login"),
    LOGIN_TIMEOUT("Login Timeout"),
    CLIP_CARDS("Clip Cards List"),
    SUBSCRIPTIONS("Subscriptions List"),
    CLIP_CARD_DETAILS("Clip Cards Details"),
    MESSAGES("Message List"),
    MESSAGE_DETAILS("Message Details"),
    COUNTRIES("Countries List"),
    DASHBOARD("Dashboard"),
    BOOKINGS("Bookings List"),
    AVAILABLE_BOOKINGS("Available Bookings List"),
    SETTINGS("Settings"),
    MEMBER_QR("Member QR Code"),
    /**
     * CUSTOM has the fixed label "Custom".
     */
    CUSTOM("Custom"),
    CHANGE_DOMAIN("Change Domain"),
    EDIT_FIELD("Edit Field"),
    TRAINING_OVERVIEW("Training Overview"),
    OVERVIEW_VISITS("Overview Visits"),
    OVERVIEW_ACTIVITIES("Overview Activities"),
    VENDING_MACHINES("Vending Machines"),
    EDIT_ACTIVITY_COMMENT("Activity Comment"),
    ACTIVITY_FILTERS("Activity Filters"),
    SUBSCRIPTION_DETAILS("Subscription Details"),
    TOUR_360("Tour 360"),
    WORKLOGS("Worklogs"),
    WORKLOG_DETAILS("Worklog Details"),
    MEMBER_DETAILS("Member Details"),
    FIND_MEMBER("Find Member"),
    FIND_INSTRUCTOR("Find Instructor"),
    FIND_MEMBER_QR("Find Member QR"),
    TIME_DURATION("Time and Duration"),
    RESOURCES("Resources"),
    WEEKDAYS("Weekdays"),
    OCCURRENCES("Occurrences"),
    RECURRENCE("Recurrence"),
    ADD_PARTICIPANTS("Add Participants"),
    PARTICIPANT_MENU("Participant Action Menu"),
    ADD_PARTICIPANTS_QR("Add Participants QR"),
    SELECT_PARTICIPANTS("Select Participants"),
    EDIT_BOOKING("Edit Booking"),
    CREATE_BOOKING("Create Booking"),
    SHOWUP_SHORTCUT("Show up Shortcut"),
    STAFF_AVAILABILITY("Staff Availability"),
    EDIT_STAFF_AVAILABILITY("Edit Staff Availability"),
    /**
     * The last constant. New screens go above the semicolon that ends the constant list.
     */
    BOOK_A_SEAT("Book a seat")
    ;

    /**
     * Set once in the constructor and never changed, so each constant always reports the same
     * name.
     */
    private final String label;

    Screen(String label) {
        this.label = label;
    }

    /**
     * Analytics.trackScreen passes this value to setCurrentScreen.
     */
    public final String getLabel() {
        return label;
    }
}
