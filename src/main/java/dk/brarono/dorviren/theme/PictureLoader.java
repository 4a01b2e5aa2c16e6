/*
 * Shows a staff member's profile picture in an ImageView through Glide. The member id is placed
 * into a picture URL under the API base URL. An authorized request is built only when credentials
 * exist and the configuration does not hide pictures. Otherwise the default profile icon is loaded
 * instead.
 */
package dk.brarono.dorviren.theme;

import android.widget.ImageView;

import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.RetrofitHelper;
import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.config.Feature;

public final class PictureLoader {
    public static final PictureLoader instance = new PictureLoader();

    private PictureLoader() {
    }

    public final void loadPicture(ImageView imageView, String id, String credentials, Configuration configuration) {
        StringBuilder sb = new StringBuilder();
        sb.append(RetrofitHelper.INSTANCE.getBaseUrl());
        sb.append("staff/members/");
        sb.append(id);
        sb.append("/picture");
        com.bumptech.glide.load.model.GlideUrl glideUrl = buildPictureUrl(sb.toString(), credentials, configuration);
        // Falls back to the default icon when no authorized URL can be built
        if (glideUrl == null || ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView).load(glideUrl).placeholder(R.drawable.profile_picture_default_icon)).dontAnimate()).into(imageView) == null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView).load(R.drawable.profile_picture_default_icon).dontAnimate()).into(imageView);
        }
    }

    /**
     * Returns null, which sends the caller to the default icon, when the credentials are null or
     * empty or when the member-info feature sets picture visibility to HIDE. A missing
     * configuration or feature does not block loading.
     */
    private final com.bumptech.glide.load.model.GlideUrl buildPictureUrl(String url, String credentials, Configuration configuration) {
        boolean missingCredentials = true;
        if (credentials != null && credentials.length() != 0) {
            missingCredentials = false;
        }
        if (missingCredentials) {
            return null;
        }
        if (configuration != null) {
            Feature feature = configuration.getFeature(Feature.Type.MEMBER_INFO_VISIBILITY);
            if (feature != null && feature.getPictureVisibility() == Feature.Visibility.HIDE) {
                return null;
            }
        }
        com.bumptech.glide.load.model.LazyHeaders.Builder headers = new com.bumptech.glide.load.model.LazyHeaders.Builder();
        // The credentials string is sent unchanged after the Basic prefix, so it must already be
        // in Basic authentication form.
        headers.addHeader("Authorization", "Basic " + credentials);
        return new com.bumptech.glide.load.model.GlideUrl(url, headers.build());
    }
}
