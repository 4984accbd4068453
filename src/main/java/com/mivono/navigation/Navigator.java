package com.mivono.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivono.base.ui.BaseActivity;
import com.mivono.base.ui.BaseFragment;

import java.util.List;

/**
 * Shows fragments and overlays on top of each other in the activity's container; back goes to the
 * top one first.
 */
public class Navigator {

  /** Thrown when the activity has no container to show a fragment in. */
  public static class ActivityNotFound extends RuntimeException {
    public ActivityNotFound(String message) {
      super(message);
    }
  }

  private final BaseActivity activity;

  public Navigator(BaseActivity activity) {
    this.activity = activity;
  }

  public void open(Fragment fragment) {
    int id = activity.getContainerId();
    if (id == 0 || activity.findViewById(id) == null) {
      throw new ActivityNotFound(activity.getClass().getName() + " has no fragment container");
    }
    activity.getSupportFragmentManager().beginTransaction().add(id, fragment).commitAllowingStateLoss();
  }

  /** The top fragment in the container, or null when none is shown. */
  public BaseFragment<?> currentFragment() {
    FragmentManager manager = activity.getSupportFragmentManager();
    manager.executePendingTransactions();
    List<Fragment> fragments = manager.getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment fragment = fragments.get(i);
      if (fragment.getId() == activity.getContainerId() && fragment instanceof BaseFragment) {
        return (BaseFragment<?>) fragment;
      }
    }
    return null;
  }

  /** Hands back to the top fragment; false when there is none or it does not take it. */
  public boolean back() {
    BaseFragment<?> top = currentFragment();
    return top != null && top.onBackPressed();
  }
}
