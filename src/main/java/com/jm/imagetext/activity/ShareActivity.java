/*
 * Shows a saved picture and offers it to other apps. getBundleExtras stores the path from the
 * launching extras, and initViewsAndEvents relies on it having run first, since it decodes that
 * path and hands it to the share button. The button sends an ACTION_SEND intent with the file as
 * its stream through a system chooser.
 */
package com.jm.imagetext.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jm.imagetext.R;

import java.io.File;

/**
 * 分享：shows the picture saved at "saved_file_path" and shares it as a JPEG.
 */
public class ShareActivity extends BaseActivity {

    private String mSavedFilePath;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null when the extra is absent, leaving no path to show or share.
        mSavedFilePath = extras.getString("saved_file_path");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViewsAndEvents() {
        initHeader("分享");
        ImageView ivSaved = (ImageView) findViewById(R.id.iv_saved);
        // decodeFile returns null for a file it cannot decode, which leaves the view empty.
        ivSaved.setImageBitmap(BitmapFactory.decodeFile(mSavedFilePath));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mSavedFilePath)));
                // The chooser makes the system ask each time instead of using a default app.
                startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
    }
}
