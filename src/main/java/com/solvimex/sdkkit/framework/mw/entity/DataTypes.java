/*
 * Names the six kinds of statistics event that PlateformCollections.onDatas routes to the loader.
 */
package com.solvimex.sdkkit.framework.mw.entity;

/**
 * @ClassName: DataTypes
 * @Description: 统计数据类型
 */
public enum DataTypes {
    DATA_LOGIN, DATA_PAY, DATA_CREATE_ROLE, DATA_ROLE_UPGRADE, DATA_SERVER_ROLE_INFO, DATA_BUTTON_CLICK
}
