/*
 * Turns Android layout resource ids into ViewDataBinding objects for the data-bound layouts
 * registered here. A static table maps each R.layout id to a local constant from 1 to 41.
 * getDataBinder looks the id up, requires the view's tag to equal the one string accepted for that
 * layout, and constructs the binding class paired with it; unknown layout ids yield null.
 * collectDependencies hands the data binding runtime five further mappers to use alongside this
 * one. A nested key table turns the binding ids 0 to 2 into variable names for
 * convertBrIdToString, and getLayoutId answers 0 for every tag.
 */
package dk.brarono.dorviren;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.databinding.GenericListBindingImpl;
import dk.brarono.dorviren.databinding.UserFieldBindingImpl;
import dk.brarono.dorviren.databinding.TimeSelectionBindingImpl;
import dk.brarono.dorviren.databinding.ToolbarBindingImpl;
import dk.brarono.dorviren.databinding.WebPageBindingImpl;
import dk.brarono.dorviren.databinding.TextItemBindingImpl;
import dk.brarono.dorviren.databinding.ActivityClassItemBindingImpl;
import dk.brarono.dorviren.databinding.OpeningHoursRowBindingImpl;
import dk.brarono.dorviren.databinding.AvatarItemBindingImpl;
import dk.brarono.dorviren.databinding.ClassFilterBindingImpl;
import dk.brarono.dorviren.databinding.GenericActivityBindingImpl;
import dk.brarono.dorviren.databinding.ColorItemBindingImpl;
import dk.brarono.dorviren.databinding.ClassDetailsBindingImpl2;
import dk.brarono.dorviren.databinding.ContentToolbarBindingImpl;
import dk.brarono.dorviren.databinding.ItemCountryBindingImpl;
import dk.brarono.dorviren.databinding.ViewActivityDetailsBindingImpl;
import dk.brarono.dorviren.databinding.ActivityListBindingImpl;
import dk.brarono.dorviren.databinding.ItemFavoriteSearchBindingImpl;
import dk.brarono.dorviren.databinding.ViewActivityDialogBindingImpl;
import dk.brarono.dorviren.databinding.Activity360BindingImpl;
import dk.brarono.dorviren.databinding.CollapsingToolbarBindingImpl;
import dk.brarono.dorviren.databinding.ItemGenericBindingImpl;
import dk.brarono.dorviren.databinding.CenterDetailsBindingImpl2;
import dk.brarono.dorviren.databinding.DefaultToolbarBindingImpl;
import dk.brarono.dorviren.databinding.ItemHeaderGenericBindingImpl;
import dk.brarono.dorviren.databinding.ViewDialogInfoBindingImpl;
import dk.brarono.dorviren.databinding.BookASeatBindingImpl;
import dk.brarono.dorviren.databinding.ItemOpeningHoursBindingImpl;
import dk.brarono.dorviren.databinding.LoginBindingImpl;
import dk.brarono.dorviren.databinding.ClassesListBindingImpl;
import dk.brarono.dorviren.databinding.ParticipantItemBindingImpl;
import dk.brarono.dorviren.databinding.SearchDatesSelectorBindingImpl;
import dk.brarono.dorviren.databinding.SelectInstructorBindingImpl;
import dk.brarono.dorviren.databinding.SubscriptionAddonItemBindingImpl;
import dk.brarono.dorviren.databinding.SearchDaySelectorBindingImpl;
import dk.brarono.dorviren.databinding.PageSliderBinding;
import dk.brarono.dorviren.databinding.SubscriptionBinding;
import dk.brarono.dorviren.databinding.SearchListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method depends on the layoutIds table being filled, which the static initializer does when
 * the class is loaded, so no call order is required of callers.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local layout constants are numbered from 1 upward with no gaps, so the value 0 stays free to
   * mean "not registered"; getDataBinder relies on this when it tests the looked-up value with ">
   * 0".
   */
  private static final int LAYOUT_ACTIVITYCENTERDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCLASSDETAILS = 2;

  private static final int LAYOUT_ACTIVITYCOUNTRIES = 3;

  private static final int LAYOUT_ACTIVITYGENERIC = 4;

  private static final int LAYOUT_ACTIVITYGENERICTRANSPARENTTOOLBAR = 5;

  private static final int LAYOUT_ACTIVITYLIST = 6;

  private static final int LAYOUT_ACTIVITYTOUR360 = 7;

  private static final int LAYOUT_DEFAULTCOLLAPSIBLETOOLBAR = 8;

  private static final int LAYOUT_DEFAULTTOOLBAR = 9;

  private static final int LAYOUT_FRAGMENTBOOKASEAT = 10;

  private static final int LAYOUT_FRAGMENTMEMBERAVAILABLEBOOKINGSLISTFRAGMENT = 11;

  private static final int LAYOUT_FRAGMENTSELECTINSTRUCTOR = 12;

  private static final int LAYOUT_GENERICIMAGESLIDER = 13;

  private static final int LAYOUT_GENERICLIST = 14;

  private static final int LAYOUT_GRADIENTTOOLBAR = 15;

  private static final int LAYOUT_ITEMACTIVITYCLASS = 16;

  /**
   * The name refers to item_bind_instructor, but getDataBinder builds an AvatarItemBindingImpl for
   * it; many constants here pair with binding classes whose names differ from their layouts, so
   * read the switch rather than guessing from the name.
   */
  private static final int LAYOUT_ITEMBINDINSTRUCTOR = 17;

  private static final int LAYOUT_ITEMCOLOR = 18;

  private static final int LAYOUT_ITEMCOUNTRY = 19;

  private static final int LAYOUT_ITEMFAVORITESEARCH = 20;

  private static final int LAYOUT_ITEMGENERICSELECTABLE = 21;

  private static final int LAYOUT_ITEMHEADERGENERIC = 22;

  private static final int LAYOUT_ITEMOPENINGHOURS = 23;

  private static final int LAYOUT_ITEMPARTICIPANT = 24;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 25;

  private static final int LAYOUT_ITEMSUBSCRIPTIONADDON = 26;

  private static final int LAYOUT_ITEMUSERFIELD = 27;

  private static final int LAYOUT_MAINCUSTOMPAGE = 28;

  private static final int LAYOUT_ROWOPENINGHOURS = 29;

  private static final int LAYOUT_SEARCHFILTER = 30;

  private static final int LAYOUT_VIEWACTIVITYCLASSDETAILS = 31;

  private static final int LAYOUT_VIEWACTIVITYDETAILS = 32;

  private static final int LAYOUT_VIEWACTIVITYDIALOG = 33;

  private static final int LAYOUT_VIEWCENTERDETAILS = 34;

  private static final int LAYOUT_VIEWDIALOGINFO = 35;

  private static final int LAYOUT_VIEWLOGIN = 36;

  private static final int LAYOUT_VIEWSEARCHDATESSELECTOR = 37;

  private static final int LAYOUT_VIEWSEARCHDAYSELECTOR = 38;

  private static final int LAYOUT_VIEWSEARCHRESULT = 39;

  private static final int LAYOUT_VIEWSEARCHTIMESELECTOR = 40;

  /**
   * Highest local constant; it equals the 41 entries put into layoutIds and the initial capacity
   * given to the table.
   */
  private static final int LAYOUT_VIEWTEXTITEM = 41;

  /**
   * Keyed by R.layout resource id, valued by the local constants above. SparseIntArray.get returns
   * 0 for a missing key, which is how unregistered layouts are recognised without a separate
   * contains check.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(41);

  static {
    // Each registered layout gets one put; adding a data-bound layout needs a new constant, a put
    // here and a matching switch case in getDataBinder, or the lookup will either miss it (no put)
    // or fall out of the switch and return null (no case).
    layoutIds.put(R.layout.activity_center_details, LAYOUT_ACTIVITYCENTERDETAILS);
    layoutIds.put(R.layout.activity_class_details, LAYOUT_ACTIVITYCLASSDETAILS);
    layoutIds.put(R.layout.activity_countries, LAYOUT_ACTIVITYCOUNTRIES);
    layoutIds.put(R.layout.activity_generic, LAYOUT_ACTIVITYGENERIC);
    layoutIds.put(R.layout.activity_generic_transparent_toolbar, LAYOUT_ACTIVITYGENERICTRANSPARENTTOOLBAR);
    layoutIds.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    layoutIds.put(R.layout.activity_tour_360, LAYOUT_ACTIVITYTOUR360);
    layoutIds.put(R.layout.default_collapsible_toolbar, LAYOUT_DEFAULTCOLLAPSIBLETOOLBAR);
    layoutIds.put(R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    layoutIds.put(R.layout.fragment_book_a_seat, LAYOUT_FRAGMENTBOOKASEAT);
    layoutIds.put(R.layout.fragment_member_available_bookings_list_fragment, LAYOUT_FRAGMENTMEMBERAVAILABLEBOOKINGSLISTFRAGMENT);
    layoutIds.put(R.layout.fragment_select_instructor, LAYOUT_FRAGMENTSELECTINSTRUCTOR);
    layoutIds.put(R.layout.generic_image_slider, LAYOUT_GENERICIMAGESLIDER);
    layoutIds.put(R.layout.generic_list, LAYOUT_GENERICLIST);
    layoutIds.put(R.layout.gradient_toolbar, LAYOUT_GRADIENTTOOLBAR);
    layoutIds.put(R.layout.item_activity_class, LAYOUT_ITEMACTIVITYCLASS);
    layoutIds.put(R.layout.item_bind_instructor, LAYOUT_ITEMBINDINSTRUCTOR);
    layoutIds.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    layoutIds.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    layoutIds.put(R.layout.item_favorite_search, LAYOUT_ITEMFAVORITESEARCH);
    layoutIds.put(R.layout.item_generic_selectable, LAYOUT_ITEMGENERICSELECTABLE);
    layoutIds.put(R.layout.item_header_generic, LAYOUT_ITEMHEADERGENERIC);
    layoutIds.put(R.layout.item_opening_hours, LAYOUT_ITEMOPENINGHOURS);
    layoutIds.put(R.layout.item_participant, LAYOUT_ITEMPARTICIPANT);
    layoutIds.put(R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
    layoutIds.put(R.layout.item_subscription_addon, LAYOUT_ITEMSUBSCRIPTIONADDON);
    layoutIds.put(R.layout.item_user_field, LAYOUT_ITEMUSERFIELD);
    layoutIds.put(R.layout.main_custom_page, LAYOUT_MAINCUSTOMPAGE);
    layoutIds.put(R.layout.row_opening_hours, LAYOUT_ROWOPENINGHOURS);
    layoutIds.put(R.layout.search_filter, LAYOUT_SEARCHFILTER);
    layoutIds.put(R.layout.view_activity_class_details, LAYOUT_VIEWACTIVITYCLASSDETAILS);
    layoutIds.put(R.layout.view_activity_details, LAYOUT_VIEWACTIVITYDETAILS);
    layoutIds.put(R.layout.view_activity_dialog, LAYOUT_VIEWACTIVITYDIALOG);
    layoutIds.put(R.layout.view_center_details, LAYOUT_VIEWCENTERDETAILS);
    layoutIds.put(R.layout.view_dialog_info, LAYOUT_VIEWDIALOGINFO);
    layoutIds.put(R.layout.view_login, LAYOUT_VIEWLOGIN);
    layoutIds.put(R.layout.view_search_dates_selector, LAYOUT_VIEWSEARCHDATESSELECTOR);
    layoutIds.put(R.layout.view_search_day_selector, LAYOUT_VIEWSEARCHDAYSELECTOR);
    layoutIds.put(R.layout.view_search_result, LAYOUT_VIEWSEARCHRESULT);
    layoutIds.put(R.layout.view_search_time_selector, LAYOUT_VIEWSEARCHTIMESELECTOR);
    layoutIds.put(R.layout.view_text_item, LAYOUT_VIEWTEXTITEM);
  }

  /**
   * The five mappers are created fresh on each call and returned in a list sized exactly for them;
   * this mapper does not consult them itself, it only hands them to whoever asks.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five add calls that follow, so the list never resizes.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorviren.firebase.BindingMapper());
    result.add(new app.binding.AppDataBinderMapper());
    result.add(new library.ui.binding.UiDataBinderMapper());
    result.add(new library.ui.binding.widget.WidgetDataBinderMapper());
    return result;
  }

  /**
   * Result depends on two checks: the layout id must be in layoutIds, then the view's tag must
   * equal the one string accepted for that layout. Example: for R.layout.item_color the table
   * yields 18, the switch picks LAYOUT_ITEMCOLOR, and a tag of "layout/item_color_0" produces a
   * ColorItemBindingImpl; any other non-null tag throws IllegalArgumentException naming item_color
   * and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from the table comes back as 0, which skips the whole block below and ends in
    // the final return null without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag is only read for registered layouts, so an unregistered layout id never throws even
    // when the view has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view carries no tag is treated as a hard error rather than
      // returning null, since none of the cases below could match it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; the constants 1 to 41 are all covered, so any positive value
      // from the table reaches a case that either returns a binding or throws.
      switch(localizedLayoutId) {
        // Binds to CenterDetailsBindingImpl, written out with its package because only the
        // separately named CenterDetailsBindingImpl2 is imported; view_center_details further down
        // uses that second class, so the two layouts must not be swapped.
        case  LAYOUT_ACTIVITYCENTERDETAILS: {
          // Calling equals on the literal keeps the comparison well defined for any tag object,
          // and a tag that is not a String simply fails the match and reaches the throw.
          if ("layout/activity_center_details_0".equals(tag)) {
            return new dk.brarono.dorviren.databinding.CenterDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_center_details is invalid. Received: " + tag);
        }
        // activity_class_details uses ClassDetailsBindingImpl, while view_activity_class_details
        // below uses ClassDetailsBindingImpl2; both classes take the same two constructor
        // arguments, so a mix-up would compile and only fail when the binding touches the view.
        case  LAYOUT_ACTIVITYCLASSDETAILS: {
          if ("layout/activity_class_details_0".equals(tag)) {
            return new dk.brarono.dorviren.databinding.ClassDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRIES: {
          if ("layout/activity_countries_0".equals(tag)) {
            return new dk.brarono.dorviren.databinding.CountriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_countries is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERIC: {
          if ("layout/activity_generic_0".equals(tag)) {
            return new GenericActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_generic is invalid. Received: " + tag);
        }
        // The transparent-toolbar generic activity layout is bound by ContentToolbarBindingImpl,
        // not by GenericActivityBindingImpl used for activity_generic just above.
        case  LAYOUT_ACTIVITYGENERICTRANSPARENTTOOLBAR: {
          if ("layout/activity_generic_transparent_toolbar_0".equals(tag)) {
            return new ContentToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_generic_transparent_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOUR360: {
          if ("layout/activity_tour_360_0".equals(tag)) {
            return new Activity360BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tour_360 is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTCOLLAPSIBLETOOLBAR: {
          if ("layout/default_collapsible_toolbar_0".equals(tag)) {
            return new CollapsingToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_collapsible_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTOOLBAR: {
          if ("layout/default_toolbar_0".equals(tag)) {
            return new DefaultToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKASEAT: {
          if ("layout/fragment_book_a_seat_0".equals(tag)) {
            return new BookASeatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_a_seat is invalid. Received: " + tag);
        }
        // The bookings-list fragment layout is bound by ClassesListBindingImpl; the mismatch
        // between layout and class names is part of the mapping and is kept as is.
        case  LAYOUT_FRAGMENTMEMBERAVAILABLEBOOKINGSLISTFRAGMENT: {
          if ("layout/fragment_member_available_bookings_list_fragment_0".equals(tag)) {
            return new ClassesListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_available_bookings_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTINSTRUCTOR: {
          if ("layout/fragment_select_instructor_0".equals(tag)) {
            return new SelectInstructorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_instructor is invalid. Received: " + tag);
        }
        // PageSliderBinding, like SubscriptionBinding and SearchListBinding below, is constructed
        // directly rather than through an Impl-suffixed class as most other cases are; all are
        // still built with the same two arguments.
        case  LAYOUT_GENERICIMAGESLIDER: {
          if ("layout/generic_image_slider_0".equals(tag)) {
            return new PageSliderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_image_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICLIST: {
          if ("layout/generic_list_0".equals(tag)) {
            return new GenericListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GRADIENTTOOLBAR: {
          if ("layout/gradient_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gradient_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYCLASS: {
          if ("layout/item_activity_class_0".equals(tag)) {
            return new ActivityClassItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBINDINSTRUCTOR: {
          if ("layout/item_bind_instructor_0".equals(tag)) {
            return new AvatarItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bind_instructor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ColorItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESEARCH: {
          if ("layout/item_favorite_search_0".equals(tag)) {
            return new ItemFavoriteSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERICSELECTABLE: {
          if ("layout/item_generic_selectable_0".equals(tag)) {
            return new ItemGenericBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_generic_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERGENERIC: {
          if ("layout/item_header_generic_0".equals(tag)) {
            return new ItemHeaderGenericBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_header_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINGHOURS: {
          if ("layout/item_opening_hours_0".equals(tag)) {
            return new ItemOpeningHoursBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_opening_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTICIPANT: {
          if ("layout/item_participant_0".equals(tag)) {
            return new ParticipantItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_participant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTION: {
          if ("layout/item_subscription_0".equals(tag)) {
            return new SubscriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONADDON: {
          if ("layout/item_subscription_addon_0".equals(tag)) {
            return new SubscriptionAddonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_addon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERFIELD: {
          if ("layout/item_user_field_0".equals(tag)) {
            return new UserFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_field is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCUSTOMPAGE: {
          if ("layout/main_custom_page_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_custom_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWOPENINGHOURS: {
          if ("layout/row_opening_hours_0".equals(tag)) {
            return new OpeningHoursRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_opening_hours is invalid. Received: " + tag);
        }
        // search_filter is bound by ClassFilterBindingImpl; the tag check still uses the layout's
        // own name, so renaming a binding class does not change which tag is accepted.
        case  LAYOUT_SEARCHFILTER: {
          if ("layout/search_filter_0".equals(tag)) {
            return new ClassFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIVITYCLASSDETAILS: {
          if ("layout/view_activity_class_details_0".equals(tag)) {
            return new ClassDetailsBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_activity_class_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIVITYDETAILS: {
          if ("layout/view_activity_details_0".equals(tag)) {
            return new ViewActivityDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_activity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIVITYDIALOG: {
          if ("layout/view_activity_dialog_0".equals(tag)) {
            return new ViewActivityDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_activity_dialog is invalid. Received: " + tag);
        }
        // Uses the imported CenterDetailsBindingImpl2, distinct from the CenterDetailsBindingImpl
        // chosen for activity_center_details.
        case  LAYOUT_VIEWCENTERDETAILS: {
          if ("layout/view_center_details_0".equals(tag)) {
            return new CenterDetailsBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_center_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGINFO: {
          if ("layout/view_dialog_info_0".equals(tag)) {
            return new ViewDialogInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGIN: {
          if ("layout/view_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_login is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHDATESSELECTOR: {
          if ("layout/view_search_dates_selector_0".equals(tag)) {
            return new SearchDatesSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_dates_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHDAYSELECTOR: {
          if ("layout/view_search_day_selector_0".equals(tag)) {
            return new SearchDaySelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_day_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHRESULT: {
          if ("layout/view_search_result_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHTIMESELECTOR: {
          if ("layout/view_search_time_selector_0".equals(tag)) {
            return new TimeSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_search_time_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTITEM: {
          if ("layout/view_text_item_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_text_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, since every registered id either
    // returns from or throws inside its case.
    return null;
  }

  /**
   * Overload for a binding spread across several root views. For every input it returns null; its
   * only other effect is to throw when the layout is registered and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload: 0 means the layout is not registered and the
    // tag is never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the remaining views are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for a registered layout with a tagged first view as well as for unregistered
    // layouts, so callers cannot tell the two apart from the result.
    return null;
  }

    /**
     * Holds the binding-variable names by numeric id in its own nested class, so the table is
     * built only when convertBrIdToString first touches it, not when the outer class loads.
     */
    private static class DataBindingKeys {
        /**
         * Capacity 3 matches the three puts below; ids 0, 1 and 2 are the only keys.
         */
        static final SparseArray<String> keys = new SparseArray<String>(3);
        static {
            // Id 0 is paired with "_all", ids 1 and 2 with the variable names viewData and
            // viewModel.
            keys.put(0, "_all");
            keys.put(1, "viewData");
            keys.put(2, "viewModel");
        }
    }

    /**
     * Nothing binds a view by its tag alone (DataBindingUtil.bind), so no tag is looked up here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Looks the id up in DataBindingKeys: 1 gives "viewData", 2 gives "viewModel", 0 gives "_all",
     * and any other id, negative ones included, gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so unknown ids need no separate range
        // check.
        String id = DataBindingKeys.keys.get(localId);
        // The null case returns the same value the lookup produced, so the method's result is the
        // table entry or null in every case.
        if (id == null) {
            return null;
        }
    return id;
    }
}
