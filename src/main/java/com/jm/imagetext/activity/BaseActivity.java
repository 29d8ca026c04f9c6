/*
 * Answers the abstract hooks of BaseAppCompatActivity with inert defaults and implements the
 * loading and error methods that list presenters call on their view. onCreate checks the
 * translucency flag before calling the superclass, so the window flags are already set when the
 * base class's onCreate runs. Each activity has at most one ProgressDialog, shared by every
 * showLoading and hideLoading call. Error, exception and network messages all end in the inherited
 * showToast.
 */
package com.jm.imagetext.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.imagetext.R;

/**
 * Modeule: Activity基类。The hooks default to nothing; a screen overrides what it uses. The
 * BaseView methods of the list screens live here: a loading dialog and error toasts.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    /**
     * Created on the first showLoading and kept for the activity's life, so repeated loads reuse
     * one dialog; it stays null if loading was never shown.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * true: on KitKat and later the status and navigation bars are translucent and the content
     * reaches under them.
     */
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both conditions must hold: the two translucent flags exist from KitKat on, and with this
        // class's false default nothing is added.
        if (isApplyKitKatTranslucency() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
    }

    /** The header's title, and its left panel going back. */
    protected void initHeader(String title) {
        ((TextView) findViewById(R.id.top_title)).setText(title);
        // Assumes the content layout holds top_title and top_left_panel; findViewById returns null
        // otherwise and these calls throw.
        findViewById(R.id.top_left_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showLoading(String msg) {
        // A second call while the dialog is up only replaces its message and shows the same dialog
        // again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when showLoading was never called, so presenters can hide before every
        // request without checking.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showException(String message) {
        showToast(message);
    }

    public void showNetError() {
        showToast("网络异常，请检查网络");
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
    protected boolean isApplyStatusBarTranslucency() {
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
