/*
 * Gives callers final references to the views of the class details screen. These cover the booking
 * name, date and time; club and address; color, description and instructor; seats and seat info;
 * and the attendant count and list, along with their header texts. The protected constructor takes
 * more views than it keeps, so the concrete binding must supply them strictly in parameter order.
 * inflate supplies the default binding component, and the two-argument overload inflates
 * view_activity_class_details through the base inflateInternal.
 */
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
public abstract class ViewActivityClassDetailsBinding extends ViewDataBinding {

    /**
     * Every field is assigned once, in the constructor, and never reassigned.
     */
    public final TextView attendantCount;
    public final LinearLayout attendantList;
    public final LinearLayout attendantsLayout;
    public final TextView bookingDetailsDate;
    public final TextView bookingDetailsName;
    public final TextView bookingDetailsTime;
    public final ImageView centerNavigation;
    public final TextView clubAddressText;
    public final TextView clubText;
    public final LinearLayout colorLayout;
    public final TextView colorText;
    public final TextView description;
    public final LinearLayout descriptionLayout;
    public final LinearLayout instructorLayout;
    public final TextView instructorText;
    public final LinearLayout seatsInfoLayout;
    public final TextView seatsText;
    /**
     * The header TextViews are kept as fields alongside the content views, so section titles are
     * reachable without an id lookup.
     */
    public final TextView attendantCountHeader;
    public final TextView attendeesHeader;
    public final TextView attendeesListHeader;
    public final TextView centerHeader;
    public final TextView colorHeader;
    public final TextView descriptionHeader;
    /**
     * tvSeatInfoBody and seatInfoBody are separate fields filled from separate parameters, so one
     * does not stand in for the other.
     */
    public final TextView tvSeatInfoBody;
    public final TextView seatInfoBody;
    public final TextView seatInfoHeader;

    /**
     * Takes 29 views. attendantListContent, clubLayout and seatsBox are not kept. Every other
     * argument goes into the field of the same name, so argument order must match
     * ClassDetailsBindingImpl2.
     */
    protected ViewActivityClassDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView attendantCount, LinearLayout attendantList, LinearLayout attendantListContent,
        LinearLayout attendantsLayout, TextView bookingDetailsDate, TextView bookingDetailsName,
        TextView bookingDetailsTime, ImageView centerNavigation, TextView clubAddressText,
        LinearLayout clubLayout, TextView clubText, LinearLayout colorLayout,
        TextView colorText, TextView description, LinearLayout descriptionLayout,
        LinearLayout instructorLayout, TextView instructorText,
        LinearLayout seatsInfoLayout, LinearLayout seatsBox, TextView seatsText,
        TextView attendantCountHeader, TextView attendeesHeader, TextView attendeesListHeader,
        TextView centerHeader, TextView colorHeader, TextView descriptionHeader,
        TextView tvSeatInfoBody, TextView seatInfoBody, TextView seatInfoHeader) {
        // The superclass constructor receives only the root and the local field count; every view
        // goes into this class's own fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.attendantCount = attendantCount;
        this.attendantList = attendantList;
        // attendantsLayout is the fourth view argument because the unstored attendantListContent
        // sits third; removing that parameter would shift every later argument by one.
        this.attendantsLayout = attendantsLayout;
        this.bookingDetailsDate = bookingDetailsDate;
        this.bookingDetailsName = bookingDetailsName;
        this.bookingDetailsTime = bookingDetailsTime;
        this.centerNavigation = centerNavigation;
        this.clubAddressText = clubAddressText;
        // clubText is the eleventh view argument; the skipped clubLayout still occupies the tenth
        // position.
        this.clubText = clubText;
        this.colorLayout = colorLayout;
        this.colorText = colorText;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.instructorLayout = instructorLayout;
        this.instructorText = instructorText;
        this.seatsInfoLayout = seatsInfoLayout;
        // seatsText is the twentieth view argument, right after the unkept seatsBox at nineteen.
        this.seatsText = seatsText;
        this.attendantCountHeader = attendantCountHeader;
        this.attendeesHeader = attendeesHeader;
        this.attendeesListHeader = attendeesListHeader;
        this.centerHeader = centerHeader;
        this.colorHeader = colorHeader;
        this.descriptionHeader = descriptionHeader;
        // The last three view arguments, numbers 27 to 29, are tvSeatInfoBody, seatInfoBody and
        // seatInfoHeader in that order.
        this.tvSeatInfoBody = tvSeatInfoBody;
        this.seatInfoBody = seatInfoBody;
        this.seatInfoHeader = seatInfoHeader;
    }

    /**
     * Inflates with no parent and does not attach, so the caller places the root.
     */
    public static ViewActivityClassDetailsBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewActivityClassDetailsBinding inflate(LayoutInflater inflater, Object component) {
        // The base inflateInternal is generic, so its result is returned as this type without a
        // cast.
        return inflateInternal(inflater, R.layout.view_activity_class_details, null, false, component);
    }

}
