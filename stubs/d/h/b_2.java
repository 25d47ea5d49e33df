// Stand-in for an obfuscated RxJava class d.h.b_2 (only constructed by the app, never used).
package d.h;

public class b_2 {
}
