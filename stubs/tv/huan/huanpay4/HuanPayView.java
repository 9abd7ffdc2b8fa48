// Stand-in for the Huan pay SDK's pay view (tv.huan.huanpay4), which no registry serves: a WebView
// placed in PayHuanNetActivity's layout. a(Activity, bean) opens the pay page; the stand-in's page
// only shows the order, takes no payment, and answers "failed" (RESULT_OK with int "state" = 0) on
// the host activity. The page's back handler, reached through loadUrl("javascript:onKeyBack()"),
// closes the host activity.
package tv.huan.huanpay4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import tv.huan.huanpay4.a.b_2;

public class HuanPayView extends WebView {
    private Activity host;

    public HuanPayView(Context context) {
        super(context);
    }

    public HuanPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Activity activity, b_2 order) {
        host = activity;
        Intent result = new Intent();
        result.putExtra("state", 0);
        activity.setResult(Activity.RESULT_OK, result);

        String page = "<html><body style=\"background:#1B1E24;color:#FFFFFF;text-align:center;font-size:24px\">"
                + "<p>欢网支付（替身，不收款）</p>"
                + "<p>" + TextUtils.htmlEncode(String.valueOf(order.b)) + " &times; " + TextUtils.htmlEncode(String.valueOf(order.c))
                + "，" + TextUtils.htmlEncode(String.valueOf(order.e)) + " 分</p>"
                + "<p>订单 " + TextUtils.htmlEncode(String.valueOf(order.a)) + "</p>"
                + "<p>按返回键结束（未支付）</p></body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    @Override
    public void loadUrl(String url) {
        if ("javascript:onKeyBack()".equals(url) && host != null) {
            host.finish();
            return;
        }
        super.loadUrl(url);
    }
}
