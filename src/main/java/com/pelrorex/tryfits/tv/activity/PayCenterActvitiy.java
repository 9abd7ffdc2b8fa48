/*
 * Shows the payment QR code for one VIP product and waits for the order to be paid. When the pay
 * method is the alipay value, the code comes as a web page in a WebView; otherwise the URL is
 * drawn into a local QR bitmap. handleIntent fills product, payMethod and servicePhone before
 * initData builds the labels and calls observeViewModel, which subscribes to the presenter's
 * streams and requests the pay info. Responses are told apart by requestId: 0 carries the pay
 * info, 1 the order status and 2 the user info. Once the code is on screen, startOrderPolling runs
 * a one-second ticker that polls the order, drives a ten-minute countdown and asks the user at the
 * end; on success the VIP state is stored and the activity finishes.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.tryfits.common.data.Enum.OrderStatus;
import com.pelrorex.tryfits.common.data.Enum.PayQRCodeType;
import com.pelrorex.tryfits.common.data.Enum.TVVipType;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.PayModelResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.PayPresenter;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.DateUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.ToastUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.common.zxing.Utils.QRCodeUtils;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;
import com.pelrorex.tryfits.tv.utils.CustomTypefaceSpan;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class PayCenterActvitiy extends AbsMVVMBaseActivity<PayPresenter> {

    private TextView payMethodNameView;
    private WebView webView;
    private ImageView qrImageView;
    private TextView buyedEndTimeView;
    private TextView orderPriceView;
    private View progressView;
    private TextView countDownView;
    /**
     * Only the initial value; initData overwrites it from payMethod, and it then picks WebView or
     * bitmap both for layout and for handling the pay-info response.
     */
    private boolean isAlipay = true;
    private VipProduct product;
    private int payMethod;
    /**
     * Set from the pay-info response (requestId 0); polling and the "paid" button send it back to
     * the presenter, so polling before that response would pass null.
     */
    private String orderId = null;
    private String servicePhone = null;
    /**
     * Kept apart from addDisposable so that cancelCountDown and startOrderPolling can stop just
     * this ticker; it is reset to null after disposal.
     */
    private Disposable countDownDisposable = null;
    /**
     * Counts automatic re-requests after a pay-info error; with the limit of 2 there are at most
     * three pay-info requests in total.
     */
    private int retryCount = 0;
    /**
     * Becomes true only when the user taps "已完成支付" in the expiry dialog; until then, order-status
     * errors and unfinished-order dialogs stay silent during polling.
     */
    private boolean paidConfirmed = false;
    /**
     * Set by a redirect or load error and cleared in onPageFinished; the one-second check only
     * reveals the page and starts polling while this is false.
     */
    private boolean pageLoadFailed = false;
    /**
     * The alipay page URL is kept so the error callbacks can reload the original pay page, not the
     * URL that failed.
     */
    private String payQrUrl = null;

    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_center_layout;
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // A missing extra falls back to the alipay value, so a launch without "payMethod"
            // takes the WebView path.
            payMethod = intent.getIntExtra("payMethod", PayQRCodeType.alipay.getValue());
            product = intent.getParcelableExtra("PRODUCT_INFO");
            servicePhone = intent.getStringExtra("PHONE_SERVICE_NUMBER");
            // The toast is the only handling of a missing product here; later code reads product
            // directly.
            if (product == null) {
                ToastUtils.showToast(this, "获取参数错误，请重试");
            }
        }
    }

    @Override
    protected void initData() {
        payMethodNameView = (TextView) findViewById(R.id.pay_method_name);
        webView = (WebView) findViewById(R.id.web_view);
        qrImageView = (ImageView) findViewById(R.id.imageview);
        buyedEndTimeView = (TextView) findViewById(R.id.buyed_end_time);
        orderPriceView = (TextView) findViewById(R.id.order_price);
        progressView = findViewById(R.id.progress);
        countDownView = (TextView) findViewById(R.id.count_down_text);
        // All later branches test isAlipay rather than payMethod.
        isAlipay = (payMethod == PayQRCodeType.alipay.getValue());
        payMethodNameView.setText(PayQRCodeType.indexToName(payMethod) + "扫描二维码支付");

        // The value from TVVipType.indexToType is multiplied by 86,400,000 ms (one day), so it is
        // used as a day count to format the end date of the VIP term.
        String validText = DateUtils.formatVipTimeOffset(this, TVVipType.indexToType(product.getType()) * 86400000L);
        buyedEndTimeView.setText("购买后会员期限至" + validText);

        String moneyText = formatPrice(product.getCurrentPrice());
        // The text ends with the formatted price followed by "元". The two spans below start at
        // length − price length − 1 and end at length − 1, so they cover the price digits and not
        // the final "元". With a price of 19.9 and a name "X", the text is "TryX    价格19.9元", and
        // the span covers "19.9".
        SpannableStringBuilder foregroundTextBuilder = new SpannableStringBuilder("Try" + product.getName() + "    " + "价格").append(moneyText).append("元");
        AbsoluteSizeSpan moneyTextSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.pay_center_order_price_num_text_size));
        ForegroundColorSpan moneyTextColor = new ForegroundColorSpan(getResources().getColor(R.color.pic_price_money_color));
        foregroundTextBuilder.setSpan(moneyTextSize, foregroundTextBuilder.length() - moneyText.length() - 1, foregroundTextBuilder.length() - 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        foregroundTextBuilder.setSpan(moneyTextColor, foregroundTextBuilder.length() - moneyText.length() - 1, foregroundTextBuilder.length() - 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        orderPriceView.setText(foregroundTextBuilder);

        // This is the starting text before any tick; offsets 3 to 5 cover exactly the "10" in
        // "倒计时10分钟".
        SpannableStringBuilder countDownBuilder = new SpannableStringBuilder("倒计时10分钟");

        countDownBuilder.setSpan(new CustomTypefaceSpan(countDownView.getText().toString(), ActivityUtils.getTypeface(this)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.pay_center_count_down_text_num_size)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DFAE85")), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        countDownView.setText(countDownBuilder);
        if (isAlipay) {
            setupWebView();
        } else {
            webView.setVisibility(View.GONE);
            qrImageView.setVisibility(View.VISIBLE);
        }
        observeViewModel();
    }


    private void updateCountDownText(long millis) {
        // With 599,000 ms the text is "倒计时 9分59秒". Because the ticker only passes values up to 599
        // s, the minute is always one digit, which is why the minute spans use the fixed range 4
        // to 5.
        String countText = "倒计时 " + DateUtils.formatMillis(millis, "m分ss秒");
        SpannableStringBuilder countDownBuilder = new SpannableStringBuilder(countText);
        CustomTypefaceSpan minuteTypeface = new CustomTypefaceSpan(countDownView.getText().toString(), ActivityUtils.getTypeface(this));
        CustomTypefaceSpan secondsTypeface = new CustomTypefaceSpan(countDownView.getText().toString(), ActivityUtils.getTypeface(this));
        countDownBuilder.setSpan(minuteTypeface, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The seconds span starts just after "分" and stops before the trailing "秒". In "倒计时
        // 9分59秒", "分" is at index 5, so the span is 6 to 8 and covers "59".
        countDownBuilder.setSpan(secondsTypeface, countText.indexOf("分") + 1, countText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan minuteMoneySpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.pay_center_count_down_text_num_size));
        AbsoluteSizeSpan secondsMoneySpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.pay_center_count_down_text_num_size));
        countDownBuilder.setSpan(minuteMoneySpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownBuilder.setSpan(secondsMoneySpan, countText.indexOf("分") + 1, countText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan minuteMoneyColor = new ForegroundColorSpan(Color.parseColor("#DFAE85"));
        ForegroundColorSpan secondsMoneyColor = new ForegroundColorSpan(Color.parseColor("#DFAE85"));
        countDownBuilder.setSpan(minuteMoneyColor, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownBuilder.setSpan(secondsMoneyColor, countText.indexOf("分") + 1, countText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownView.setText(countDownBuilder);
    }

    private void observeViewModel() {
        // The presenter is (re)created here, so the subscriptions below and every later presenter
        // call use this instance.
        presenter = createPresenter();
        addDisposable(presenter.observeError().compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<BasePresenter.ErrorEvent>() {
            @Override
            public void accept(BasePresenter.ErrorEvent errorEvent) throws Exception {
                // A pay-info failure is re-requested while retryCount is below 2, with the same
                // width argument as the first request, and every failure is shown as a toast,
                // including the last one with no retry.
                if (errorEvent.requestId == 0) {//加载支付信息
                    if (retryCount < 2) {
                        retryCount++;
                        presenter.loadPayInfo(product.getId(), payMethod, (int) (getResources().getDimension(R.dimen.pay_center_frame_child_width) / getResources().getDisplayMetrics().scaledDensity));
                    }
                    ToastUtils.showToast(PayCenterActvitiy.this, "" + errorEvent.message);
                } else if (errorEvent.requestId == 1) {
                    // During polling, a failed status query stays silent; it is shown only after
                    // the user has said they paid.
                    if (paidConfirmed) {
                        ToastUtils.showToast(PayCenterActvitiy.this, "" + errorEvent.message);
                    }
                }
            }
        }));
        addDisposable(presenter.observeLoading().compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<BasePresenter.LoadingEvent>() {
            @Override
            public void accept(BasePresenter.LoadingEvent loadingEvent) throws Exception {
                if (loadingEvent.requestId == 0) {

                } else if (loadingEvent.requestId == 1) {

                }
            }
        }));
        addDisposable(presenter.observeData().compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<BasePresenter.DataEvent>() {
            @Override
            public void accept(BasePresenter.DataEvent dataEvent) throws Exception {
                if (dataEvent.requestId == 0) {// 支付订单信息
                    PayModelResponse payModelResponse = (PayModelResponse) dataEvent.data;
                    // The same URL field serves both paths: it is a page to load for alipay and
                    // content to encode as a QR bitmap otherwise.
                    String payWebUrl = payModelResponse.getPayQRCode().getUrl();
                    if (isAlipay) {
                        payQrUrl = payWebUrl;
                        webView.loadUrl(payWebUrl);
                    } else {
                        // An empty URL on the bitmap path shows no code and never starts polling,
                        // since startOrderPolling is reached only from loadQrCode on this path.
                        if (!TextUtils.isEmpty(payWebUrl)) {
                            int qrWidth = getResources().getDimensionPixelOffset(R.dimen.pay_center_frame_child_width);
                            int qrHeight = getResources().getDimensionPixelOffset(R.dimen.pay_center_frame_child_height);
                            loadQrCode(payWebUrl, qrWidth, qrHeight);
                        }
                    }
                    orderId = payModelResponse.getPayQRCode().getOrderId();
                } else if (dataEvent.requestId == 1) {
                    OrderInfo orderInfo = (OrderInfo) dataEvent.data;
                    // The "wait", "error" and "close" statuses all call showPayUnfinishedDialog,
                    // which does nothing unless paidConfirmed is set. A routine poll with an
                    // unpaid order therefore has no visible effect.
                    if (OrderStatus.wait.getValue() == orderInfo.getStatus()) {
                        orderId = orderInfo.getId();
                        showPayUnfinishedDialog();
                    } else if (OrderStatus.success.getValue() == orderInfo.getStatus()) {
                        Logger.logError("支付成功！");
                        // On success the user info is fetched, and the requestId 2 branch then
                        // stores the VIP end time from it.
                        presenter.loadTvUserInfo();
                    } else if (OrderStatus.error.getValue() == orderInfo.getStatus()) {
                        ToastUtils.showToast(PayCenterActvitiy.this, "支付错误");
                        showPayUnfinishedDialog();
                    } else if (OrderStatus.close.getValue() == orderInfo.getStatus()) {
                        ToastUtils.showToast(PayCenterActvitiy.this, "支付关闭");
                        showPayUnfinishedDialog();
                    }
                } else if (dataEvent.requestId == 2) {
                    TVUserInfo tvUserInfo = (TVUserInfo) dataEvent.data;
                    ToastUtils.showToast(PayCenterActvitiy.this, "支付成功");
                    // The ticker is stopped before finishing, so no poll or expiry dialog fires
                    // after success. The PaySuccessData event lets other subscribers refresh after
                    // the payment.
                    cancelCountDown();
                    UserSessionStore userSessionStore = UserSessionStore.getInstance(PayCenterActvitiy.this);
                    userSessionStore.setVipEndTime(tvUserInfo.getTvVipEndTime());
                    userSessionStore.setVip(true);

                    PaySuccessData paySuccessData = new PaySuccessData();
                    eventBus.post(paySuccessData);
                    finish();
                }
            }
        }));
        // The pay-info request sends the frame width in pixels divided by scaledDensity. For
        // example, 300 px at a scaledDensity of 1.5 gives 200.
        float moneyWidthDimen = getResources().getDimension(R.dimen.pay_center_frame_child_width);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        presenter.loadPayInfo(product.getId(), payMethod, (int) (moneyWidthDimen / dm.scaledDensity));
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // A desktop user agent string is sent with each page request.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.117 Safari/537.36");
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Caching is off, so each reload of payQrUrl fetches the page again.
        settings.setDomStorageEnabled(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.logInfo("PayCenterActvitiy", "chrome : " + url);
                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    Logger.logInfo("PayCenterActvitiy", view.getUrl() + " progress = " + newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Logger.logInfo("PayCenterActvitiy", "shouldOverrideUrlLoading " + url);
                // A redirect marks the page as failed until onPageFinished clears the flag. A
                // one-second check already pending then skips revealing the page and starting the
                // ticker.
                pageLoadFailed = true;
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.logInfo("PayCenterActvitiy", "onPageFinished " + url);
                pageLoadFailed = false;
                // A finish with no error leads to a one-second check; each later finish, such as
                // after a reload, restarts the ticker and the ten-minute countdown.
                scheduleLoadingCheck();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.logInfo("PayCenterActvitiy", "onReceivedError errorCode:" + errorCode + "，description " + description + ", failingUrl " + failingUrl);
                pageLoadFailed = true;
                progressView.setVisibility(View.VISIBLE);
                // The ticker is stopped while the page is broken and starts again only through the
                // next successful onPageFinished.
                cancelCountDown();
                webView.loadUrl(payQrUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.logInfo("PayCenterActvitiy", "onReceivedHttpError ");
                // Only an error of the pay page itself reloads it; a failed icon or script does not.
                if (request.isForMainFrame()) {
                    pageLoadFailed = true;
                    progressView.setVisibility(View.VISIBLE);
                    webView.loadUrl(payQrUrl);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logger.logInfo("PayCenterActvitiy", "WebResourceRequest:" + request.getUrl() + ", WebResourceResponse:" + errorResponse + ", getStatusCode：" + errorResponse.getStatusCode() + ", errorResponse " + errorResponse.getData());
                }
            }
        });
        // The page cannot take focus and its key listener consumes every key, so remote keys never
        // reach the web content.
        webView.setFocusable(false);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ticker is not in the addDisposable set, so it must be stopped here or it would keep
        // polling after the activity is gone.
        cancelCountDown();
        super.onDestroy();
    }

    void cancelCountDown() {
        if (countDownDisposable != null) {
            if (!countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
            countDownDisposable = null;
        }
    }

    private void scheduleLoadingCheck() {
        //延时1s，页面未出错时取消Loading显示并开始轮询订单
        if (!pageLoadFailed) {
            addDisposable(Flowable.timer(1, TimeUnit.SECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!pageLoadFailed) {
                        progressView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        startOrderPolling();
                    }
                }
            }));
        }
    }

    private void startOrderPolling() {
        // Disposing any previous ticker first keeps repeated page finishes from running two
        // tickers at once.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        countDownDisposable = Flowable.interval(1, TimeUnit.SECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Ticks count from 0 at one per second. The first status query is at tick 5, and
                // then at every multiple of 3 above 5: 6, 9, 12, and so on.
                if (aLong.longValue() == 5) {
                    presenter.loadOrderInfo(orderId);
                } else if (aLong > 5) {
                    if (aLong % 3 == 0) {
                        presenter.loadOrderInfo(orderId);
                    }
                }
                // Tick 1 shows (600 − 1) × 1000 = 599,000 ms, "9分59秒", and tick 600 shows 0; tick
                // 0 leaves the initial "10分钟" text in place.
                if (aLong > 0 && aLong < 601L)
                    updateCountDownText((600L - aLong) * 1000);
                // At tick 601, about ten minutes after polling starts, the user is asked whether
                // they paid and the ticker stops, so this dialog appears once per ticker.
                if (aLong >= 601L) { //提示是否支付
                    showOrderExpiredDialog();
                    cancelCountDown();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void showOrderExpiredDialog() {
        new CommonDialog.Builder(this).
                setMessage("当前订单即将过期，您是否已完成支付？")
                .setLeftButton(
                        "已完成支付", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting the flag first makes the status result of this single
                                // query show its error toast or the unfinished-order dialog.
                                paidConfirmed = true;
                                presenter.loadOrderInfo(orderId);
                            }
                        }).setRightButton(
                "未完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build().show();
    }

    private void showPayUnfinishedDialog() {
        // The dialog only appears after the user has claimed payment. Dismissing it in any way
        // finishes the activity.
        if (paidConfirmed) {
            CommonDialog commonDialog = new CommonDialog.Builder(this)
                    .setMessage("经查询该订单未成功支付，请再次点击支付，如已支付，请联系Try客服" + servicePhone)
                    .setLeftButton("确定", null)
                    .setHideRightButton(true)
                    .build();
            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            commonDialog.show();
        }
    }

    private void loadQrCode(final String url, final int width, final int height) {
        // The QR bitmap is built inside the Flowable and delivered through ioToMainTransformer to
        // the consumer that updates the views. The bitmap replaces the WebView and the progress
        // view, and the ticker starts only once it is on screen.
        addDisposable(Flowable.create(new FlowableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = QRCodeUtils.createQRCode(url, width, height, true);
                e.onNext(bitmap);
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                qrImageView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                qrImageView.setImageBitmap(bitmap);
                startOrderPolling();
            }
        }));
    }

    private String formatPrice(Float price) {
        // The "##.##" pattern gives at most two decimals and drops trailing zeros: 20.0 gives "20"
        // and 19.956 gives "19.96". A null price gives an empty string, so the price spans then
        // cover nothing.
        return price == null ? "" : new DecimalFormat("##.##").format(price);
    }


    /**
     * The extra keys must match the ones read in handleIntent. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static Intent getStartIntent(Context context, VipProduct vipProduct, int payMethod, String servicePhone) {
        Intent intent = new Intent(context, PayCenterActvitiy.class);
        intent.putExtra("PRODUCT_INFO", vipProduct);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("PHONE_SERVICE_NUMBER", servicePhone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
