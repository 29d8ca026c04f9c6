/*
 * Drives the app's start-up and main editing screen under Robolectric, checking the categories
 * MyApplication holds, the views MainActivity builds and the pixels it shows. openMain,
 * centreColour and serverImageColour are static so that PickerTest and SaveShareTest can reuse
 * them. The server-backed checks compare the background's centre pixel with the centre of the same
 * PNG the stub server sends. Loads that finish later go through the base class's await. The
 * server-down test stops the shared server before the activity is built, so the activity's first
 * request fails.
 */
package com.jm.imagetext;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jm.imagetext.activity.MainActivity;
import com.jm.imagetext.activity.SelectTextActivity;
import com.jm.imagetext.bean.ImageTextCategoryEntity;
import com.jm.imagetext.view.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * setup() runs create, start, post-create, resume and visible, so the layout exists and any
     * loads begun in those callbacks are under way when the activity is returned.
     */
    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException unless the view holds a BitmapDrawable. It samples a single pixel,
     * e.g. (50, 30) for a 100x60 bitmap; integer division rounds the midpoint down for odd sizes.
     */
    static int centreColour(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The path is relative to the working directory, so tests must run from the project root.
     * decodeFile gives null for a missing file, and the next line then throws
     * NullPointerException.
     */
    static int serverImageColour(int id) {
        Bitmap bitmap = BitmapFactory.decodeFile("stubs/server/images/" + id + ".png");
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Joins name, id and sort with slashes, so an empty field leaves two slashes side by side:
     * "风景/11/" is id 11 with an empty sort.
     */
    private static List<String> names(List<ImageTextCategoryEntity.ListEntity> list) {
        List<String> names = new ArrayList<>();
        for (ImageTextCategoryEntity.ListEntity entity : list) {
            names.add(entity.getName() + "/" + entity.getId() + "/" + entity.getSort());
        }
        return names;
    }

    /**
     * Expects the two fixed tabs, with sort new and top, ahead of the bundled categories in both
     * lists, and expects onLowMemory to leave the process alive.
     */
    @Test
    public void appStartReadsBundledCategoriesWithFixedTabsFirst() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(List.of("最新//new", "推荐//top", "风景/11/", "人物/12/", "动物/13/"), names(app.getImageCategoryList()));
        assertEquals(List.of("最新//new", "推荐//top", "励志/21/", "爱情/22/", "搞笑/23/"), names(app.getTextCategoryList()));
        app.onLowMemory();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void appStartPrefersSavedCategoryJson() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // apply() updates the in-memory preferences at once, so the onCreate below already sees
        // the saved image JSON. The empty text value is expected to fall back to the bundled list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SP_KEY_IMAGE_CATEGORY", "{\"list\":[{\"id\":\"99\",\"type\":\"1\",\"name\":\"saved\",\"sort\":\"\"}]}")
                .putString("SP_KEY_TEXT_CATEGORY", "").apply();
        // Emptying both lists first means that what is asserted comes from this onCreate, and the
        // fixed tabs must appear once rather than twice.
        app.setImageCategoryList(new ArrayList<ImageTextCategoryEntity.ListEntity>());
        app.setTextCategoryList(new ArrayList<ImageTextCategoryEntity.ListEntity>());
        app.onCreate();
        assertEquals(List.of("最新//new", "推荐//top", "saved/99/"), names(app.getImageCategoryList()));
        assertEquals("励志/21/", names(app.getTextCategoryList()).get(2));
    }

    @Test
    public void mainScreenShowsHeaderTabsThenServerBackground() throws Exception {
        MainActivity main = openMain();
        assertEquals("图文", ((TextView) main.findViewById(R.id.top_title)).getText().toString());
        assertEquals("保存/分享", ((TextView) main.findViewById(R.id.top_right_panel)).getText().toString());
        // Index 3 of the bottom panel is the colour tab. The other tests rely on index 0 and 1
        // opening the pickers and index 2 showing the size bar.
        ViewGroup bottom = (ViewGroup) main.findViewById(R.id.panel_bottom);
        assertEquals(4, bottom.getChildCount());
        assertEquals("颜色", ((TextView) bottom.getChildAt(3).findViewById(R.id.main_item_label)).getText().toString());
        assertTrue(((ImageView) bottom.getChildAt(3).findViewById(R.id.main_item_image)).getDrawable() != null);
        final ImageView bg = (ImageView) main.findViewById(R.id.iv_bg);
        // page 1 of all images in data order starts with item 1
        await(() -> centreColour(bg) == serverImageColour(1));
    }

    @Test
    public void mainScreenKeepsPlaceholderAndShowsTheErrorWhenServerIsDown() throws Exception {
        // Stopped before openMain so that the activity's first request is refused. The toast must
        // carry the exception name, and the background must keep the colour 0xFFB0BEC5.
        server.stop();
        MainActivity main = openMain();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals(0xFFB0BEC5, centreColour((ImageView) main.findViewById(R.id.iv_bg)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void typedTextIsMirroredAndDeleteClearsIt() {
        MainActivity main = openMain();
        TextView preview = (TextView) main.findViewById(R.id.writeText_image_tv);
        View delete = main.findViewById(R.id.iv_delete);
        // TextView.setText notifies text watchers synchronously, so the mirrored text and the
        // delete button's visibility can be checked without waiting.
        assertEquals(View.GONE, delete.getVisibility());
        ((TextView) main.findViewById(R.id.et_content)).setText("你好");
        assertEquals("你好", preview.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", preview.getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.et_content)).getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    /**
     * Sends a down at (10, 10), then steps moves spaced 10 ms apart, then an up at the final
     * offset. For example, dx -40 over 4 steps moves x to 0, -10, -20 and -30, and the up lands at
     * -30.
     */
    private static void drag(View view, float dx, float dy, int steps) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + dx * i / steps, 10 + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void draggingMovesThePanelWithinThePicture() {
        MainActivity main = openMain();
        View panel = main.findViewById(R.id.rl_panel);
        View bg = main.findViewById(R.id.iv_bg);
        float x = panel.getX();
        float y = panel.getY();
        drag(panel, -40, 30, 4);
        assertEquals(x - 40, panel.getX(), 0.5f);
        assertEquals(y + 30, panel.getY(), 0.5f);
        // A 2000-pixel drag overshoots in both directions, so the panel must stop with its edges
        // on the background's bottom-right edges, and then on its top-left edges.
        drag(panel, 2000, 2000, 10);
        assertEquals(bg.getX() + bg.getWidth(), panel.getX() + panel.getWidth(), 0.5f);
        assertEquals(bg.getY() + bg.getHeight(), panel.getY() + panel.getHeight(), 0.5f);
        drag(panel, -2000, -2000, 10);
        assertEquals(bg.getX(), panel.getX(), 0.5f);
        assertEquals(bg.getY(), panel.getY(), 0.5f);
    }

    @Test
    public void sizeTabShowsSeekBarWhichSetsTextSize() {
        MainActivity main = openMain();
        TextView preview = (TextView) main.findViewById(R.id.writeText_image_tv);
        SeekBar seekBar = (SeekBar) main.findViewById(R.id.seekBar);
        // getTextSize is in pixels, so the sp values are scaled by scaledDensity: 15 at start, 22
        // at progress 50 and 45 at progress 100, each within 0.01 pixel.
        float density = main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(15 * density, preview.getTextSize(), 0.01f);
        ((ViewGroup) main.findViewById(R.id.panel_bottom)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(50);
        assertEquals(22 * density, preview.getTextSize(), 0.01f);
        seekBar.setProgress(100);
        assertEquals(45 * density, preview.getTextSize(), 0.01f);
    }

    @Test
    public void colourTabPicksTheTextColour() {
        MainActivity main = openMain();
        TextView preview = (TextView) main.findViewById(R.id.writeText_image_tv);
        ((ViewGroup) main.findViewById(R.id.panel_bottom)).getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        ViewGroup grid = (ViewGroup) dialog.findViewById(android.R.id.content);
        grid = (ViewGroup) grid.getChildAt(0);
        // the preview's colour is the first swatch, marked
        assertEquals("✓", ((TextView) grid.getChildAt(0)).getText().toString());
        // Index 4 is red because index 0 repeats the preview's own colour ahead of the fixed
        // palette. The click must both set the colour and dismiss the dialog.
        grid.getChildAt(4).performClick();
        assertEquals(Color.RED, preview.getCurrentTextColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndHeaderLeftCloses() {
        MainActivity main = openMain();
        // The two presses follow each other directly, well inside the two-second window, so the
        // second press finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A fresh activity, since the first one is already finishing.
        MainActivity other = openMain();
        other.findViewById(R.id.top_left_panel).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void exitAppFinishesEveryOpenActivity() {
        MainActivity main = openMain();
        // Built as a second activity of a different type, so exitApp must finish more than the one
        // on top.
        SelectTextActivity picker = Robolectric.buildActivity(SelectTextActivity.class).setup().get();
        ((MyApplication) RuntimeEnvironment.getApplication()).exitApp();
        assertTrue(main.isFinishing());
        assertTrue(picker.isFinishing());
    }
}
