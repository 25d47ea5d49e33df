// Stand-in for the Android support library's Fragment (not served by any registry; ProGuard names as the app calls them).
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int ATTACHED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    int state;
    FragmentActivity host;
    p manager;
    p child;
    Bundle args;
    View view;
    ViewGroup container;
    int containerId;
    boolean hidden;
    boolean userVisibleHint = true;

    public Fragment() {
    }

    /** setArguments */
    public void g(Bundle args) {
        this.args = args;
    }

    /** getArguments */
    public Bundle h() {
        return args;
    }

    /** getActivity */
    public final FragmentActivity j() {
        return host;
    }

    /** getContext */
    public Context E_() {
        return host;
    }

    /** getChildFragmentManager */
    public final p m() {
        if (child == null) {
            child = new p(null, this);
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

    /** onCreate */
    public void b(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onStart */
    public void b() {
    }

    /** onResume */
    public void G_() {
    }

    /** onPause */
    public void s() {
    }

    /** onStop */
    public void B_() {
    }

    /** onDestroyView */
    public void f() {
    }

    public void onDetach() {
    }
}
