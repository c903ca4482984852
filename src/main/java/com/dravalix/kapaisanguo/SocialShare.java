/*
 * Opens the ShareSDK one-key share sheet with given text, an optional local image, and a link and
 * site name from string resources, then reports successful shares to native code. openSocialShare
 * switches to the UI thread, creates the singleton and initializes ShareSDK on first use, then
 * builds an OnekeyShare and shows it. On completion the share id goes back to
 * nativeOnShareComplete on the GL thread. Errors and cancellations send nothing. The two-argument
 * overload passes -1 as the id.
 */
package com.dravalix.kapaisanguo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dravalix.KapaiCommon.R;

import java.util.HashMap;

public class SocialShare
{
    /**
     * Set only by initInstance and only tested for null, so it acts as a flag that ShareSDK has
     * been initialized.
     */
    static SocialShare mInstance = null;
    
    /**
     * 获取string资源
     * @param pResId
     */
    static String getString(int pResId)
    {
        return Common.getGameActivity().getString(pResId);
    }
    
    /**
     * 初始化
     */
    static void initInstance()
    {
        // A Java assert is only checked when assertions are enabled; the null check before the
        // call is what prevents a second initialization.
        assert(null == mInstance);
        mInstance = new SocialShare();
        ShareSDK.initSDK(Common.getGameActivity());        
    }
    
    /**
     * 分享完成的回调函数
     * @param pShareId
     */
    static native void nativeOnShareComplete(int pShareId);

    
    /**
     * 打开社交分享
     * @param pContent 要分享的文本
     * @param pImagePath 要分享的图片, 如为空("")则不分享图片
     * @param pShareId 两次分享间唯一的id
     */
    public static void openSocialShare(final int pShareId, final String pContent, final String pImagePath)
    {
        // Running on the UI thread keeps the lazy null check and initialization on one thread and
        // lets the share GUI be shown.
        Common.getGameActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(null == mInstance)
                {
                    initInstance();
                }

                OnekeyShare oks = new OnekeyShare();
                // 关闭sso授权
                oks.disableSSOWhenAuthorize(); 

                // 分享时Notification的图标和文字
                oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
                // title标题
                oks.setTitle(getString(R.string.share));
                // text是分享文本
                oks.setText(pContent);
                // imagePath是图片的本地路径, 如果不设置图片, 则不设置此字段
                if(pImagePath.length() > 0)
                {
                	// Reached only for a non-empty path. pImagePath must be non-null because
                	// length() is called on it first.
                	oks.setImagePath(pImagePath); 
                }
                // 分享链接
                oks.setUrl(getString(R.string.ShareUrl));
                // site是分享此内容的网站名称
                oks.setSite(getString(R.string.app_name));
                // 分享回调
                oks.setCallback(new PlatformActionListener()
                {
                    // Failures are ignored, so native code hears nothing for a share that errors.
                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2)
                    {
                        
                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2)
                    {
                        // The callback is handed to the GL thread before entering native code.
                        Common.runOnGLThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // pShareId is captured when the sheet opens, so each completion
                                // reports the id of the share that started it.
                                nativeOnShareComplete(pShareId);
                            }
                            
                        });
                    }

                    // Cancellation is likewise silent to native code.
                    @Override
                    public void onCancel(Platform arg0, int arg1)
                    {
                        
                    }
                });  
                // 启动分享GUI
                oks.show(Common.getGameActivity());
            }
        });
    }
    
    /**
     * 打开社交分享
     * @param pContent 要发表的文本
     * @param pImagePath 要发表的图片, 如为空("")则不发表图片
     */
    public static void openSocialShare(final String pContent, final String pImagePath)
    {
        // -1 marks a share with no caller-chosen id. It is still passed to nativeOnShareComplete
        // on success.
        openSocialShare(-1, pContent, pImagePath);
    }    
}
