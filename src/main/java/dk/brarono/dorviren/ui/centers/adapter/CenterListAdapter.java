/*
 * Feeds a RecyclerView a mixed list of header rows and center rows, told apart by whether an item
 * is a CenterHeaderItem. setItems swaps the list and redraws it. Binding reads the current sorting
 * mode to decide whether a row shows its distance, and a tap on a center row calls the listener
 * with that item. The same list backs getAdapterData, so the sticky-header layout sees the header
 * rows, and getCenters, which strips them out.
 */
package dk.brarono.dorviren.ui.centers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import dk.dorviren.entities.Center;
import dk.brarono.dorviren.databinding.ItemGenericSelectableBinding;
import dk.brarono.dorviren.databinding.ItemHeaderGenericBinding;
import dk.brarono.dorviren.model.center.CenterHeaderItem;
import dk.brarono.dorviren.model.center.CenterListItem;
import dk.brarono.dorviren.model.center.CenterSortOrder;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.DistanceFormatter;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Center list of CentersListFragment: header rows (CenterHeaderItem, sticky) and center rows. A tap
 * on a center row hands the item to the listener. In distance mode a row shows its distance.
 */
public final class CenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHandler {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CENTER = 1;

    private final Context context;
    private final OnCenterSelectedListener listener;
    private CenterSortOrder sortingMode;
    /**
     * Starts empty so counting and binding work before setItems is called. setItems keeps the
     * caller's list itself, so later changes to it reach the adapter without a notify.
     */
    private List<CenterListItem> items = new ArrayList<>();
    /**
     * Only stored and handed back here; binding and counting read items, never this list.
     */
    private List<CenterListItem> originalItems;

    public interface OnCenterSelectedListener {
        void onCenterSelected(CenterListItem selectedItem, boolean shouldNavigateToDetail);
    }

    public CenterListAdapter(Context context, OnCenterSelectedListener listener, CenterSortOrder sortingMode) {
        this.context = context;
        this.listener = listener;
        this.sortingMode = sortingMode;
    }

    public final void setItems(List<CenterListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final List<CenterListItem> getOriginalItems() {
        return this.originalItems;
    }

    public final void setOriginalItems(List<CenterListItem> originalItems) {
        this.originalItems = originalItems;
    }

    public final void setSortingMode(CenterSortOrder sortingMode) {
        // Only stores the mode; rows already bound keep their distance text until they are bound
        // again.
        this.sortingMode = sortingMode;
    }

    /**
     * The centers of the rows shown now, headers left out.
     */
    public final List<Center> getCenters() {
        // Example: items [header A, c1, c2, header B, c3] give [c1, c2, c3].
        List<Center> centers = new ArrayList<>();
        for (CenterListItem item : this.items) {
            if (!(item instanceof CenterHeaderItem)) {
                centers.add(item.getCenter());
            }
        }
        return centers;
    }

    @Override
    public List<?> getAdapterData() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows get TYPE_HEADER and everything else TYPE_CENTER, which onCreateViewHolder
        // turns into the matching binding.
        return this.items.get(position) instanceof CenterHeaderItem ? TYPE_HEADER : TYPE_CENTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(ItemHeaderGenericBinding.inflate(inflater, parent, false));
        }
        return new CenterViewHolder(ItemGenericSelectableBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CenterListItem item = this.items.get(position);
        // The holder's class follows getItemViewType for the same position, so a header holder is
        // given a CenterHeaderItem and the cast holds.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).binding.tvTitleHeaderGeneric.setText(((CenterHeaderItem) item).getHeader());
            return;
        }
        ItemGenericSelectableBinding binding = ((CenterViewHolder) holder).binding;
        binding.tvTitleItemGeneric.setText(item.getCenter().getName());
        binding.tvTitleItemGeneric.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, this.context));
        binding.iconInfoItemGeneric.setVisibility(View.GONE);
        // Both branches set visibility because holders are reused: a row that once showed a
        // distance would otherwise keep it. INVISIBLE, not GONE, keeps the space of the second
        // line.
        if (this.sortingMode == CenterSortOrder.BY_DISTANCE && item.getDistance() != null) {
            binding.tvSecondItemGeneric.setText(DistanceFormatter.instance.formatDistance(item.getDistance()));
            binding.tvSecondItemGeneric.setVisibility(View.VISIBLE);
        } else {
            binding.tvSecondItemGeneric.setVisibility(View.INVISIBLE);
        }
        // Set on every bind so a reused row reports the item now at its position; the flag passed
        // is always true here.
        binding.getRoot().setOnClickListener(view -> this.listener.onCenterSelected(item, true));
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ItemHeaderGenericBinding binding;

        HeaderViewHolder(ItemHeaderGenericBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class CenterViewHolder extends RecyclerView.ViewHolder {
        final ItemGenericSelectableBinding binding;

        CenterViewHolder(ItemGenericSelectableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
