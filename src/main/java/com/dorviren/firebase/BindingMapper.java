/*
 * Data-binding mapper for a module that has no layouts of its own. It lists the base adapters
 * mapper as its only dependency, so that mapper handles lookups. BR id 0 maps to "_all".
 * emptyViewIds is never filled, so both getDataBinder overloads skip the tag check and return
 * null. getLayoutId returns 0 for every tag.
 */
package com.dorviren.firebase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int layoutId) {
        // SparseArray.get returns null for any id other than 0.
        return ViewNames.names.get(layoutId);
    }

    private static class ViewNames {
        static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    /**
     * Starts empty and nothing adds to it, so get() returns the default 0 and the "> 0" checks are
     * false.
     */
    private static final SparseIntArray emptyViewIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        if (emptyViewIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Returning early on a null or empty array keeps views[0] from being read out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        if (emptyViewIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // No layout tags are mapped by this module.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
