package com.jm.imagetext.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Modeule: 友盟接口
 */
public class WXEntryActivity extends WXCallbackActivity {
}
