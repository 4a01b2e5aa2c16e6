package dk.brarono.dorviren.theme;

import android.view.animation.Animation;

public final class AnimationListenerKt {
  static {
    // Reading instance forces EmptyAnimationHandler to initialise with this class.
    EmptyAnimationHandler handler = EmptyAnimationHandler.instance;
  }

  public static final void listen(Animation receiver, final kotlin.x.c.l_2<? super Animation, kotlin.r> onStart,
      final kotlin.x.c.l_2<? super Animation, kotlin.r> onEnd) {
    // Replaces any listener already set; repeats are ignored, and onStart and onEnd must be
    // non-null.
    receiver.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        onEnd.r(animation);
      }

      @Override
      public void onAnimationStart(Animation animation) {
        onStart.r(animation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }
}
