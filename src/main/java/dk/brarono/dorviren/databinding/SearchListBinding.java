/*
 * Data binding class for a search screen whose root is a SwipeRefreshLayout holding a content
 * frame with an included list and a filter frame with an included filter. The private constructor
 * casts the eight mapped slots into the parent's typed fields, including the two child bindings
 * listView and searchOverview. dirtyFlags uses three bits: 0x1 when the list binding reports a
 * change, 0x2 when the filter binding does, and 0x4 from invalidateAll(). invalidateAll,
 * setLifecycleOwner, executeBindings and hasPendingBindings each act on this binding and then pass
 * the same call to both children.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorviren.freshfitness.R;

/**
 * Binding with two included layouts besides its own views. Pending state combines its own flags
 * with those of listView and searchOverview.
 */
public class SearchListBinding extends SearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    static {
        // IncludedLayouts(8) covers all 8 slots. Slot 1 (the content FrameLayout) holds generic_list
        // in slot 3. Slot 2 (the filter layout) holds search_filter in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1,
                new String[]{"generic_list"},
                new int[]{3},
                new int[]{R.layout.generic_list});
        includes.setIncludes(2,
                new String[]{"search_filter"},
                new int[]{4},
                new int[]{R.layout.search_filter});
    }

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These id slots, 5 to 7, follow the include slots 3 and 4 and must stay in step with the
        // casts in the private constructor.
        viewsWithIds.put(R.id.filter_background, 5);
        viewsWithIds.put(R.id.buttonLayout, 6);
        viewsWithIds.put(R.id.button, 7);
    }

    @NonNull
    private final FrameLayout root;
    /**
     * -1 sets every bit, so everything counts as dirty until executeBindings() runs.
     */
    private long dirtyFlags = -1;

    public SearchListBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private boolean onChangeGenericList(GenericListBinding GenericList, int fieldId) {
        // Field id 0 from the included list is the only one that sets bit 0x1 and reports the
        // change as handled; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchFilter(ClassFilterBinding SearchFilter, int fieldId) {
        // Same rule as onChangeGenericList, but a change in the filter include marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Both children are invalidated too, so a full rebind of this screen also refreshes the
        // two included layouts.
        listView.invalidateAll();
        searchOverview.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internalId, Object object, int _field) {
        // Internal ids 0 and 1 are the two observed local fields counted by the 2 passed to the
        // parent constructor; any other id reports no change.
        switch (_internalId) {
            case 0:
                return onChangeGenericList((GenericListBinding) object, _field);
            case 1:
                return onChangeSearchFilter((ClassFilterBinding) object, _field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so lifecycle-aware data inside the includes follows
        // this screen.
        listView.setLifecycleOwner(lifecycleOwner);
        searchOverview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Flags are cleared before the children run, so a change raised while they bind sets a
        // fresh bit and stays pending.
        ViewDataBinding.executeBindingsOn(listView);
        ViewDataBinding.executeBindingsOn(searchOverview);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or either child still has work; its own flags are checked
        // first, under the lock.
        if (listView.hasPendingBindings()) {
            return true;
        }
        if (searchOverview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private SearchListBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // The casts depend on slot numbers: 7 button, 6 buttonLayout, 5 filter_background, 2
        // filter layout, 3 and 4 the includes, 0 the refreshable root layout.
        super(bindingComponent, view, 2,
                (android.widget.TextView) bindings[7],
                (android.widget.FrameLayout) bindings[6],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.FrameLayout) bindings[2],
                (GenericListBinding) bindings[3],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0],
                (ClassFilterBinding) bindings[4]);
        // The layout tags of the filter frame, content frame and root are cleared after mapping;
        // setRootTag then ties this binding to view before invalidateAll() schedules the first
        // pass.
        this.filterLayout.setTag(null);
        // The content frame in slot 1 has no id, so only this class keeps it; slot 0 is the root,
        // refreshableLayout.
        this.root = (FrameLayout) bindings[1];
        this.root.setTag(null);
        this.refreshableLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
