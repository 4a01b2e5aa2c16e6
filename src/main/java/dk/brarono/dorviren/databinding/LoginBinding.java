/*
 * Declares typed, final references to the login screen's views, so callers can read the credential
 * fields and wire the links and button without looking views up by id. The concrete binding maps
 * the inflated tree and passes each view to the protected constructor, which stores each one once.
 */
package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_login: background and logo, the two credential fields, the login button with
 * its text and loader, and the forgotten-password, not-a-member and change-domain links.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView changeDomain;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final TextView forgottenPasswordText;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final ImageView loginBackground;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView notMemberText;

  /**
   * Parameters are in alphabetical field order, so the mapping class passes slot 6 (btn_login)
   * first and slot 10 (change_domain) second rather than following slot numbers.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, TextView changeDomain, EditText editPassword, EditText editUsername,
      TextView forgottenPasswordText, ImageView loader, ImageView loginBackground,
      FrameLayout loginLayout, ImageView logo, TextView notMemberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.changeDomain = changeDomain;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.forgottenPasswordText = forgottenPasswordText;
    this.loader = loader;
    this.loginBackground = loginBackground;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.notMemberText = notMemberText;
  }
}
