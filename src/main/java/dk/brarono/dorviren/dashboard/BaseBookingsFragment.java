/*
 * Base for dashboard screens that show upcoming bookings and a messages section. When the view is
 * created, it wires up pull-to-refresh, observes an activity-scoped MessageViewModel and starts a
 * message load. Each successful result builds a section with the newest unread message and a
 * button to the full list, and that section replaces the content container's children. Subclasses
 * supply the container, the refresh layout, their own refresh action and how a booking row is
 * bound, while addBookingSections lays out up to three bookings under day separators. Static
 * helpers let the anonymous listeners reach private members.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Message;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.DateTimeExtensions;
import dk.brarono.dorviren.theme.PluralResource;
import dk.brarono.dorviren.theme.ResourceProviders;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.theme.ViewExtensionsKt;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.n.ui.ColorUtils;
import dk.brarono.dorviren.viewmodel.MessageViewModel;

import logging.debug.DebugLog;

import shared.core.lib.dates.DateHelpers;
import shared.core.lib.dates.DateStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseBookingsFragment extends NavigationFragment {
    /**
     * Created on first use by ViewModelInitializer with true, so the MessageViewModel comes from
     * the activity's store and is shared with other fragments of the same activity.
     */
    private final Lazy viewModel = LazyKt.lazy(
            new ViewModelInitializer(this, true));


    private final MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    /**
     * Rebuilds the section from scratch. The three earliest bookings by start date are kept before
     * rows without an activity class are skipped, so fewer than three rows can appear. Every row
     * gets the MIDDLE style.
     */
    protected final void addBookingSections(DashboardSectionView sectionBookings, List<? extends Booking> data) {
        sectionBookings.getContent().removeAllViews();
        // A booking with no activity class compares as a null start date, which sorts before any
        // date, so such bookings can take slots among the first three and then be skipped below.
        List bookingList = CollectionsKt.sortedWith(data, new StartDateComparator());
        bookingList = CollectionsKt.take(bookingList, 3);
        BookingStyle style = BookingStyle.MIDDLE;
        Date lastShownSeparatorDate = null;

        for (Booking item : (List<Booking>) bookingList) {
            if (item.getActivityClass() == null) {
                continue;
            }

            // A separator is added whenever the day changes
            boolean areDateEqual = lastShownSeparatorDate != null && Intrinsics.areEqual(DateHelpers.toLocalDate(lastShownSeparatorDate), DateHelpers.toLocalDate(item.getActivityClass().getStartDate()));
            // Equality is checked on local dates, so classes at 09:00 and 18:00 on the same day
            // share one separator. The first kept booking always gets a separator because
            // lastShownSeparatorDate starts as null.
            if (!areDateEqual) {
                lastShownSeparatorDate = item.getActivityClass().getStartDate();
                Context context = requireContext();
                BookingSeparatorView bookingSeparatorView = new BookingSeparatorView(context, null, 0, 6, null);
                TextView titleView = bookingSeparatorView.getTitle();
                // The background is the secondary brand colour at 0.2 alpha, and the text is the
                // same colour darkened by 25, so the header stays tinted to the brand.
                titleView.setBackgroundColor(ColorUtils.withAlpha(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.requireContext()), 0.2F));
                titleView.setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, titleView.getContext()), 25));
                // The title is formatted from getStartDateOnCenter in the full date style.
                titleView.setText(DateHelpers.formatDate(DateTimeExtensions.toJavaDate(item.getActivityClass().getStartDateOnCenter()), DateStyle.FULL));
                sectionBookings.getContent().addView(bookingSeparatorView);
            }

            Context itemContext = this.requireContext();
            UpcomingBookingItemView bookingView = new UpcomingBookingItemView(itemContext, null, 0, 6, null);
            // The subclass fills the row before it is added, so bindBubble receives a view that
            // has no parent yet.
            this.bindBubble(bookingView, item, style);
            sectionBookings.getContent().addView(bookingView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.log("navFrag. onViewCreated()");
        this.showMenuButton();
        // Pulling to refresh forces a message reload with true, then lets the subclass refresh its
        // own data.
        this.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                BaseBookingsFragment.getViewModelOf(BaseBookingsFragment.this).loadMessages(true);
                BaseBookingsFragment.this.onRefresh();
            }
        });
        // The observers use the view lifecycle owner, so they detach when the view is destroyed
        // and are added again on each onViewCreated.
        this.observeViewModel(view);
        // This goes through the Kotlin default-argument bridge: mask 1 makes the first parameter
        // take its declared default instead of the false passed here.
        MessageViewModel.loadMessages$default(this.getViewModel(), false, 1, null);
    }

    private final void observeViewModel(final View view) {
        this.getViewModel().getMessages().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<Message>>>() {
            @Override
            public final void onChanged(Resource<List<Message>> resource) {
                // Only SUCCESS and ERROR are handled; any other status leaves the screen
                // unchanged.
                switch (resource.getStatus()) {
                    case SUCCESS:
                        BaseBookingsFragment.handleMessagesResult(BaseBookingsFragment.this, resource);
                        break;
                    case ERROR:
                        // The spinner is stopped on error as well, so a failed pull-to-refresh
                        // does not keep spinning.
                        if (BaseBookingsFragment.this.getRefreshLayout().isRefreshing()) {
                            BaseBookingsFragment.this.getRefreshLayout().setRefreshing(false);
                        }

                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context context = BaseBookingsFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, context, view, resource.getError(), null, 8, null);
                        break;
                    default:
                        break;
                }

            }
        });
        this.getViewModel().getMessageFlag().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean refresh) {
                // A true flag triggers a forced reload; false is ignored.
                if (refresh) {
                    BaseBookingsFragment.getViewModelOf(BaseBookingsFragment.this).loadMessages(true);
                }

            }
        });
    }

    public abstract void onRefresh();

    public abstract void bindBubble(UpcomingBookingItemView itemView, Booking booking, BookingStyle style);

    public abstract ViewGroup getContentContainer();

    public abstract SwipeRefreshLayout getRefreshLayout();

    /**
     * Static bridges that the anonymous listener classes use to reach the private view model and
     * the fragment's own members.
     */
    public static final MessageViewModel getViewModelOf(BaseBookingsFragment my) {
        return my.getViewModel();
    }

    public static final void handleMessagesResult(BaseBookingsFragment my, Resource it) {
        my.showMessages(it);
    }

    public static final void openMessage(BaseBookingsFragment my, Fragment it) {
        my.notifyFragmentSelected(it);
    }

    /**
     * When the resource carries no data, this only stops the spinner. Otherwise it builds a fresh
     * section and swaps it into the content container, so repeated results replace the old section
     * instead of stacking.
     */
    private final void showMessages(final Resource<List<Message>> it) {
        if (this.getRefreshLayout().isRefreshing()) {
            this.getRefreshLayout().setRefreshing(false);
        }

        List messages = it.getData();
        if (messages != null) {
            // Messages are sorted newest first, so the first unread entry picked below is the most
            // recent unread message.
            Iterable sortedMessages = CollectionsKt.sortedWith(messages, new MessageSentTimeComparator());
            Context context = this.requireContext();
            final DashboardSectionView section = new DashboardSectionView(context);
            section.getHeaderText().setText((CharSequence) ResourceProviders.strings(this).get(R.string.viewTitle_messages));
            section.getHeaderText().setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_THIRD, section.getContext()));
            section.getButtonBottom().setBackgroundColor(((Number) ResourceProviders.colors(this).get(R.color.background_light_color)).intValue());
            section.getButtonBottomText().setTextColor(((Number) ResourceProviders.colors(this).get(R.color.content_color)).intValue());

            ArrayList unreadMessages = new ArrayList<>();
            for (Object message : sortedMessages) {
                if (!((Message) message).isRead()) {
                    unreadMessages.add(message);
                }
            }

            // Only one message is shown, the newest unread one. With no unread messages, the
            // section has just its header and bottom button.
            if (!unreadMessages.isEmpty()) {
                final Message unread = (Message) CollectionsKt.first(unreadMessages);
                Context messageContext = this.requireContext();
                DashboardMessageView messageView = new DashboardMessageView(messageContext, null, 0, 6, null);
                messageView.getCenter().setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_THIRD, messageView.getContext()));
                messageView.getCenter().setText(unread.getTitle());
                messageView.getSummary().setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_THIRD, messageView.getContext()));
                // Collapses blank lines in a single pass: "a\n\nb" becomes "a\nb", and "a\n\n\nb"
                // becomes "a\n\nb".
                messageView.getSummary().setText(StringsKt.replace(unread.getText(), "\n\n", "\n", false));
                // Gives the relative time between the sent time and now, with one-second
                // resolution.
                messageView.getDate().setText(DateUtils.getRelativeTimeSpanString(unread.getMessageSentTime().getTime(), System.currentTimeMillis(), 1000L, 524288));
                messageView.getMessageReadOverlay().setVisibility(View.GONE);
                messageView.getActionsButton().setVisibility(View.GONE);
                Drawable unreadDot = messageView.getResources().getDrawable(R.drawable.unread_message_circle, null);
                DrawableCompat.setTint(unreadDot, AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_THIRD, messageView.getContext()));
                messageView.getUnreadDot().setBackground(unreadDot);
                // The dot is visible here, because only unread messages reach this branch.
                messageView.getUnreadDot().setVisibility(!unread.isRead() ? View.VISIBLE : View.GONE);
                ImageViewCompat.setImageTintList(messageView.getImportantIcon(), ColorStateList.valueOf(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_THIRD, messageView.getContext())));
                messageView.getImportantIcon().setVisibility(unread.getImportant() ? View.VISIBLE : View.GONE);
                messageView.getUnreadDot().setVisibility(!unread.isRead() ? View.VISIBLE : View.GONE);
                messageView.getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        // Hands a details fragment for this message to notifyFragmentSelected.
                        BaseBookingsFragment.openMessage(BaseBookingsFragment.this, MessageDetailsFragment.COMPANION.newInstance(unread));
                    }
                });
                section.getContent().addView(messageView);
            }

            boolean isLeftToRight = getResources().getBoolean(R.bool.is_left_to_right);
            Drawable arrow = (Drawable) ResourceProviders.drawables(this).get(R.drawable.arrow_right);
            int unreadCount = unreadMessages.size();
            String readAllTitle = (String) ResourceProviders.strings(this).get(R.string.button_title_read_all_messages);
            // The count text comes from the plural resource for the unread count; for 3 unread it
            // picks the form for 3 and fills in 3. It is then appended to the read-all title after
            // a space.
            String unreadTitle = String.format(((PluralResource) ResourceProviders.plurals(this).get(R.plurals.button_title_read_unread_messages)).getQuantityText(unreadCount), Arrays.copyOf(new Object[]{Integer.valueOf(unreadCount)}, 1));
            String buttonTitle = readAllTitle + " " + unreadTitle;
            section.getButtonBottomText().setText(buttonTitle);
            // The arrow goes at the end of the text: on the right in left-to-right layouts and on
            // the left otherwise.
            if (isLeftToRight) {
                ViewExtensionsKt.setDrawable(section.getButtonBottomText(), null, null, arrow, null);
            } else {
                ViewExtensionsKt.setDrawable(section.getButtonBottomText(), arrow, null, null, null);
            }

            section.getButtonBottom().setVisibility(View.VISIBLE);
            section.getContent().setVisibility(View.VISIBLE);
            section.hideLoader();
            section.getButtonBottom().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    BaseBookingsFragment.openMessage(BaseBookingsFragment.this, MessagesFragment.COMPANION.newInstance());
                }
            });
            // Clearing first ensures the container holds exactly one messages section after each
            // result.
            this.getContentContainer().removeAllViews();
            this.getContentContainer().addView(section);
        }

    }
}
