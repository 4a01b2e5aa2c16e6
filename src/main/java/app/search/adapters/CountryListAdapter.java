/*
 * Lists available countries as rows with a checkbox and marks the one that equals the adapter's
 * selected country. For each position, onBindViewHolder compares the country with the current
 * selection and passes the result to the holder. The holder then sets the row's selected and
 * checked state, tints the checkbox and divider with brand colors, and wires the clicks. Tapping
 * the row or the checkbox reports the country through CountrySelectionListener.onCountrySelected.
 * setSelectedCountry only replaces the stored selection; rows show it when they are bound again.
 */
package app.search.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.AvailableCountry;
import dk.brarono.dorviren.activities.CountrySelectionListener;
import dk.brarono.dorviren.databinding.ItemCountryBinding;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    private final List<AvailableCountry> countries;
    /**
     * Compared with each country through Intrinsics.areEqual, which uses equals and treats two
     * nulls as equal and a null against a country as unequal, so a null selection marks no row.
     */
    private AvailableCountry selectedCountry;
    private final Context context;
    private final CountrySelectionListener listener;

    @Override
    public CountryListAdapter.CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCountryBinding binding = ItemCountryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CountryListAdapter.CountryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CountryListAdapter.CountryViewHolder holder, int position) {
        holder.bindName(this.countries.get(position).getName());
        // Example: with three countries and the second equal to the selection, positions 0 and 2
        // are bound with selected false and position 1 with true.
        holder.bind(this.countries.get(position), Intrinsics.areEqual(this.selectedCountry, this.countries.get(position)), this.context, this.listener);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Only stores the value; rows already on screen reflect it once they are bound again.
     */
    public final void setSelectedCountry(AvailableCountry selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public CountryListAdapter(List<AvailableCountry> list, AvailableCountry selectedCountry, Context context, CountrySelectionListener listener) {
        super();
        this.countries = list;
        this.selectedCountry = selectedCountry;
        this.context = context;
        this.listener = listener;
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        private final ItemCountryBinding binding;

        /**
         * Builds a tint list with the checked spec before the selected spec; a ColorStateList uses
         * the first spec whose states match, so a box that is both checked and selected gets
         * checkedColor.
         */
        private final void applyCheckTint(CheckBox checkBox, int checkedColor, int selectedColor) {

            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(

                    new int[][]{ new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected} },

                    new int[] {checkedColor, selectedColor  }));
        }

        /**
         * Gives the divider frame a background whose color follows that frame's selected state:
         * selectedColor when selected, unselectedColor otherwise. Each call creates a new
         * drawable.
         */
        private final void applyDividerColor(FrameLayout layout,  int selectedColor, int unselectedColor) {

            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(new ColorStateList(

                    new int[][]{ new int [] { android.R.attr.state_selected }, new int [] {-android.R.attr.state_selected } },

                    new int[] {selectedColor, unselectedColor}));

            layout.setBackground(gradientDrawable);
        }


        /**
         * Applies the selection result to the row: the background, the selected state of the
         * content layout and the root, the checkbox tint and checked state, the divider colors,
         * the name text, and click listeners that report this country.
         */
        public final void bind(AvailableCountry country, boolean selected, Context context, CountrySelectionListener countryListener) {
            // Only unselected rows get the list item background here; selected rows get no
            // background color from this method.
            if (!selected) {
                this.binding.contentLayout.setBackgroundColor(context.getColor(R.color.list_item_background));
            }

            LinearLayout contentLayout = this.binding.contentLayout;
            contentLayout.setSelected(selected);

            // The checked and selected states both use the secondary brand color.
            applyCheckTint(this.binding.selectedCheckbox, AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context), AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));

            FrameLayout divider = this.binding.flDividerItemCountry;

            // The divider uses the secondary brand color when selected and the darker background
            // color otherwise.
            applyDividerColor(divider, AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context), context.getResources().getColor(R.color.backgroundDarker, null));

            TextView countryName = this.binding.country;
            countryName.setText(country.getName());
            this.binding.getRoot().setOnClickListener(new CountryListAdapter.CountryViewHolder.CountryRowClickListener(countryListener, country));
            // A tap on the checkbox reports the same country as a tap on the row.
            this.binding.selectedCheckbox.setOnClickListener(new CountryCheckClickListener(countryListener, country));
            CheckBox checkBox = this.binding.selectedCheckbox;
            // The checkbox follows the selection passed in, so its state is set from the adapter
            // on each bind.
            checkBox.setChecked(selected);
            View root = this.binding.getRoot();
            root.setSelected(selected);
            // The shared checked-change listener takes no action, so a change of the checkbox has
            // an effect only through the click listeners.
            this.binding.selectedCheckbox.setOnCheckedChangeListener(CountryCheckedListener.INSTANCE);
            // Replaces the row click listener set above
            this.binding.getRoot().setOnClickListener(new CountryListAdapter.CountryViewHolder.CountryRootClickListener(countryListener, country));
        }

        public final void bindName(String name) { }

        public CountryViewHolder(ItemCountryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This row click listener is the one left in place after bind; it reports its captured
         * country.
         */
        private static final class CountryRootClickListener implements View.OnClickListener {
            final CountrySelectionListener countryListener;
            final AvailableCountry country;

            @Override
            public final void onClick( View it) {

                this.countryListener.onCountrySelected(this.country);
            }

            CountryRootClickListener( CountrySelectionListener countryListener, AvailableCountry country) {
                this.countryListener = countryListener;
                this.country = country;
            }
        }

        /**
         * A single shared instance is used for every checkbox; its callback does nothing.
         */
        private static final  class CountryCheckedListener implements CompoundButton.OnCheckedChangeListener {
            public static final CountryListAdapter.CountryViewHolder.CountryCheckedListener INSTANCE = new CountryListAdapter.CountryViewHolder.CountryCheckedListener();

            @Override
            public final void onCheckedChanged( CompoundButton compoundButton, boolean isChecked) { }

            CountryCheckedListener() { }
        }

        private static final class CountryCheckClickListener implements View.OnClickListener {
            final CountrySelectionListener countryListener;
            final AvailableCountry country;

            @Override
            public final void onClick( View it) {

                this.countryListener.onCountrySelected(this.country);
            }

            CountryCheckClickListener( CountrySelectionListener countryListener, AvailableCountry country) {
                this.countryListener = countryListener;
                this.country = country;
            }
        }

        private static final class CountryRowClickListener implements View.OnClickListener {
            final CountrySelectionListener countryListener;
            final AvailableCountry country;

            @Override
            public final void onClick( View it) {

                this.countryListener.onCountrySelected(this.country);
            }

            CountryRowClickListener( CountrySelectionListener countryListener, AvailableCountry country) {
                this.countryListener = countryListener;
                this.country = country;
            }
        }
    }
}
