/*
 * A shared arity-one Kotlin function that ignores its Animation argument and returns Unit, suited
 * as a do-nothing onStart or onEnd for AnimationListenerKt.listen.
 */
package dk.brarono.dorviren.theme;

import android.view.animation.Animation;

final class EmptyAnimationHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final EmptyAnimationHandler instance;

  static {
    EmptyAnimationHandler handler = new EmptyAnimationHandler();
    instance = handler;
  }

  EmptyAnimationHandler() {
    super(1);
  }

  // Default callback that does nothing.
  public final void invokeAnimation(Animation animation) {
  }

  @Override
  public Object invoke(Object animation) {
    // Non-Animation arguments fail the cast.
    invokeAnimation((Animation) animation);
    return kotlin.Unit.INSTANCE;
  }
}
