package com.solvimex.sdkkit.framework.mw.openapi;

import android.app.Activity;

import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;

/**
 * @ClassName: IHJRGWPlateformBusiness
 * @Description: 配置中心框架API接口抽象类
 */
public interface IHJRGWPlateformBusiness {

    /**
     * 初始化平台框架
     *
     * @param activity
     */
    public void init(Activity activity);

    /**
     * 平台帐户登录操作
     *
     * @param activity
     */
    public void login(Activity activity);

    /**
     * 注销登录操作
     */
    public void logout();

    /**
     * 支付操作
     *
     * @param container 参数容器 {@link com.solvimex.sdkkit.framework.mw.entity.ParamsContainer}
     */
    public void pay(ParamsContainer container);

    /**
     * 退出游戏
     *
     * @param activity
     */
    public void exitGame(Activity activity);

    /**
     * 获取订单结果接口
     *
     * @param container 参数容器 {@link com.solvimex.sdkkit.framework.mw.entity.ParamsContainer}
     */
    public void getOrderInfo(ParamsContainer container);

    /**
     * 设置当前activity的context
     *
     * @param activity 当前activity
     */
    public void setContext(Activity activity);


    /**
     * 帐户中心
     */
    public void userCenter();
}
