// Stand-in for RxAndroid's AndroidSchedulers under its ProGuard name d.a.b.a_2 (a main-looper scheduler over rxjava 1.3.8).
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class a_2 {
    /** AndroidSchedulers.mainThread() */
    public static Scheduler a() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
