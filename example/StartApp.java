// The start example: Robolectric hosts the app. Starts the stand-in API server on 127.0.0.1, points the app at it,
// launches IndexActivity (or the activity -Dactivity=... names, with -Dintent_title=...), runs the main looper until
// the screen has loaded, prints the texts shown and writes a PNG of the screen (-Dpng=..., default target/start.png).
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrozo.shoppingguide.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Native graphics mode makes the Canvas calls below draw real pixels into the bitmap. The
 * qualifiers fix a 360×720 dp screen at xhdpi, which is 2 px per dp, so the display metrics and
 * the PNG come out 720×1440 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The property is set before any activity is built because ApiClientFactory.baseUrl reads
        // it each time a service is created, so every request the app makes goes to this local
        // server.
        ApiStandIn api = new ApiStandIn().start();
        System.setProperty("shopguide.api", api.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "IndexActivity");
        Intent intent = new Intent();
        // Scans the app's declared activities. A name matches exactly or as the suffix after a
        // dot: "IndexActivity" matches
        // "com.lanrozo.shoppingguide.page.index.aindex.IndexActivity". If several match, the last
        // one wins. If none matches, the intent has no component and the class lookup below
        // throws.
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                intent.setClassName(context, info.name);
            }
        }
        if (System.getProperty("intent_title") != null) {
            intent.putExtra("intent_title", System.getProperty("intent_title"));
        }
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible. The decor view is
        // the window's root, so both the text walk and the drawing cover the whole window, bars
        // included.
        View screen = Robolectric.buildActivity(activityClass, intent).setup().get().getWindow().getDecorView();

        // Loaded: the texts shown have not changed for a second (at most 20 s).
        String texts = "";
        // stable counts back-to-back rounds with identical text. It resets to 0 on any change, so
        // 10 unchanged rounds of 100 ms end the wait. A screen that never shows text ends after
        // the first 10 rounds, because "" equals the starting value.
        for (int stable = 0, round = 0; stable < 10 && round < 200; round++) {
            // The real sleep lets the Rx io threads and HTTP calls make progress. idleFor then
            // runs whatever they posted to the main looper through observeOn(mainThread).
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = texts(screen, new StringBuilder()).toString();
            stable = now.equals(texts) ? stable + 1 : 0;
            texts = now;
        }
        System.out.print(texts);

        // The decor view is measured and laid out at exactly the display size before drawing, so
        // the bitmap holds a full-size layout.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/start.png"));
        // getAbsoluteFile gives a bare file name such as "x.png" a parent directory. Without it,
        // getParentFile would be null there.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
        api.stop();
    }

    /**
     * Depth-first walk in child order. It appends each shown, non-empty TextView (buttons
     * included, as they are TextViews) on its own line. Hidden or empty text views add nothing.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
