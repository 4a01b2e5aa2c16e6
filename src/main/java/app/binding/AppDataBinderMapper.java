/*
 * Serves as the data-binding mapper for this module. It maps no layouts of its own, so both
 * getDataBinder variants return null once their checks pass. collectDependencies hands the
 * framework four other mappers to consult.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.firebase.BindingMapper;

import lib.ui.core.CoreBinderMapper;
import lib.ui.core.components.ComponentsBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Starts empty and nothing in this class adds to it, so get returns the default 0 for every
     * resId.
     */
    private static final SparseIntArray LAYOUT_IDS =
            new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int resId) {
        // A resId without a positive entry is not one of this module's layouts, so null is
        // returned before the view is inspected.
        if (LAYOUT_IDS.get(resId) <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A layout root view must carry a tag; an untagged view is rejected with an exception
        // rather than null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int resId) {
        // A null or empty array has no root view to read a tag from, so null is returned before
        // views[0] is touched.
        if (views == null || views.length == 0) {
            return null;
        }
        if (LAYOUT_IDS.get(resId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        List<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new BindingMapper());
        arrayList.add(new CoreBinderMapper());
        arrayList.add(new ComponentsBinderMapper());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int resId) {
        // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
        return LayoutKeys.KEYS.get(resId);
    }

    // No layout tags are mapped by this module.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    private static class LayoutKeys {
        static final SparseArray<String> KEYS = new SparseArray<>(1);

        static {
            KEYS.put(0, "_all");
        }
    }
}
