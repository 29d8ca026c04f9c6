/*
 * Starts the app's launcher activity under Robolectric against the stub backend from AppTestBase
 * and lets it run for three seconds. It then saves a PNG of the window and prints a text tree of
 * what is visible. The launcher is looked up from the package manager rather than named, so the
 * test follows whichever activity the manifest marks for launch. The printed tree walks the views
 * depth first.
 */
package com.jm.imagetext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start command (see README): the app as its manifest declares it, its launcher screen after
 * the network work, written to target/screen.png, and what the screen shows, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no activity is declared for launch, and the
        // next line then fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through its start-up lifecycle to visible, so its views are
        // attached before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Each await round moves the main looper on 20 ms and sleeps 20 ms, so posted callbacks
        // and network replies can run. The condition is wall-clock based and ends well inside
        // await's 10 s limit.
        await(() -> System.currentTimeMillis() > end);

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must have been laid out
        // by now.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + launcher.getName() + " (" + root.getWidth() + "x" + root.getHeight() + "), written to target/screen.png");
        print(root, "");
    }

    private static void print(View view, String indent) {
        // Returning here also skips the children, so nothing inside a hidden or gone container is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a positive id get a name; the rest print an empty one.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and input fields are TextViews too: text is printed when present, otherwise the
        // hint, and a TextView with neither prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println(indent + "empty field " + name + ", hint: " + ((TextView) view).getHint());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            // The centre pixel's alpha is masked off, so 0xFF3949AB prints as #3949AB.
            System.out.printf("%simage %s: %dx%d picture, centre colour #%06X%n", indent, name, bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
