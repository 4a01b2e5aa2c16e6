package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.lifecycle.o;

import com.dorviren.freshfitness.R;

public class GenericActivityBindingImpl extends GenericActivityBinding {

    private static final h_2 includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Three slots, matching the count passed to E: the root at 0, the default_toolbar included
        // under it at 1, and contentLayout at 2.
        includes = new h_2(3);
        includes.a(0, new String[]{"default_toolbar"}, new int[]{1}, new int[]{R.layout.default_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.contentLayout, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public GenericActivityBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, E(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private GenericActivityBindingImpl(f_2 bindingComponent, View root,
            Object[] bindings) {
        // One observed local field: the included toolbar binding, handled as case 0 in F.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[2],
                (DefaultToolbarBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        M(root);
        B();
    }

    @Override
    public void B() {
        synchronized (this) {
            // 0x2 is the initial state and 0x1 marks a toolbar change. The included toolbar is
            // reset along with this binding.
            dirtyFlags = 0x2L;
        }
        toolbar.B();
        J();
    }

    @Override
    public void L(o lifecycleOwner) {
        // The included toolbar gets the same lifecycle owner as this binding.
        super.L(lifecycleOwner);
        toolbar.L(lifecycleOwner);
    }

    @Override
    public boolean N(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean F(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(DefaultToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void p() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Nothing of its own is bound here. The rest of the pass concerns only the toolbar.
        r(toolbar);
    }

    @Override
    public boolean z() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included toolbar count as pending here too.
        if (toolbar.z()) {
            return true;
        }
        return false;
    }
}
