package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.f_2;
import androidx.lifecycle.o;

import com.dorviren.freshfitness.R;

public class ContentToolbarBindingImpl extends ContentToolbarBinding {

    private static final h_2 includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Three slots: the root frame at 0, the gradient_toolbar included under it at 1, and
        // contentLayout at 2.
        includes = new h_2(3);
        includes.a(0, new String[]{"gradient_toolbar"}, new int[]{1}, new int[]{R.layout.gradient_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.contentLayout, 2);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public ContentToolbarBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, E(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ContentToolbarBindingImpl(f_2 bindingComponent, View root,
                                      Object[] bindings) {
        // One observed local field: the included ToolbarBinding, matched by case 0 in F.
        super(bindingComponent, root, 1,
            (LinearLayout) bindings[2],
            (ToolbarBinding) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        M(root);
        B();
    }

    @Override
    public void B() {
        synchronized (this) {
            // 0x2 is the initial state and 0x1 marks a toolbar change. The included toolbar is
            // reset as well.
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
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 marks the toolbar bit. Other ids report false.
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
