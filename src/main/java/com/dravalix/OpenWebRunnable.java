/*
 * Adds a WebView showing a given URL to the shared PlatformInterface.sFrameLayout, placed by a
 * pixel rectangle. It also stores the added view in PlatformInterface.sPublicView, replacing the
 * previous value. The constructor captures the rectangle and URL. run creates and attaches views,
 * so it must execute on the UI thread. Below API 11 the WebView is wrapped in a transparent
 * RelativeLayout and positioned from the bottom-right; otherwise it is placed directly with left
 * and top margins.
 */
package com.dravalix;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

// 显示网页
class OpenWebRunnable implements Runnable {
    private final int openWeb_x;
    private final int openWeb_width;
    private final int openWeb_y;
    private final int openWeb_height;
    private final String openWeb_url;

    OpenWebRunnable(int openWeb_x, int openWeb_width, int openWeb_y, int openWeb_height, String openWeb_url) {
        this.openWeb_x = openWeb_x;
        this.openWeb_width = openWeb_width;
        this.openWeb_y = openWeb_y;
        this.openWeb_height = openWeb_height;
        this.openWeb_url = openWeb_url;
    }
    
    @Override
    public void run() {
        // 创建网页组件
        WebView webView = new WebView(PlatformInterface.sContext);
        // Hidden while it is configured and attached, then made visible just before the URL is
        // loaded.
        webView.setVisibility(View.GONE);
         
        // Setting any WebViewClient makes links open inside this WebView rather than in an
        // external browser; the override only calls super.
        webView.setWebViewClient(new WebViewClient(){
             @Override
             public void onPageFinished(WebView view, String url) {
             super.onPageFinished(view, url);
             }
        });
        
        // 设置加载优先级
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //允许调用JS。
        settings.setJavaScriptEnabled(true); 
        
        if (Build.VERSION.SDK_INT < 11)
        {
            RelativeLayout bReturn = new RelativeLayout(PlatformInterface.sContext);
            
            // The wrapper spans from the origin to the rectangle's far corner, e.g. x=100 and
            // width=300 give 400 pixels wide, and sits at the bottom.
            FrameLayout.LayoutParams bLayoutParam = new FrameLayout.LayoutParams(openWeb_x+openWeb_width, openWeb_y+openWeb_height, Gravity.BOTTOM);
            
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(openWeb_width, openWeb_height);
            param.alignWithParent = true;
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            
            bReturn.setBackgroundColor(Color.TRANSPARENT);
            
            // This cast requires sContext to be an Activity, otherwise it throws
            // ClassCastException.
            Display display = ((Activity)PlatformInterface.sContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            
            // Bottom margin is the screen height minus the rectangle's bottom edge, e.g. 1280 -
            // 400 - 200 = 680 pixels.
            param.bottomMargin = dm.heightPixels - openWeb_height - openWeb_y;
            
            bReturn.addView(webView,param);
            
            PlatformInterface.sFrameLayout.addView(bReturn, bLayoutParam);
            PlatformInterface.sPublicView = bReturn;
        }
        else
        {
            // On this branch sPublicView is the WebView itself, not a wrapper.
            PlatformInterface.sPublicView = webView;
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(openWeb_width, openWeb_height);
            param.leftMargin = openWeb_x;
            param.topMargin = openWeb_y;
            PlatformInterface.sFrameLayout.addView(PlatformInterface.sPublicView,param);
        }
        webView.setVisibility(View.VISIBLE);
        // Loading starts only after the view is attached and visible.
        webView.loadUrl(openWeb_url);
    }
}
