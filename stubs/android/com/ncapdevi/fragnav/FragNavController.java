// Stand-in for FragNav's FragNavController (not served by the registry): one stack of androidx
// Fragments per root fragment (tab) in a container view. The current tab's top fragment is shown;
// the others are detached. Stacks are saved as fragment tags and found again after a restart.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragNavController {
    private static final String KEY_INDEX = "fragnav.index";
    private static final String KEY_TAG_COUNT = "fragnav.tagCount";
    private static final String KEY_STACK = "fragnav.stack.";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<List<Fragment>> stacks = new ArrayList<>();
    private List<Fragment> rootFragments = new ArrayList<>();
    private FragNavTransactionOptions defaultTransactionOptions;
    private int currentStackIndex;
    private int tagCount;

    public FragNavController(FragmentManager fragmentManager, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragments(List<Fragment> rootFragments) {
        this.rootFragments = new ArrayList<>(rootFragments);
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions options) {
        defaultTransactionOptions = options;
    }

    /** Shows the root of tab index, or, given a saved state whose fragments all still exist, the saved stacks. */
    public void initialize(int index, Bundle savedInstanceState) {
        stacks.clear();
        if (savedInstanceState != null && restore(savedInstanceState)) {
            return;
        }
        stacks.clear();
        for (Fragment root : rootFragments) {
            List<Fragment> stack = new ArrayList<>();
            stack.add(root);
            stacks.add(stack);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment stale : fragmentManager.getFragments()) {
            if (stale.getId() == containerId) {
                transaction.remove(stale);
            }
        }
        currentStackIndex = index;
        show(transaction, stacks.get(index).get(0));
        transaction.commit();
    }

    /** Null options take the default transaction options. */
    public void switchTab(int index, FragNavTransactionOptions options) {
        if (index == currentStackIndex) {
            return;
        }
        FragmentTransaction transaction = beginTransaction(options, false);
        transaction.detach(getCurrentFrag());
        currentStackIndex = index;
        show(transaction, getCurrentFrag());
        transaction.commit();
    }

    /** Puts fragment on top of the current tab's stack; the one under it is kept for popFragment. */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = beginTransaction(null, false);
        transaction.detach(getCurrentFrag());
        stacks.get(currentStackIndex).add(fragment);
        show(transaction, fragment);
        transaction.commit();
    }

    /** Removes the current fragment and shows the one under it; false, doing nothing, on a root. */
    public boolean popFragment() {
        List<Fragment> stack = stacks.get(currentStackIndex);
        if (stack.size() <= 1) {
            return false;
        }
        FragmentTransaction transaction = beginTransaction(null, true);
        transaction.remove(stack.remove(stack.size() - 1));
        transaction.attach(getCurrentFrag());
        transaction.commit();
        return true;
    }

    public boolean isRootFragment() {
        return stacks.get(currentStackIndex).size() <= 1;
    }

    public Fragment getCurrentFrag() {
        if (stacks.isEmpty()) {
            return null;
        }
        List<Fragment> stack = stacks.get(currentStackIndex);
        return stack.get(stack.size() - 1);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_INDEX, currentStackIndex);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : stacks.get(i)) {
                if (fragment.getTag() != null) {
                    tags.add(fragment.getTag());
                }
            }
            outState.putStringArrayList(KEY_STACK + i, tags);
        }
    }

    /** A tab that was never shown saved no tags and starts again from its new root fragment. */
    private boolean restore(Bundle savedInstanceState) {
        for (int i = 0; i < rootFragments.size(); i++) {
            List<String> tags = savedInstanceState.getStringArrayList(KEY_STACK + i);
            if (tags == null) {
                return false;
            }
            List<Fragment> stack = new ArrayList<>();
            for (String tag : tags) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    return false;
                }
                stack.add(fragment);
            }
            if (stack.isEmpty()) {
                stack.add(rootFragments.get(i));
            }
            stacks.add(stack);
        }
        currentStackIndex = savedInstanceState.getInt(KEY_INDEX);
        tagCount = savedInstanceState.getInt(KEY_TAG_COUNT);
        return currentStackIndex < stacks.size();
    }

    private FragmentTransaction beginTransaction(FragNavTransactionOptions options, boolean pop) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (options == null) {
            options = defaultTransactionOptions;
        }
        if (options != null) {
            if (pop) {
                transaction.setCustomAnimations(options.popEnterAnimation, options.popExitAnimation);
            } else {
                transaction.setCustomAnimations(options.enterAnimation, options.exitAnimation);
            }
        }
        return transaction;
    }

    /** Attaches a fragment added before (it has a tag), else adds it under a new tag. */
    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.getTag() != null) {
            transaction.attach(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName() + "#" + ++tagCount);
        }
    }
}
