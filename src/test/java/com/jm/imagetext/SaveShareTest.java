/*
 * Checks the save-and-share path end to end. MainActivity renders its edit area into a JPEG under
 * CommonUtil.getSaveImagePath(), asks the media scanner to index the file and starts ShareActivity
 * with its path. ShareActivity then shows that file and sends it through a chooser. The pixel
 * checks read the decoded JPEG back, so they use assertNear rather than exact equality.
 */
package com.jm.imagetext;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jm.imagetext.activity.MainActivity;
import com.jm.imagetext.activity.ShareActivity;
import com.jm.imagetext.utils.CommonUtil;
import com.jm.imagetext.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.jm.imagetext.MainScreenTest.centreColour;
import static com.jm.imagetext.MainScreenTest.openMain;
import static com.jm.imagetext.MainScreenTest.serverImageColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest extends AppTestBase {

    /**
     * Passes when each of red, green and blue differs by at most 11, ignoring alpha, so JPEG
     * rounding is tolerated. For example, #FF336699 against #FF3A6699 differs by 7 in red and
     * passes.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(String.format("#%08X near #%08X", actual, expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void saveWritesTheEditAreaAsJpegAndOpensShare() throws Exception {
        MainActivity main = openMain();
        ImageView bg = (ImageView) main.findViewById(R.id.iv_bg);
        await(() -> centreColour(bg) == serverImageColour(1));
        ((TextView) main.findViewById(R.id.et_content)).setText("你好世界");
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.panel_bottom);
        tabs.getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the swatches follow the preview's own colour: black, white, gray, red, orange, yellow, green, cyan, blue
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(9).performClick();
        // Tab 2 followed by progress 100 sets the text to 45sp, the largest size the size-bar test
        // reaches.
        tabs.getChildAt(2).performClick();
        ((SeekBar) main.findViewById(R.id.seekBar)).setProgress(100);
        await(() -> true);

        // The top-right click saves the image and starts ShareActivity; the saved path arrives in
        // the saved_file_path extra.
        main.findViewById(R.id.top_right_panel).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("saved_file_path"));
        assertEquals(CommonUtil.getSaveImagePath(), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("IMG_\\d{6,}_\\d{3,}\\.jpeg"));
        // Index 0 assumes the scan request is the first broadcast the app sends in this test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        View area = main.findViewById(R.id.rl_edit_area);
        View panel = main.findViewById(R.id.rl_panel);
        View text = main.findViewById(R.id.writeText_image_tv);
        View delete = main.findViewById(R.id.iv_delete);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
        // The pixel at (2, 2) must still show background image 1.
        assertNear(serverImageColour(1), saved.getPixel(2, 2));
        int blue = 0;
        // The text view's left, top, right and bottom inside the panel are shifted by the panel's
        // x and y, so the scan covers where the text sits in the saved image. A pixel counts when
        // its blue exceeds 180 and its red is under 80.
        for (int x = text.getLeft(); x < text.getRight(); x++) {
            for (int y = text.getTop(); y < text.getBottom(); y++) {
                int pixel = saved.getPixel((int) panel.getX() + x, (int) panel.getY() + y);
                blue += Color.blue(pixel) > 180 && Color.red(pixel) < 80 ? 1 : 0;
            }
        }
        assertTrue("text pixels: " + blue, blue > 20);
        // The centre of the delete icon must show the background, so the icon is left out of the
        // saved image, although, as the next line checks, it stays visible on screen.
        assertNear(serverImageColour(1), saved.getPixel((int) panel.getX() + (delete.getLeft() + delete.getRight()) / 2,
                (int) panel.getY() + (delete.getTop() + delete.getBottom()) / 2));
        assertEquals(View.VISIBLE, delete.getVisibility());
    }

    @Test
    public void shareShowsTheSavedPictureAndSharesItAsJpeg() throws Exception {
        // A 40x30 ARGB_8888 bitmap written as JPEG; the checks below only need its size.
        File file = new File(CommonUtil.getSaveImagePath(), "IMG_2026121_9730.jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("saved_file_path", file.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        assertEquals(List.of(40, 30), List.of(shown.getWidth(), shown.getHeight()));

        share.findViewById(R.id.btn_share).performClick();
        // The share button must start a chooser that wraps an ACTION_SEND intent. The JPEG type
        // and the file Uri in EXTRA_STREAM are read from that inner intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wxEntryStartsAndFinishes() {
        // Being finished after setup means onCreate ended the activity at once, given an intent
        // with the bare action wx.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent("wx")).setup().get();
        assertTrue(entry.isFinishing());
    }
}
