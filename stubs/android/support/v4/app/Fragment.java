// Stand-in for the Android support library's Fragment (not served by any registry). Five lifecycle members keep the
// ProGuard names the app overrides: the app's base classes use their real names for hooks of their own.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /**
     * No state here calls onActivityCreated, which the real Fragment runs after creating the view.
     */
    static final int ATTACHED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    int state;
    FragmentActivity host;
    FragmentManager manager;
    FragmentManager child;
    Bundle args;
    View view;
    ViewGroup container;
    int containerId;
    boolean hidden;
    boolean userVisibleHint = true;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        this.args = args;
    }

    public Bundle getArguments() {
        return args;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final FragmentManager getChildFragmentManager() {
        if (child == null) {
            child = new FragmentManager(null, this);
        }
        return child;
    }

    public View getView() {
        return view;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    /** onAttach */
    public void a(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    /** onResume */
    public void G_() {
    }

    /** onPause */
    public void s() {
    }

    public void onStop() {
    }

    /** onDestroyView */
    public void f() {
    }

    public void onDetach() {
    }
}
