package com.dorviren.firebase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends androidx.databinding.d_2 {
    @Override
    public List<androidx.databinding.d_2> a() {
        List<androidx.databinding.d_2> result = new ArrayList<>(1);
        result.add(new androidx.databinding.o.b.a());
        return result;
    }

    @Override
    public String b(int layoutId) {
        // Only layout id 0 maps to a name; any other id yields null.
        return ViewNames.names.get(layoutId);
    }

    private static class ViewNames {
        static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    /**
     * Empty, so get() returns its default 0 for every id and the tag checks below never throw.
     */
    private static final SparseIntArray emptyViewIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding c(f_2 mapper, View view, int layoutId) {
        if (emptyViewIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding d(f_2 mapper, View[] views, int layoutId) {
        // views[0] is read below, so an empty or null array must return first.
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
}
