package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for view_activity_class_details. It has no variables, so callers fill these views
 * directly.
 */
public abstract class ClassDetailsBinding2 extends ViewDataBinding {

    /**
     * Every field is assigned once, in the constructor, and never reassigned.
     */
    public final TextView attendantCount;
    public final LinearLayout attendantList;
    public final LinearLayout attendantsLayout;
    public final TextView bookingDate;
    public final TextView bookingName;
    public final TextView bookingTime;
    public final ImageView centerNavigation;
    public final TextView clubAddress;
    public final TextView clubLayout;
    public final LinearLayout colorLayout;
    public final TextView colorText;
    public final TextView description;
    public final LinearLayout descriptionLayout;
    public final LinearLayout instructorLayout;
    public final TextView instructorText;
    public final LinearLayout seatsInfoLayout;
    public final TextView seatsLayout;
    public final TextView seatsText;
    public final TextView attendeesHeader;
    public final TextView attendeesListHeader;
    public final TextView centerHeader;
    public final TextView colorHeader;
    public final TextView descriptionHeader;
    public final TextView instructorHeader;
    public final TextView seatInfoBody;
    public final TextView seatInfoHeader;

    /**
     * Takes 29 views. attendantListContent, clubRow and seatsBox are not kept. Every other
     * argument goes into the field of the same name, so argument order must match
     * ClassDetailsBindingImpl2.
     */
    protected ClassDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        TextView attendantCount, LinearLayout attendantList, LinearLayout attendantListContent,
        LinearLayout attendantsLayout, TextView bookingDate, TextView bookingName,
        TextView bookingTime, ImageView centerNavigation, TextView clubAddress,
        LinearLayout clubRow, TextView clubLayout, LinearLayout colorLayout,
        TextView colorText, TextView description, LinearLayout descriptionLayout,
        LinearLayout instructorLayout, TextView instructorText,
        LinearLayout seatsInfoLayout, LinearLayout seatsBox, TextView seatsLayout,
        TextView seatsText, TextView attendeesHeader, TextView attendeesListHeader,
        TextView centerHeader, TextView colorHeader, TextView descriptionHeader,
        TextView instructorHeader, TextView seatInfoBody, TextView seatInfoHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attendantCount = attendantCount;
        this.attendantList = attendantList;
        this.attendantsLayout = attendantsLayout;
        this.bookingDate = bookingDate;
        this.bookingName = bookingName;
        this.bookingTime = bookingTime;
        this.centerNavigation = centerNavigation;
        this.clubAddress = clubAddress;
        this.clubLayout = clubLayout;
        this.colorLayout = colorLayout;
        this.colorText = colorText;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.instructorLayout = instructorLayout;
        this.instructorText = instructorText;
        this.seatsInfoLayout = seatsInfoLayout;
        this.seatsLayout = seatsLayout;
        this.seatsText = seatsText;
        this.attendeesHeader = attendeesHeader;
        this.attendeesListHeader = attendeesListHeader;
        this.centerHeader = centerHeader;
        this.colorHeader = colorHeader;
        this.descriptionHeader = descriptionHeader;
        this.instructorHeader = instructorHeader;
        this.seatInfoBody = seatInfoBody;
        this.seatInfoHeader = seatInfoHeader;
    }

    /**
     * Inflates with no parent and does not attach, so the caller places the root.
     */
    public static ClassDetailsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.g_2.g());
    }

    @Deprecated
    public static ClassDetailsBinding2 inflate(LayoutInflater inflater, Object component) {
        return A(inflater, R.layout.view_activity_class_details, null, false, component);
    }

}
