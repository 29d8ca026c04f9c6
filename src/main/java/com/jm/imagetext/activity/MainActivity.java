/*
 * Lets the user lay text over a background image and save the result. Typed text is mirrored into
 * an overlay label that can be dragged around, but only within the image bounds. The label's size
 * comes from a seek bar and its colour from a picker dialog. The bottom bar opens other screens
 * for choosing an image or a text, and their results come back through `onActivityResult`. On
 * start, a presenter loads an image category list and the first image is shown. Saving draws the
 * edit area into a bitmap, writes a JPEG, asks the media scanner to index it and opens the share
 * screen with the file path.
 */
package com.jm.imagetext.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.imagetext.MyApplication;
import com.jm.imagetext.R;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.presenter.MainPresenter;
import com.jm.imagetext.presenter.impl.MainPresenterImpl;
import com.jm.imagetext.utils.CommonUtil;
import com.jm.imagetext.utils.LogUtil;
import com.jm.imagetext.view.ColorPickerDialog;
import com.jm.imagetext.view.MainView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class MainActivity extends BaseActivity implements MainView {
    private MainPresenter mainPresenter;

    /**
     * `drawableIds` and `labels` are parallel arrays. `assignBottom` pairs `drawableIds[i]` with
     * `labels[i]` and passes `i` to `setListenerForView`, so order and length must match the
     * switch cases there.
     */
    private int[] drawableIds = new int[] {
            R.drawable.item_pic, R.drawable.item_yulu,
            R.drawable.item_text, R.drawable.item_color
    };

    private String[] labels = new String[] {
            "图片", "文字", "大小", "颜色"
    };

    /**
     * This is static, so it is shared by all instances. Starting at 0 means the first back press
     * is always more than 2000 ms later and only shows the toast.
     */
    private static long EXIT_TIME = 0;

    /** 当前的图片分类id */
    private String mCurrentImagesCategory;
    /**
     * Never assigned in this class, so it reaches `loadListData` as null.
     */
    private String mSort;
    /**
     * Page number sent to the presenter. It stays at 1 here.
     */
    private int mCurrentPage = 1;

    @InjectView(R.id.rl_header_root)
    RelativeLayout rlHeader;

    @InjectView(R.id.rl_edit_area)
    RelativeLayout rlEditArea;

    @InjectView(R.id.rl_panel)
    RelativeLayout rlPanel;

    @InjectView(R.id.iv_bg)
    ImageView ivBg;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.iv_delete)
    ImageView ivDelete;

    @InjectView(R.id.top_left_panel)
    LinearLayout top_left_panel;

    @InjectView(R.id.top_right_panel)
    TextView topRightPanel = null;

    @InjectView(R.id.writeText_image_tv)
    TextView writeTextImageTv;

    @InjectView(R.id.seekBar)
    SeekBar seekBar;

    private GestureDetector gestureDetector;
    /**
     * The last drag step after clamping, in pixels, written by `onScroll`.
     */
    private float mDx;
    private float mDy;

    /**
     * The background image's position and size, captured once after the first layout pass. They
     * are zero until then, and `onScroll` clamps drags against them.
     */
    private float imagePositionX;
    private float imagePositionY;
    private float imageWidth;
    private float imageHeight;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void initializeViews() {
        assignHeader();
        assignBottom();
        // `assignBottom` above has already set progress 33, which makes the listener apply
        // 33*45/100 = 14sp. This line then overrides it with the 15sp default.
        writeTextImageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        et_content.addTextChangedListener(textWatcher);

        // Hidden until some text is typed. The text watcher toggles it after that.
        ivDelete.setVisibility(View.GONE);

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // Gives the image a height of screen width minus 50dp. For example, a 1080px screen at
        // density 3 gives 1080 - 150 = 930px.
        rl.height = CommonUtil.getScreenWidth(this) - CommonUtil.dp2px(this, 50);
        ivBg.setLayoutParams(rl);

        // The listener removes itself on first call, so the bounds are read once from the first
        // completed layout. The method used to remove it depends on the API level, because
        // `removeOnGlobalLayoutListener` is only present from Jelly Bean on.
        ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    ivBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                imagePositionX = ivBg.getX();
                imagePositionY = ivBg.getY();
                imageWidth = ivBg.getWidth();
                imageHeight = ivBg.getHeight();
            }
        });
        // Decodes with a sample size aimed at 480x640, to limit memory for the initial placeholder
        // image.
        ivBg.setImageBitmap(getScaledBitmap(R.drawable.test));

        gestureDetector = new GestureDetector(this, new SimpleGestureListenerImpl());
        rlPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every event, including the down event, so the detector
                // sees the whole gesture and can report scrolls.
                return true;
            }
        });

    }

    @Override
    public void refreshListData(ResponseImageTextCategoryEntity responseImagesListEntity) {
        // Only the first entry's image is shown, so the list is expected to hold at least one
        // item.
        String imagePath = responseImagesListEntity.getList().get(0).getImage();
        ImageLoader.getInstance().displayImage(imagePath, ivBg);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        MyApplication application = (MyApplication) getApplicationContext();
        // Uses the first category from the application's list, so that list must already be
        // non-empty.
        mCurrentImagesCategory = application.getImageCategoryList().get(0).getId();

        //指定委托类
        mainPresenter = new MainPresenterImpl(this,this,mCurrentImagesCategory);
        mainPresenter.initialized();
        mainPresenter.loadListData("",286,mCurrentImagesCategory,mSort,mCurrentPage,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
        // This runs on every resume and sizes the status-bar spacer to the real status-bar height.
        // The spacer's parent must be a `LinearLayout` for the cast to hold.
        View statusbar_view = ButterKnife.findById(this, R.id.statusbar_view);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) statusbar_view.getLayoutParams();
        llp.height = CommonUtil.getStatusBarHeight(this);
        statusbar_view.setLayoutParams(llp);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    private void assignBottom() {
        LinearLayout panel_bottom = ButterKnife.findById(this, R.id.panel_bottom);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clearing first keeps repeated calls from adding duplicate items.
        panel_bottom.removeAllViews();
        for (int i = 0; i < drawableIds.length; i++) {
            // Inflating with a null root leaves the item without layout params until `addView`
            // gives it the `LinearLayout`'s defaults. That is why the cast below to
            // `LinearLayout.LayoutParams` works.
            View itemView = inflater.inflate(R.layout.main_bottom_item, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.main_item_image);
            TextView tv = (TextView) itemView.findViewById(R.id.main_item_label);
            iv.setImageResource(drawableIds[i]);
            tv.setText(labels[i]);
            setListenerForView(itemView, i);
            panel_bottom.addView(itemView);
        }

        //adjust the width
        int childCount = panel_bottom.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = panel_bottom.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // An equal weight of 1 on each item splits the bar's width evenly, one quarter each
            // for the four items.
            layoutParams.weight = 1;
            childView.setLayoutParams(layoutParams);
        }

        // Re-fetches the same view that injection already stored, then attaches the size listener
        // before setting the initial progress so that progress takes effect.
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar.setProgress(33);
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms of the recorded one exits. Otherwise the press
            // restarts the window. For example, presses at t=0 and t=1.5s exit, but t=0 and t=2.5s
            // only toast twice.
            if(System.currentTimeMillis()-EXIT_TIME>2000){
                showToast("再按一次退出应用");
                EXIT_TIME = System.currentTimeMillis();
            }
            else{
                //友盟程序退出数据统计
                MobclickAgent.onKillProcess(this);
                finish();
                System.gc();
                // After `finish`, the process is killed outright, so no further lifecycle code in
                // this process gets to run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Request codes for the two picker screens. `onActivityResult` accepts a result only when it
     * also carries the specific result code expected for that request.
     */
    private static final int REQUEST_CODE_GET_IMAGE = 0x1011;
    private static final int REQUEST_CODE_GET_TEXT = 0x1021;

    private void setListenerForView(View itemView, final int index) {
        if (itemView == null || index < 0) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `index` is the position in `drawableIds`/`labels`. Only the size item (2) leaves
                // the seek bar visible.
                switch (index) {
                    case 0://图片
                        seekBar.setVisibility(View.GONE);
                        readyGoForResult(SelectImageActivity.class, REQUEST_CODE_GET_IMAGE);
                        break;
                    case 1://文字
                        seekBar.setVisibility(View.GONE);
                        readyGoForResult(SelectTextActivity.class, REQUEST_CODE_GET_TEXT);
                        break;
                    case 2://大小
                        seekBar.setVisibility(View.VISIBLE);
                        break;
                    case 3://颜色
                        selectRGBColor();
                        seekBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns before the super call, so the superclass never sees such results.
        if (data == null) {
            return;
        }

        // Both the request code and the result code must match. Any other combination is ignored
        // here but still passed to super.
        if (requestCode == REQUEST_CODE_GET_IMAGE && resultCode == 8209) {
            String imagePath = data.getStringExtra("imagePath");
            LogUtil.e("==============返回imagePath:\n" + imagePath);
            ImageLoader.getInstance().displayImage(imagePath, ivBg);
        } else if (requestCode == REQUEST_CODE_GET_TEXT && resultCode == 12305) {
            String content = data.getStringExtra("content");
            LogUtil.e("==============返回content:\n" + content);
            writeTextImageTv.setText(content);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void selectRGBColor() {
        // The picker opens at the label's current default colour, and each colour it reports is
        // applied at once.
        int initColor = writeTextImageTv.getTextColors().getDefaultColor();
        ColorPickerDialog dialog = new ColorPickerDialog(this, initColor, "颜色选择", new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                writeTextImageTv.setTextColor(color);
            }
        });
        dialog.show();
    }

    private static final int MAX_SCALE_TEXT_SIZE = 45;
    private static final int DEFAULT_TEXT_SIZE = 15;

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //EMPTY
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //EMPTY
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Multiplying before dividing keeps integer precision. For example, progress 33 gives
            // 1485/100 = 14sp, and progress 0 gives 0sp.
            int textSize = progress * MAX_SCALE_TEXT_SIZE / 100;
            writeTextImageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //EMPTY
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors each edit into the overlay. The delete icon is shown only while the input is
            // non-empty.
            writeTextImageTv.setText(s);
            if (TextUtils.isEmpty(s)) {
                ivDelete.setVisibility(View.GONE);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            //EMPTY
        }
    };

    private class SimpleGestureListenerImpl extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX/Y are old minus new positions since the last call, so their negation is
            // the finger's movement.
            mDx = -distanceX;
            mDy = -distanceY;

            mDx = calPosition(imagePositionX - rlPanel.getX(),
                    imagePositionX + imageWidth - (rlPanel.getX() + rlPanel.getWidth()), mDx);
            mDy = calPosition(imagePositionY - rlPanel.getY(),
                    imagePositionY + imageHeight - (rlPanel.getY() + rlPanel.getHeight()), mDy);

            rlPanel.setX(rlPanel.getX() + mDx);
            rlPanel.setY(rlPanel.getY() + mDy);
            return true;
        }
    }

    /**
     * `min` is tested first, so if `min` exceeds `max`, any `current` below `min` returns `min`
     * and everything else returns `max`.
     */
    private float calPosition(float min, float max, float current) {
        if (current < min) {
            return min;
        }
        return current > max ? max : current;
    }

    @OnClick(R.id.top_left_panel)
    public void topLeftPanelClick() {
        finish();
    }

    @OnClick(R.id.top_right_panel)
    public void topRightPanelClick() {
        saveBitmapToGalery();
    }

    @OnClick(R.id.iv_delete)
    public void ivDeleteClick() {
        // Clearing the `EditText` also fires the text watcher, which hides the delete icon.
        writeTextImageTv.setText("");
        et_content.setText("");
    }

    private void assignHeader() {
        TextView topTitlePanel = ButterKnife.findById(this, R.id.top_title);
        topTitlePanel.setText(R.string.app_name);

        //top right panel
        topRightPanel.setText("保存/分享");
    }

    private void saveBitmapToGalery() {
        // The delete icon and input background are removed before the snapshot so they aren't
        // drawn into it. Afterwards they are restored, with the icon shown only if text remains.
        ivDelete.setVisibility(View.GONE);
        writeTextImageTv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        Bitmap bitmap = loadBitmapFromView(rlEditArea);

        boolean isEmpty = TextUtils.isEmpty(et_content.getText().toString());
        if (!isEmpty) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        writeTextImageTv.setBackgroundResource(R.drawable.input_area_bg);

        // `loadBitmapFromView` returns null only for a null view.
        if (bitmap == null) {
            showToast("发生异常，保存失败");
            return;
        }

        File savePath = CommonUtil.getSaveImagePath();
        if (savePath == null || TextUtils.isEmpty(savePath.getPath())) {
            CommonUtil.showToast(this, "发生异常，保存失败");
            return;
        }

        // Builds a file name from the current local time, to the second, as
        // IMG_yyyyMMdd_HHmmss.jpeg.
        Calendar calendar = Calendar.getInstance();
        StringBuilder builder = new StringBuilder(savePath.getPath());
        // Calendar.MONTH is zero-based, hence +1. Fields are zero-padded, so month 3, day 5 at
        // 9:07:03 gives "0305_090703".
        builder.append(File.separator)
                .append("IMG_")
                .append(calendar.get(Calendar.YEAR))
                .append(String.format("%02d", calendar.get(Calendar.MONTH) + 1))
                .append(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)))
                .append("_")
                .append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))
                .append(String.format("%02d", calendar.get(Calendar.MINUTE)))
                .append(String.format("%02d", calendar.get(Calendar.SECOND)))
                .append(".jpeg");

        final String finalPath = builder.toString();
        FileOutputStream fos = null;
        try {
            //save to file
            fos = new FileOutputStream(finalPath);
            // JPEG at quality 100. The stream is closed before the media scan is requested, so the
            // file is complete when it is scanned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            //notify mediascanner to scan
            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalPath));
            sendBroadcast(intentBroadcast);

            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.putExtra("saved_file_path", finalPath);
            startActivity(shareIntent);
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "发生异常，保存失败");
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "发生异常，保存失败");
        }

    }

    private Bitmap getScaledBitmap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // First pass reads only the image dimensions, so no pixels are allocated. The second pass
        // decodes with the sample size computed from them.
        opt.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), resId, opt);
        opt.inSampleSize = CommonUtil.calculateInSampleSize(opt, 480, 640);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resId, opt);
    }

    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }

        // The view must already be laid out, because a zero width or height makes `createBitmap`
        // throw. `ARGB_8888` costs 4 bytes per pixel, so 1080x930 is about 4 MB.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);

        return b;
    }

    public void recycleBitmap(Bitmap bitmap) {
        // Skips null or already-recycled bitmaps, so calling this twice on the same bitmap does
        // nothing the second time.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }
}
