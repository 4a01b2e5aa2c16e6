// Stand-in for FragNav's FragNavTransactionOptions (not served by the registry): the custom
// animations of a FragNavController transaction.
package com.ncapdevi.fragnav;

/**
 * Only the four custom animations are kept here; FragNav's builder also sets transitions, shared
 * elements and further transaction options.
 */
public final class FragNavTransactionOptions {
    public final int enterAnimation;
    public final int exitAnimation;
    public final int popEnterAnimation;
    public final int popExitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
        popEnterAnimation = builder.popEnterAnimation;
        popExitAnimation = builder.popExitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int enterAnimation;
        private int exitAnimation;
        private int popEnterAnimation;
        private int popExitAnimation;

        public Builder customAnimations(int enter, int exit, int popEnter, int popExit) {
            enterAnimation = enter;
            exitAnimation = exit;
            popEnterAnimation = popEnter;
            popExitAnimation = popExit;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
