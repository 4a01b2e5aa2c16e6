/*
 * Names each brandable image; the ICON_ constants are the ones gated by a configured feature.
 */
package app.branding;

public enum ImageType {
    CUSTOMER_LOGO,
    WHITE_CUSTOMER_LOGO,
    IMAGE_BACKGROUND,
    GENERIC_ACTIVITY_IMAGE,
    GENERIC_CLUB_IMAGE,
    QR_CODE_BACKGROUND_IMAGE,

    ICON_DASHBOARD,
    ICON_BOOKINGS,
    ICON_SETTINGS,
    ICON_VENDING,
    ICON_GRAPH,
    ICON_QR,
    ICON_CLUBS
}
