/*
 * Adapts two function objects into an Animation.AnimationListener so callers can react to an
 * animation's start and end; EmptyAnimationHandler.instance is a no-op function usable for either
 * slot.
 */
package dk.brarono.dorviren.theme;

import android.view.animation.Animation;

public final class AnimationListenerKt {
  static {
    EmptyAnimationHandler handler = EmptyAnimationHandler.instance;
  }

  public static final void listen(Animation receiver, final kotlin.jvm.functions.Function1<? super Animation, kotlin.Unit> onStart,
      final kotlin.jvm.functions.Function1<? super Animation, kotlin.Unit> onEnd) {
    receiver.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        onEnd.invoke(animation);
      }

      @Override
      public void onAnimationStart(Animation animation) {
        onStart.invoke(animation);
      }

      // Repeats are ignored; only start and end reach the callbacks.
      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }
}
