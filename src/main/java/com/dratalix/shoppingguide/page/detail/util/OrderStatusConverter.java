/*
 * Maps between order-status labels shown on the page and the codes sent as request parameters.
 * toStatusCode maps each of five exact labels to its code. toStatusText maps codes back to text,
 * and unSetFixed changes the result only for HAS_LOSE_EFFICACY. Null, empty or unknown input
 * yields the empty string in both directions.
 */
package com.dratalix.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * 订单状态转换工具
 */

public class OrderStatusConverter {

    /**
     * 将页面文本转换为接口参数
     *
     * @param orderStatusText 页面文本
     */
    public static String toStatusCode(String orderStatusText) {
        String code = "";
        // Returning before the switch matters, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(orderStatusText)) {
            return code;
        }
        // A String switch compares with equals, so a label must match exactly, with no trimming or
        // case folding.
        switch (orderStatusText) {
            case "全部状态":
                code = "ALL";
                break;
            case "已付款":
                code = "HAS_PAID";
                break;
            case "已失效":
                code = "HAS_LOSE_EFFICACY";
                break;
            case "已到账":
                code = "HAS_ARRIVE";
                break;
            case "已结算":
                code = "HAS_ACCOUNT";
                break;
            default:
                break;
        }
        return code;
    }


    /**
     * 将接口状态参数转换为页面文本
     *
     * @param orderStatusCode 接口状态代码
     * @param unSetFixed      是否需要加上修饰
     */
    public static String toStatusText(String orderStatusCode, boolean unSetFixed) {
        String text = "";
        if (TextUtils.isEmpty(orderStatusCode)) {
            return text;
        }
        switch (orderStatusCode) {
            case "ALL":
                text = "";
                break;
            case "HAS_PAID":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // Only this code depends on unSetFixed; true gives "--".
                text = unSetFixed ? "--" : "";
                break;
            case "HAS_ARRIVE":
                text = "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            default:
                break;
        }
        return text;
    }
}
