/*
 * Fills an UpcomingBookingItemView from a Booking and recolours it by BookingStyle. bind is the
 * entry point: it writes the class name, substitute icon, center, start time and waiting-list
 * text, attaches the row tap listener, calls updateSeats and bindActions, and then applies the
 * style. The binder keeps no state, so the single INSTANCE can serve every row. The callback
 * passed to bind is handed on to both listeners, so row taps and menu choices reach the same
 * object. Each toggled element is set in both its shown and hidden state, so a row bound before
 * with other data loses its old icon or seat text.
 */
package dk.brarono.dorviren.dashboard;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.ResourceProviders;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.theme.DateTimeExtensions;
import dk.brarono.dorviren.theme.ViewExtensionsKt;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.n.ui.ColorUtils;

import java.util.Arrays;

import shared.core.lib.dates.DateHelpers;
import timber.log.Timber;

public final class BookingItemBinder {
    /**
     * The private constructor below makes this the only instance.
     */
    public static final BookingItemBinder INSTANCE = new BookingItemBinder();

    private BookingItemBinder() {
    }

    /**
     * Shows the waiting-list text only when the position is positive; zero or a negative position
     * hides the seats view entirely, which frees its space under GONE.
     */
    private void updateSeats(UpcomingBookingItemView upcomingBookingItemView, Booking booking) {
        if (booking.getWaitingListPosition() > 0) {

            // The cast is needed because the string provider's get returns an untyped value.
            String str = (String) ResourceProviders.applicationStrings().get(R.string.OVER_BOOKED);

            // The position goes in as a String, so the resource's format specifier must accept a
            // string, such as %s; a %d would throw IllegalFormatConversionException. With position
            // 3, the text is the resource with "3" filled in.
            String format = String.format(str, Arrays.copyOf(new Object[]{
                    String.valueOf(booking.getWaitingListPosition())}, 1));

            upcomingBookingItemView.getSeats().setVisibility(View.VISIBLE);
            upcomingBookingItemView.getSeats().setText(format);
        } else {
            upcomingBookingItemView.getSeats().setVisibility(View.GONE);
        }
    }

    /**
     * style must not be null, because a switch on a null enum throws NullPointerException. The
     * activity class's center must also be non-null, because its name is read without a check.
     */
    public final void bind(final UpcomingBookingItemView upcomingBookingItemView, final Booking booking, final boolean isSubstitutionAllowed, final boolean alwaysShowSubstitutionIcon, final BookingStyle style, final BookingActionCallback callback) {
        Timber.d("bind()");

        // A null activity class skips every step below, including both listeners and the styling,
        // so the view keeps whatever an earlier bind put in it.
        final dk.dorviren.entities.ActivityClass activityClass = booking.getActivityClass();
        if (activityClass != null) {
            upcomingBookingItemView.getTeam_class().setText(activityClass.getName());

            // The substitute icon is added only when both conditions hold; otherwise it is
            // removed.
            if (booking.isAvailableForSubstitution() && alwaysShowSubstitutionIcon) {
                ViewExtensionsKt.setDrawable(
                        upcomingBookingItemView.getTeam_class(),
                        null,
                        null,
                        (Drawable) ResourceProviders.applicationDrawables().get(R.drawable.icon_substitute),
                        null
                );

            } else {
                // Clearing all four drawable slots removes a substitute icon left on the view by
                // an earlier bind.
                ViewExtensionsKt.setDrawable(upcomingBookingItemView.getTeam_class(), null, null, null, null);
            }

            upcomingBookingItemView.getCenter().setText(activityClass.getCenter().getName());
            // The class's on-center start date is converted to a java.util.Date before DateHelpers
            // formats it.
            upcomingBookingItemView.getStart_time().setText(DateHelpers.formatTime(DateTimeExtensions.toJavaDate(activityClass.getStartDateOnCenter())));

            // set click listener
            upcomingBookingItemView.setOnClickListener(
                    new BookingClickListener(activityClass, booking, alwaysShowSubstitutionIcon,
                            callback, upcomingBookingItemView,
                            isSubstitutionAllowed,
                            style));

            // Only MIDDLE recolours the seats text and tints its icon; BOTTOM leaves both as they
            // were.
            updateSeats(upcomingBookingItemView, booking);

            // participants are hidden
            upcomingBookingItemView.getTextParticipants().setVisibility(View.GONE);

            // popup menu
            bindActions(upcomingBookingItemView, booking, isSubstitutionAllowed, callback);

            // set styling
            switch (style) {
                // MIDDLE uses the secondary brand colour darkened by 25 for the texts and icons,
                // and the same undarkened colour at 0.1f alpha for the background. The colour is
                // looked up again for every view but gives the same value each time.
                case MIDDLE:
                    upcomingBookingItemView.getTeam_class().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    upcomingBookingItemView.getStart_time().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    upcomingBookingItemView.getCenter().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    upcomingBookingItemView.getSeats().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    upcomingBookingItemView.getTextParticipants().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    upcomingBookingItemView.getContent().setBackgroundColor(ColorUtils.withAlpha(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 0.1f));

                    // Index 0 of getCompoundDrawablesRelative is the start drawable. The center
                    // and seats views must have one, and the action image must have a drawable, or
                    // setTint fails on null.
                    DrawableCompat.setTint(upcomingBookingItemView.getCenter().getCompoundDrawablesRelative()[0], ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    DrawableCompat.setTint(upcomingBookingItemView.getSeats().getCompoundDrawablesRelative()[0], ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));
                    DrawableCompat.setTint(upcomingBookingItemView.getActionImageView().getDrawable(), ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, upcomingBookingItemView.getContext()), 25));

                    break;
                // BOTTOM uses the primary brand colour for the class name, the start time and both
                // icons, the content colour for the center and participants text, and a white
                // background.
                case BOTTOM:
                    upcomingBookingItemView.getTeam_class().setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, upcomingBookingItemView.getContext()));
                    upcomingBookingItemView.getStart_time().setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, upcomingBookingItemView.getContext()));
                    upcomingBookingItemView.getCenter().setTextColor(((Number) ResourceProviders.applicationColors().get(R.color.content_color)).intValue());
                    upcomingBookingItemView.getTextParticipants().setTextColor(((Number) ResourceProviders.applicationColors().get(R.color.content_color)).intValue());
                    upcomingBookingItemView.getContent().setBackgroundColor(((Number) ResourceProviders.applicationColors().get(R.color.white)).intValue());

                    DrawableCompat.setTint(upcomingBookingItemView.getCenter().getCompoundDrawablesRelative()[0], AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, upcomingBookingItemView.getContext()));
                    Timber.e("drawing gray action icon");

                    DrawableCompat.setTint(upcomingBookingItemView.getActionImageView().getDrawable(), AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, upcomingBookingItemView.getContext()));
                    break;
                // TOP applies no colours, so the row keeps the colours from its layout or from an
                // earlier bind.
                case TOP: // same as default
                default:
                    // do nothing
            }
        }

    }

    /**
     * The actions button is forced visible and gets a new menu listener on every call. The menu is
     * built only when the button is tapped, so its title reflects the booking at tap time, not at
     * bind time.
     */
    public final void bindActions(UpcomingBookingItemView bookingItemView, final Booking booking, final boolean isSubstitutionAllowed, final BookingActionCallback callback) {
        bookingItemView.getActionsButton().setVisibility(View.VISIBLE);
        bookingItemView.getActionsButton().setOnClickListener(new BookingMenuListener(callback,
                booking, isSubstitutionAllowed));

    }

    /**
     * onBookingClick comes from a tap on the row. onBookingDelete comes from the popup's single
     * action item, whichever title that item shows.
     */
    public interface BookingActionCallback {
        void onBookingClick(Booking booking);

        void onBookingDelete(Booking booking);
    }
}
