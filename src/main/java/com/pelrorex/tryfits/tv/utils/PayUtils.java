/*
 * Static helpers that carry a VIP purchase from the choice of pay channel to the check on its
 * result. startPay either reports a fixed pay type through onPayResult or shows a dialog whose
 * Alipay and WeChat buttons build a PayCenterActvitiy intent. dispatchPay turns a server
 * OrderResponse into a DangBei or HuanNet pay-activity intent. handlePayResult reads that
 * activity's result bundle and either starts polling the order or reports an error. The activities
 * are started by the PayCallback, never by this class.
 */
package com.pelrorex.tryfits.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.pelrorex.tryfits.common.data.Enum.PayQRCodeType;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.Md5Utils;
import com.pelrorex.tryfits.tv.DataInfo.PayType;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.activity.PayCenterActvitiy;
import com.pelrorex.tryfits.tv.activity.PayHuanNetActivity;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;

public class PayUtils {
    public static void showPayDialog(Context context, final VipProduct product, final String orderId, final PayCallback callback) {
        final Context appContext = context.getApplicationContext();

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks a click on neither button, and such clicks are ignored.
                int payType = -1;

                if (v.getId() == R.id.tv_dialog_button_left) {
                    payType = PayQRCodeType.alipay.getValue();
                } else if (v.getId() == R.id.tv_dialog_button_right) {
                    payType = PayQRCodeType.wxpay.getValue();
                }

                if (payType != -1) {
                    Intent intent = PayCenterActvitiy.getStartIntent(appContext, product, payType, orderId);

                    // finish is false here, whereas dispatchPay passes true.
                    callback.startPayActivity(intent, false);
                }
            }
        };

        CommonDialog alertDialog = new CommonDialog.Builder(context)
                .setMessage("请选择开通会员支付方式")
                .setLeftButton("支付宝支付", l)
                .setRightButton("微信支付", l)
                .build();
        alertDialog.show();
    }

    /**
     * Returns null for a null response. The price is sent as a string built by concatenation, and
     * the order id goes under the "order" key.
     */
    public static Intent buildDangBeiIntent(Context context,OrderResponse response) {
        if (response == null) {
            return null;
        }

        Intent intentCode = new Intent();
        intentCode.setClass(context, DangBeiPayActivity.class);

        intentCode.putExtra("PID", response.getProductId());
        intentCode.putExtra("Pname", response.getProductName());
        intentCode.putExtra("Pprice", response.getCurrentPrice() + "");
        intentCode.putExtra("Pdesc", response.getProductDesc());
        intentCode.putExtra("Pchannel", ActivityUtils.getChannel(context, true));

        intentCode.putExtra("order", response.getId());

        return intentCode;
    }

    public static Intent buildHuanNetIntent(Context context,OrderResponse response) {
        if (response == null) {
            return null;
        }

        Intent intentCode = new Intent();
        intentCode.setClass(context, PayHuanNetActivity.class);

        intentCode.putExtra("productName", response.getProductName());

        intentCode.putExtra("productCount", "1");

        // The price is multiplied by 100 and cut to an integer, so 12.5 becomes "1250"; any
        // fraction of a hundredth is dropped, not rounded.
        intentCode.putExtra("productPrice", Float.valueOf(response.getCurrentPrice() * 100).intValue() + "");

        //回调地址
        intentCode.putExtra("noticeUrl", TextUtils.isEmpty(response.getCallbackUrl()) ? "http://203.0.113.10:8080/huanPayDemo/payResponseAction.action" : response.getCallbackUrl());

        //请求Id
        intentCode.putExtra("appSerialNo", response.getId());

        //appPayKey
        intentCode.putExtra("appPayKey", "YOUR_APP_PAY_KEY");

        intentCode.putExtra("huan", 1);

        //MD5分类
        intentCode.putExtra("signType", "md5");
        intentCode.putExtra("validateType", "HUAN270");

        // The account id is sent as its MD5 hex digest rather than as the raw value.
        intentCode.putExtra("accountID", Md5Utils.md5Hex(ActivityUtils.getAccountId(context)));

        return intentCode;
    }

    /**
     * Only requestCode 0 with RESULT_OK and non-null data is handled; any other result returns
     * without calling the callback. payType and payId are the caller's own record of the order.
     */
    public static void handlePayResult(int requestCode, int resultCode, Intent data, int payType, String payId, PayCallback callback) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (payType == -1 || TextUtils.isEmpty(payId)) {
                        Logger.logError("NewTvUtils", " payType = -1 或者 orderId = null, 不处理结果");
                        callback.onPayError("获取订单号失败");
                    } else {
                        if (bundle == null) {
                            callback.onPayError("获取支付结果失败");
                            Logger.logError("NewTvUtils", " bundle = null, 不处理结果");
                        } else {
                            // For DangBei, "back" 1 means success and polling uses the
                            // Out_trade_no returned in the bundle, not payId. A missing "back"
                            // reads as 0 and is treated as a cancel. A payType matching neither
                            // branch gets no callback.
                            if (payType == PayType.dbpay.getValue()) {
                                //当贝
                                int state = bundle.getInt("back");
                                String backPayId = bundle.getString("Out_trade_no");
                                if (state == 1) {
                                    Logger.logInfo("NewTvUtils", "out_trade_no :" + backPayId + "， orderId = " + payId);
                                    callback.schedulePoll(backPayId);
                                } else if (state == 2) {
                                    Logger.logInfo("NewTvUtils", "当贝 支付失败。");
                                    callback.onPayError("支付失败");
                                } else if (state == 0) {
                                    Logger.logInfo("NewTvUtils", "支付取消。");
                                    callback.onPayError("取消支付");
                                } else {
                                    Logger.logInfo("NewTvUtils", "当贝 订单信息获取失败。");
                                    callback.onPayError("订单信息获取失败");
                                }

                            } else if (payType == PayType.huanNetpay.getValue()) {
                                //欢网
                                int state = bundle.getInt("state", 0);
                                // A missing "state" defaults to 0 and counts as a failure. Any
                                // non-zero value is a success, and polling uses the caller's
                                // payId.
                                if (state == 0) {
                                    Logger.logInfo("NewTvUtils", "欢网支付失败");
                                    callback.onPayError("支付失败");
                                } else {
                                    Logger.logInfo("NewTvUtils", "欢网支付成功");
                                    callback.schedulePoll(payId);
                                }
                            }
                        }
                    }

                }
            }
        }
    }


    public static void startPay(Context context, VipProduct product, String orderId, PayCallback callback) {
        // The type is always parsed from the fixed "4", so which branch runs depends only on
        // whether 4 equals one of the three enum values. onPayResult gets the product id, not
        // orderId.
        int payType = Integer.parseInt("4");
        if (payType == PayType.dbpay.getValue() || payType == PayType.xmpay.getValue() || payType == PayType.huanNetpay.getValue()) {
            callback.onPayResult(product.getId(), payType);
        } else {
            PayUtils.showPayDialog(context, product, orderId, callback);
        }
    }

    /**
     * response must be non-null, since getPayType is called on it at once. xmpay and unknown types
     * launch nothing.
     */
    public static void dispatchPay(Context context, OrderResponse response, PayCallback callback) {
        int payType = response.getPayType();
        //当贝
        if (payType == PayType.dbpay.getValue()) {
            com.dangbei.dangbeipaysdknew.b.a_2.a(false);
            callback.startPayActivity(buildDangBeiIntent(context,response), true);
        } else if (payType == PayType.huanNetpay.getValue()) {
            callback.startPayActivity(buildHuanNetIntent(context,response), true);
        } else if (payType == PayType.xmpay.getValue()) {
            //不处理
        }
    }

    /**
     * Compares the fixed "4" with the enum value's string form, so it is true only when xmpay's
     * value is 4, the same constant startPay uses.
     */
    public static boolean isXmPayType() {
        return TextUtils.equals("4", PayType.xmpay.getValue() + "");
    }

    /**
     * The same check as isXmPayType, made against dbpay's value.
     */
    public static boolean isDbPayType() {
        return TextUtils.equals("4", PayType.dbpay.getValue() + "");
    }
}
