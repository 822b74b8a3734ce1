/*
 * Empty subclass of the Umeng Weixin callback activity; it inherits all its behaviour.
 */
package com.selritra.powerdekorhelper.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
