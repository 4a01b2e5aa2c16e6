package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for item_participant. Only the root container is kept; the avatar, indicator, name and
 * menu views are passed in the order ParticipantItemBindingImpl supplies.
 */
public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView participantAvatar, CircleImageView participantIndicator,
      FrameLayout container, FrameLayout participantItemMenu, ImageView participantItemMenuImg,
      TextView participantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
