// Stand-in for the Android support library's FragmentManager (not served by any registry).
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Runs every operation at once; fragments follow the host's state (the activity's, or the parent fragment's). */
public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        state = parent != null ? parent.state : 0;
    }

    /**
     * This add, like remove, show and hide below, acts at once; the support library puts these on
     * a FragmentTransaction that runs after commit.
     */
    public FragmentManager add(int containerViewId, Fragment fragment, String tag) {
        return add(null, containerViewId, fragment, tag);
    }

    /** Adds into the given container (a pager adds its pages this way). */
    FragmentManager add(ViewGroup container, int containerViewId, Fragment fragment, String tag) {
        fragment.container = container;
        fragment.containerId = containerViewId;
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            fragment.manager = this;
        }
        move(fragment, state);
        return this;
    }

    public FragmentManager remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            move(fragment, 0);
            fragment.manager = null;
        }
        return this;
    }

    public FragmentManager show(Fragment fragment) {
        return setHidden(fragment, false);
    }

    public FragmentManager hide(Fragment fragment) {
        return setHidden(fragment, true);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    private FragmentManager setHidden(Fragment f, boolean hidden) {
        if (f.hidden != hidden) {
            f.hidden = hidden;
            if (f.view != null) {
                f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            f.onHiddenChanged(hidden);
        }
        return this;
    }

    void moveTo(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(fragments)) {
            move(f, newState);
        }
    }

    private void move(Fragment f, int to) {
        while (f.state < to) {
            if (f.state == 0) {
                f.host = parent != null ? parent.host : activity;
                f.a(f.host);
                f.onCreate(null);
            } else if (f.state == Fragment.ATTACHED) {
                // Only onCreateView runs here; the support library also calls onViewCreated and
                // onActivityCreated after it.
                createView(f);
            } else if (f.state == Fragment.VIEW) {
                f.onStart();
            } else {
                f.G_();
            }
            f.state++;
            if (f.child != null) {
                f.child.moveTo(f.state);
            }
        }
        while (f.state > to) {
            if (f.child != null) {
                f.child.moveTo(f.state - 1);
            }
            if (f.state == Fragment.RESUMED) {
                f.s();
            } else if (f.state == Fragment.STARTED) {
                f.onStop();
            } else if (f.state == Fragment.VIEW) {
                f.f();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
            } else {
                f.onDetach();
                f.host = null;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = f.container;
        if (container == null && f.containerId != 0) {
            View root = parent != null ? parent.view : activity.getWindow().getDecorView();
            View found = root == null ? null : root.findViewById(f.containerId);
            container = found instanceof ViewGroup ? (ViewGroup) found : null;
        }
        f.view = f.a(LayoutInflater.from(f.host), container, null);
        if (f.view != null) {
            if (f.hidden) {
                f.view.setVisibility(View.GONE);
            }
            if (container != null) {
                container.addView(f.view);
            }
        }
    }
}
