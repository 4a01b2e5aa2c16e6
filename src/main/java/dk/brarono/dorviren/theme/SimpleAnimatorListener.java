/*
 * Leaves onAnimationEnd abstract and makes cancel, repeat and start no-ops, so subclasses need
 * only implement the end callback.
 */
package dk.brarono.dorviren.theme;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }
}
