// Stand-in for RxJava's Action1 under its ProGuard name d.c.b_2 (hands on to the served rxjava 1.3.8).
package d.c;

import rx.functions.Action1;

public interface b_2<T> extends Action1<T> {
}
