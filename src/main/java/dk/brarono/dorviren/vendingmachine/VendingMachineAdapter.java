/*
 * Shows vending machines in a RecyclerView and lets the user pick one. The adapter keeps one
 * selected position, which is -1 until the first pick. Each view holder reads that position in
 * bind to draw its row as selected, dimmed or unselected. A click on a row or its check button
 * reports the machine to the listener and moves the selection. The adapter then redraws only the
 * two affected rows, or every row on the first pick. The diff callback lets ListAdapter match
 * items by id and detect content changes by equality.
 */
package dk.brarono.dorviren.vendingmachine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.VendingMachine;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.Objects;

public final class VendingMachineAdapter extends ListAdapter<VendingMachine, VendingMachineAdapter.VendingMachineViewHolder> {
    private final VendingMachineSelectListener callback;
    /**
     * Holds the adapter position of the chosen machine, or -1 for none; it is stored as a
     * position, not a machine id.
     */
    private int selectedPosition;

    public interface VendingMachineSelectListener {
        void onSelect(VendingMachine vendingMachine);
    }

    public static final class VendingMachineDiffCallback extends DiffUtil.ItemCallback<VendingMachine> {
        // Same contents: the whole entities are equal
        @Override
        public boolean areContentsTheSame(VendingMachine oldItem, VendingMachine newItem) {
            return Objects.equals(oldItem, newItem);
        }

        // Same item: the ids are equal
        @Override
        public boolean areItemsTheSame(VendingMachine oldItem, VendingMachine newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    }

    public final class VendingMachineViewHolder extends RecyclerView.ViewHolder {
        private int selectedIconRes = R.drawable.button_check_mark_filled;
        private int unselectedIconRes = R.drawable.button_check_mark_empty;

        public VendingMachineViewHolder(View itemView) {
            super(itemView);
        }

        // Another machine is selected: empty mark with the overlay
        private final void showDimmed() {
            applyState(this.unselectedIconRes, true);
        }

        // Nothing is selected yet: empty mark without the overlay
        private final void showUnselected() {
            applyState(this.unselectedIconRes, false);
        }

        private final void showSelected() {
            applyState(this.selectedIconRes, false);
        }

        /**
         * Both views are looked up on each call and skipped when absent, so a row without the
         * button or overlay still updates whatever it has.
         */
        public final void applyState(int iconRes, boolean overlay) {
            View view = this.itemView;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.selectButton);
            if (imageView != null) {
                imageView.setImageResource(iconRes);
            }
            View view2 = this.itemView;
            FrameLayout frameLayout = (FrameLayout) view2.findViewById(ViewIds.selectedOverlay);
            if (frameLayout != null) {
                // Passing false hides the overlay as GONE, so it takes no layout space while off.
                androidx.core.view.ViewKt.setVisible(frameLayout, overlay);
            }
        }

        private final void onMachineClicked(VendingMachine vendingMachine) {
            // Clicking the row that is already selected does nothing, so the listener is not told
            // twice about the same machine.
            if (getAdapterPosition() != VendingMachineAdapter.this.getSelectedPosition()) {
                VendingMachineAdapter.this.getCallback().onSelect(vendingMachine);
                // The old position is saved before it is overwritten so that both the old and new
                // rows can be redrawn.
                int selectedPosition = VendingMachineAdapter.this.getSelectedPosition();
                VendingMachineAdapter.this.setSelectedPosition(getAdapterPosition());
                // Example: with the old position at -1 and a first pick at 3, every other row must
                // switch from unselected to dimmed, so all rows refresh. A later move from 3 to 5
                // redraws only rows 5 and 3.
                if (selectedPosition < 0) {
                    VendingMachineAdapter.this.notifyDataSetChanged();
                    return;
                }
                VendingMachineAdapter vendingMachineAdapter = VendingMachineAdapter.this;
                vendingMachineAdapter.notifyItemChanged(vendingMachineAdapter.getSelectedPosition());
                VendingMachineAdapter.this.notifyItemChanged(selectedPosition);
            }
        }

        public final void bind(VendingMachine vendingMachine) {
            View view = this.itemView;
            TextView textView = (TextView) view.findViewById(ViewIds.vendingMachineName);
            if (textView != null) {
                textView.setText(vendingMachine.getName());
            }
            // Example: with selection 2, the row at position 2 shows the filled mark and every
            // other row is dimmed; with selection -1, all rows show the empty mark without the
            // overlay.
            if (getAdapterPosition() == VendingMachineAdapter.this.getSelectedPosition()) {
                showSelected();
            } else if (VendingMachineAdapter.this.getSelectedPosition() >= 0) {
                showDimmed();
            } else {
                showUnselected();
            }
            ((ImageView) view.findViewById(ViewIds.selectButton)).setOnClickListener(v -> onMachineClicked(vendingMachine));
            view.setOnClickListener(v -> onMachineClicked(vendingMachine));
        }
    }

    public VendingMachineAdapter(VendingMachineSelectListener callback) {
        super(new VendingMachineDiffCallback());
        this.callback = callback;
        // A value of -1 means nothing has been picked yet, which bind shows as the empty mark
        // without the dimming overlay.
        this.selectedPosition = -1;
    }

    public final VendingMachineSelectListener getCallback() {
        return this.callback;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(VendingMachineViewHolder holder, int position) {
        VendingMachine item = getItem(position);
        holder.bind(item);
    }

    @Override
    public VendingMachineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
        // The name colour is set once per created holder from the brand primary colour, not on
        // each bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vending_machine, parent, false);
        ((TextView) view.findViewById(ViewIds.vendingMachineName)).setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, view.getContext()));
        return new VendingMachineViewHolder(view);
    }
}
