// Stand-in for RxJava's Schedulers under its ProGuard name d.g.d_2 (hands on to the served rxjava 1.3.8).
package d.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class d_2 {
    /** Schedulers.io() */
    public static Scheduler c() {
        return Schedulers.io();
    }
}
