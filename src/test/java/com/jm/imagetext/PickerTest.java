/*
 * Opens each picker the way MainActivity does: a bottom-tab click, then the intent MainActivity
 * started for a result is built into the picker activity. After driving the picker's tabs and
 * list, each test hands the picker's result back through receiveResult with that same intent and
 * checks the main screen. openFromMain stores the intent in request, so it must run before
 * receiveResult in every test.
 */
package com.jm.imagetext;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.imagetext.activity.MainActivity;
import com.jm.imagetext.activity.SelectImageActivity;
import com.jm.imagetext.activity.SelectTextActivity;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jm.imagetext.MainScreenTest.centreColour;
import static com.jm.imagetext.MainScreenTest.openMain;
import static com.jm.imagetext.MainScreenTest.serverImageColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerTest extends AppTestBase {

    private Intent request;

    private <T extends Activity> T openFromMain(MainActivity main, int tab, Class<T> picker) {
        ((ViewGroup) main.findViewById(R.id.panel_bottom)).getChildAt(tab).performClick();
        // Takes the next queued start-for-result. If the tab started nothing, this is null and the
        // test fails with NullPointerException.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(picker, request).setup().get();
    }

    private static ResponseImageTextCategoryEntity.ListEntity item(ListView list, int position) {
        // Throws ClassCastException if the adapter's items are of another type.
        return (ResponseImageTextCategoryEntity.ListEntity) list.getItemAtPosition(position);
    }

    /** A slow upward drag from the first row, as a finger scrolling to the end of the list. */
    private static void scrollToEnd(ListView list) {
        // Ten moves of 80 pixels upward, 500 ms apart, carry the finger from y 20 to -780 over 5
        // seconds; the up at 6000 ms lands on the same point.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 100, 20 - i * 80, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 100, -780, 0));
    }

    @Test
    public void imagePickerPagesThroughACategoryAndReturnsThePicture() throws Exception {
        MainActivity main = openMain();
        ImageView bg = (ImageView) main.findViewById(R.id.iv_bg);
        await(() -> centreColour(bg) == serverImageColour(1));
        SelectImageActivity picker = openFromMain(main, 0, SelectImageActivity.class);
        ViewGroup tabs = (ViewGroup) picker.findViewById(R.id.ll_tabs);
        ListView list = (ListView) picker.findViewById(R.id.lv_list);
        assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Five tabs: the two fixed ones, then the three bundled image categories.
        assertEquals(5, tabs.getChildCount());
        // 最新: the newest pictures first
        await(() -> list.getCount() == 4 && item(list, 0).getImage().endsWith("/18.png"));

        // 风景 (11): its page 1 replaces the list, the next page is appended
        tabs.getChildAt(2).performClick();
        // Four rows is one full server page.
        await(() -> list.getCount() == 4 && item(list, 0).getImage().endsWith("/1.png"));
        scrollToEnd(list);
        // Six rows: page 2 of category 11 added only two more, so the next scroll asks for a page
        // past the end.
        await(() -> list.getCount() == 6);
        assertTrue(item(list, 5).getImage().endsWith("/6.png"));
        // past the last page: an error toast, the list stays
        scrollToEnd(list);
        await(() -> picker.getString(R.string.tips_decode_null).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, list.getCount());

        // Position 4 is the fifth row, the second row of page 2, whose image is 5.png.
        list.performItemClick(null, 4, 4);
        assertTrue(picker.isFinishing());
        assertEquals(0x2011, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("http://imagetext.example/images/5.png", result.getStringExtra("imagePath"));
        // receiveResult delivers the picker's result to MainActivity, which must load the chosen
        // image into the background.
        shadowOf(main).receiveResult(request, 0x2011, result);
        await(() -> centreColour(bg) == serverImageColour(5));
    }

    @Test
    public void textPickerReturnsTheChosenTextToThePreview() throws Exception {
        MainActivity main = openMain();
        SelectTextActivity picker = openFromMain(main, 1, SelectTextActivity.class);
        ViewGroup tabs = (ViewGroup) picker.findViewById(R.id.ll_tabs);
        ListView list = (ListView) picker.findViewById(R.id.lv_list);
        // Four rows is the first page of the default tab.
        await(() -> list.getCount() == 4);
        // 爱情 (22)
        tabs.getChildAt(3).performClick();
        await(() -> "执子之手，与子偕老。".equals(item(list, 0).getContent()));
        scrollToEnd(list);
        await(() -> list.getCount() == 6);

        // Position 1 is the second row; its content must end up in the preview.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(0x3011, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(main).receiveResult(request, 0x3011, result);
        assertEquals("愿得一心人，白首不相离。", ((TextView) main.findViewById(R.id.writeText_image_tv)).getText().toString());
    }

    @Test
    public void goingBackFromAPickerLeavesTheMainScreenUnchanged() throws Exception {
        MainActivity main = openMain();
        SelectTextActivity picker = openFromMain(main, 1, SelectTextActivity.class);
        picker.findViewById(R.id.top_left_panel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        // A cancelled result with no data must leave the preview empty.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("", ((TextView) main.findViewById(R.id.writeText_image_tv)).getText().toString());
    }
}
