/*
 * Small View helpers: loading a user's picture with the stored auth token and configuration, and
 * setting selected state or visibility, where hiding uses GONE so the view takes no space.
 */
package dk.brarono.dorviren.theme;

import android.view.View;
import android.widget.ImageView;

public final class ViewBindingsKt {

    public static final void loadUserImage(ImageView receiver, String userId) {
        PictureLoader.instance.loadPicture(receiver, userId, SessionPrefs.INSTANCE.getAuthToken2(), SessionPrefs.INSTANCE.getConfiguration());
    }

    public static final void setViewSelected(View receiver, boolean selected) {
        receiver.setSelected(selected);
    }

    public static final void setViewVisible(View receiver, boolean visible) {
        receiver.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
