package cn.evvibex.lunch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment of the array in the container and hides the others. A fragment is added the
 * first time it is shown and only hidden and shown after that, so each tab keeps its state. The
 * first fragment is shown at construction.
 */
public class FragmentTabAdapter {

    private FragmentActivity activity;
    private Fragment[] fragments;
    private int containerId;
    /**
     * Tracked here rather than through Fragment.isAdded(), which stays false until the committed
     * transaction has run, so two quick switches could otherwise add the same fragment twice.
     */
    private boolean[] added;
    private int currentItem = -1;

    public FragmentTabAdapter(FragmentActivity activity, Fragment[] fragments, int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.added = new boolean[fragments.length];
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        if (position == currentItem) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                if (added[i]) {
                    ft.show(fragments[i]);
                } else {
                    ft.add(containerId, fragments[i]);
                    added[i] = true;
                }
            } else if (added[i]) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
        currentItem = position;
    }
}
