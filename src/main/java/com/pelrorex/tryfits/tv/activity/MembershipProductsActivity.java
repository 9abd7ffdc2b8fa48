/*
 * Runs the TV membership purchase screen: it loads the product list through the presenter, shows
 * it, starts a payment when a product is chosen, and polls the order until it succeeds. Presenter
 * results arrive as events tagged by request id, and one subscriber routes them: 3 is the product
 * list, 4 is a created order, 1 is order status and 2 is refreshed user info. Successive steps
 * hand data along through the shared fields hotline, agreementUrl, orderId, payType and
 * payDisposable. A success ends with the session store updated and a PaySuccessData post that
 * closes the screen.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.VipPurchasePresenter;
import com.pelrorex.tryfits.common.data.Enum.OrderStatus;
import com.pelrorex.tryfits.common.data.Enum.TVVipType;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.DateUtils;
import com.pelrorex.tryfits.common.utils.ToastUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.common.widget.ListDividerDecoration;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.ProductAdapter;
import com.pelrorex.tryfits.tv.utils.PayStatusPoller;
import com.pelrorex.tryfits.tv.utils.PayUtils;
import com.pelrorex.tryfits.tv.utils.PayCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter type parameter lets each callback below cast presenter to VipPurchasePresenter and
 * call its load and order methods.
 */
public class MembershipProductsActivity extends AbsMVVMBaseActivity<VipPurchasePresenter> {
    private TextView agreementView;
    private TextView customerServiceView;
    private TextView memberOverdueView;
    private View purchaseHintImageView;
    private View purchaseHintView;
    private RecyclerView channelListView;
    private ProductAdapter productAdapter;
    private ProductAdapter.OnItemActionListener productClickListener;
    /**
     * Holds the disposable of the current order-status poll, so that a new poll, a successful
     * order or onDestroy can cancel it.
     */
    private Disposable payDisposable = null;
    /**
     * Counts reloads of the product list after request 3 fails, and is never reset, so the limit
     * covers the whole life of the activity.
     */
    private int retryCount = 0;
    private String hotline = null;
    private String agreementUrl = null;
    /**
     * orderId and payType are filled when request 4 returns an order and are read later in
     * onActivityResult, so a result that arrives before any order carries the null and -1
     * defaults.
     */
    private String orderId = null;
    private int payType = -1;
    /**
     * Bridges the payment helpers and this screen: PayUtils calls it to launch payment screens, to
     * report a raw payment result, and to drive the status poll.
     */
    private PayCallback payCallback = new PayStatusPoller() {

        @Override
        public void startPayActivity(Intent intent, boolean forResult) {
            if (intent != null) {
                if (forResult) {
                    // Request code 0 is what onActivityResult later forwards to
                    // PayUtils.handlePayResult together with the stored order data.
                    startActivityForResult(intent, 0);
                } else {
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onPayResult(String payResult, int payType) {
            ((VipPurchasePresenter) presenter).createOrder(payResult, payType);
        }

        @Override
        public void onPollAttempt(String orderId) {
            ((VipPurchasePresenter) presenter).loadOrderInfo(orderId);
        }

        @Override
        public Disposable schedulePoll(String orderId) {
            // Cancels any earlier poll before the new one starts, so only one poll runs and
            // payDisposable always refers to the live one.
            dismissPayDialog();
            payDisposable = super.schedulePoll(orderId);
            return payDisposable;
        }

        @Override
        public void onPayError(String errorMsg) {
            ToastUtils.showToast(MembershipProductsActivity.this, errorMsg);
        }

        @Override
        public void onPollDone() {
            dismissPayDialog();
        }
    };

    /**
     * Builds a presenter bound to this activity. loadData calls it and assigns the result to
     * presenter before subscribing.
     */
    protected VipPurchasePresenter createPresenter() {
        return new VipPurchasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_products_layout;
    }

    @Override
    public String getPageName() {
        return "会员购买页1";
    }

    @Override
    protected void initData() {
        // Views are looked up once here. Later callbacks use these fields without null checks, so
        // initData must run before any presenter event.
        TextView topHintMessageView = (TextView) findViewById(R.id.top_hint_message);
        memberOverdueView = (TextView) findViewById(R.id.member_overdue_time);
        channelListView = (RecyclerView) findViewById(R.id.charge_channel_layout);
        agreementView = (TextView) findViewById(R.id.purchase_agreement);
        purchaseHintImageView = findViewById(R.id.purchase_hint_img);
        purchaseHintView = findViewById(R.id.purchase_hint);
        customerServiceView = (TextView) findViewById(R.id.purchase_customer_service_number);

        String topHintMessage = topHintMessageView.getText().toString();
        SpannableString spannableString = new SpannableString(topHintMessage);
        int rightTextSize = getResources().getDimensionPixelSize(R.dimen.membershipe_products_top_text_right_size);
        // The larger size runs from the first full-width comma to the end of the hint text, so the
        // layout text must contain that comma, or indexOf returns -1 and setSpan gets an invalid
        // start.
        spannableString.setSpan(new AbsoluteSizeSpan(rightTextSize), topHintMessage.indexOf("，"), topHintMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topHintMessageView.setText(spannableString);
        channelListView.setLayoutManager(new LinearLayoutManager(this));

        UserSessionStore store = UserSessionStore.getInstance(this);
        String endTime = store.getVipEndTime();
        boolean isVip = store.isVip();
        // The expiry line shows only for a VIP with a stored end time. It is set INVISIBLE rather
        // than GONE, so its space in the layout is kept.
        if (!TextUtils.isEmpty(endTime) && isVip) {
            memberOverdueView.setText("会员到期时间： " + DateUtils.formatTimeWithDefault(endTime, "yyyy年MM月dd日"));
            memberOverdueView.setVisibility(View.VISIBLE);
        } else {
            memberOverdueView.setVisibility(View.INVISIBLE);
        }

        productClickListener = new ProductAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, VipProduct product) {
                if (product != null) {
                    int type = product.getType();
                    // Each product type that matches a known TVVipType logs its own analytics
                    // event. Any other type logs nothing but still goes on to payment.
                    if (type == TVVipType.year.getIndex()) {
                        com.analytics.agent.AnalyticsAgent.onEvent(MembershipProductsActivity.this, "点击会员购买页年会员");
                    } else if (type == TVVipType.halfYear.getIndex()) {
                        com.analytics.agent.AnalyticsAgent.onEvent(MembershipProductsActivity.this, "点击会员购买页半年会员");
                    } else if (type == TVVipType.month.getIndex()) {
                        com.analytics.agent.AnalyticsAgent.onEvent(MembershipProductsActivity.this, "点击会员购买页月会员");
                    }
                    // Passes the hotline loaded with the products. It stays null until request 3
                    // has succeeded.
                    PayUtils.startPay(MembershipProductsActivity.this, product, hotline, payCallback);
                }
            }

            @Override
            public void onLastItemDown() {
                //移到协议
                agreementView.requestFocus();
            }

            @Override
            public void onMenuRepeated() {

            }
        };

        agreementView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumer = false;
                // Only key-down events are handled, so each press acts once and the matching
                // key-up falls through as unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (TextUtils.isEmpty(agreementUrl)) {
                            // When the products response gave no agreement address, a fixed
                            // fallback address is stored in the field and opened.
                            agreementUrl = "http://www.qq.com/";
                        }
                        WebActivity.start(MembershipProductsActivity.this, agreementUrl);
                        com.analytics.agent.AnalyticsAgent.onEvent(MembershipProductsActivity.this, "点击购买协议");
                        consumer = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        //移到列表最后一个
                        RecyclerView.LayoutManager layoutManager = channelListView.getLayoutManager();
                        // Focus moves to the last laid-out child only when more than one child is
                        // attached. Either way the key is consumed, so focus does not leave the
                        // agreement view on its own.
                        if (layoutManager.getChildCount() > 1) {
                            View itemView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                            itemView.requestFocus();
                        }
                        consumer = true;
                    }
                }
                return consumer;
            }
        });
        loadData();
    }

    private void loadData() {
        // Both subscriptions are added to the disposables before loadVipProducts runs, so the
        // first result cannot be emitted before anyone is listening.
        presenter = createPresenter();
        addDisposable(((VipPurchasePresenter) presenter).observeError()
                .compose(RxSchedulers.<BasePresenter.ErrorEvent>ioToMainTransformer())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent errorEvent) throws Exception {
                        // 3: loading the vip products failed, retried a few times
                        if (errorEvent.requestId == 3) {
                            // With counts 0, 1 and 2 the list is requested again, so there are at
                            // most three reloads. The fourth failure, with retryCount at 3, shows
                            // the error message instead.
                            if (retryCount <= 2) {
                                ((VipPurchasePresenter) presenter).loadVipProducts();
                                retryCount++;
                            } else {
                                // Prefixing an empty string turns a null message into the text
                                // "null" rather than a crash.
                                ToastUtils.showToast(MembershipProductsActivity.this, "" + errorEvent.message);
                            }
                        } else {
                            ToastUtils.showToast(MembershipProductsActivity.this, "" + errorEvent.message);
                        }
                    }
                }));
        addDisposable(((VipPurchasePresenter) presenter).observeData()
                .compose(RxSchedulers.<BasePresenter.DataEvent>ioToMainTransformer())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent dataEvent) throws Exception {
                        if (dataEvent.requestId == 3) {
                            VipProductsResponse response = (VipProductsResponse) dataEvent.data;
                            String hotline = response.getHotline();
                            MembershipProductsActivity.this.hotline = hotline;
                            agreementUrl = response.getAgreement();
                            if (!TextUtils.isEmpty(hotline)) {
                                customerServiceView.setText(buildHotlineText("客服咨询电话： ", " (工作日：10:00-18:00)", hotline));
                                customerServiceView.setVisibility(View.VISIBLE);
                            }
                            // The adapter and its divider are created only on the first response.
                            // Later responses just swap in the new products, so the same
                            // decoration is not added twice.
                            if (channelListView.getAdapter() == null) {
                                productAdapter = new ProductAdapter(response.getProducts(), productClickListener, false);
                                channelListView.setAdapter(productAdapter);
                                channelListView.addItemDecoration(new ListDividerDecoration(0,
                                        getResources().getDimensionPixelSize(R.dimen.membershipe_products_item_margin_bottom)));
                            } else {
                                productAdapter.setProducts(response.getProducts());
                            }
                            channelListView.setVisibility(View.VISIBLE);
                            // Focus goes to the list so the remote can move through products at
                            // once, and the hint and agreement views appear only after the
                            // products have loaded.
                            channelListView.requestFocus();
                            purchaseHintImageView.setVisibility(View.VISIBLE);
                            purchaseHintView.setVisibility(View.VISIBLE);
                            agreementView.setVisibility(View.VISIBLE);
                        } else if (dataEvent.requestId == 4) {
                            OrderResponse orderResponse = (OrderResponse) dataEvent.data;
                            orderId = orderResponse.getId();
                            payType = orderResponse.getPayType();
                            // The order id and pay type are saved before dispatch because a
                            // payment that returns through onActivityResult needs them.
                            PayUtils.dispatchPay(MembershipProductsActivity.this, orderResponse, payCallback);
                        } else if (dataEvent.requestId == 1) {
                            OrderInfo orderInfo = (OrderInfo) dataEvent.data;
                            // Any status other than success leaves the poll running. A success
                            // stops the poll and asks for fresh user info, which comes back as
                            // request id 2.
                            if (orderInfo != null && orderInfo.getStatus() == OrderStatus.success.getValue()) {
                                ((VipPurchasePresenter) presenter).loadTvUserInfo();
                                dismissPayDialog();
                            }
                        } else if (dataEvent.requestId == 2) {
                            ToastUtils.showToast(MembershipProductsActivity.this, "支付成功");
                            TVUserInfo result = (TVUserInfo) dataEvent.data;
                            UserSessionStore store = UserSessionStore.getInstance(MembershipProductsActivity.this);
                            // The new end time and VIP flag are saved before the success event is
                            // posted, so screens that react to it read the updated session.
                            store.setVipEndTime(result.getTvVipEndTime());
                            store.setVip(true);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessData());
                        }
                    }
                }));
        presenter.loadVipProducts();
    }

    /**
     * Groups the hotline into blocks of four characters. For example "4001234567" becomes "4001
     * 2345 67". A number whose length is a multiple of four ends in a space before the suffix.
     */
    private CharSequence buildHotlineText(String prefix, String suffix, String hotline) {
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(prefix);
        if (!TextUtils.isEmpty(hotline)) {
            for (int i = 0; i < hotline.length(); i++) {
                contentBuilder.append(hotline.charAt(i));
                if ((i + 1) % 4 == 0) {
                    contentBuilder.append(" ");
                }
            }
        }
        if (!TextUtils.isEmpty(suffix)) {
            contentBuilder.append(suffix);
        }
        return contentBuilder;
    }

    /**
     * 监听支付成功事件
     */
    @Subscribe
    public void onPaySuccess(PaySuccessData paySuccessData) {
        // When this activity receives the event through EventBus, including the one it posts after
        // request 2, the purchase screen closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running status poll so that no more order requests are made after the screen
        // is gone.
        dismissPayDialog();
        if (payCallback != null) {
            payCallback = null;
        }
    }

    private void dismissPayDialog() {
        if (payDisposable != null) {
            if (!payDisposable.isDisposed()) {
                payDisposable.dispose();
            }
            payDisposable = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result together with the stored pay type and order id, so
        // PayUtils can work out the outcome of the payment screen started through
        // startPayActivity.
        PayUtils.handlePayResult(requestCode, resultCode, data, payType, orderId, payCallback);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MembershipProductsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or the
        // application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
