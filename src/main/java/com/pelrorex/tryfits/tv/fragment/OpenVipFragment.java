/*
 * Lists purchasable VIP products on a TV screen, runs the payment flow for the chosen one and
 * records a successful purchase. initData binds the views and a product listener, then loadData
 * creates the presenter, subscribes to its error, data and loading streams on the main thread and
 * asks for the product list. Data events are dispatched by requestId: products fill the list, a
 * created order goes to PayUtils.dispatchPay with payCallback, a polled order status leads to
 * loadTvUserInfo, and the user info updates UserSessionStore and posts PaySuccessData. payRequest
 * holds the one active status poll, which cancelPayRequest disposes on success, error, poll end or
 * destroy.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.pelrorex.tryfits.common.data.Enum.OrderStatus;
import com.pelrorex.tryfits.common.data.Enum.TVVipType;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.common.payment.BasePresenter.DataEvent;
import com.pelrorex.tryfits.common.payment.BasePresenter.ErrorEvent;
import com.pelrorex.tryfits.common.payment.BasePresenter.LoadingEvent;
import com.pelrorex.tryfits.common.payment.VipPurchasePresenter;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.ToastUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.common.widget.ListDividerDecoration;
import com.pelrorex.tryfits.tv.DataInfo.FocusEvent;
import com.pelrorex.tryfits.tv.DataInfo.VipOpenEvent;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.ProductAdapter;
import com.pelrorex.tryfits.tv.activity.WebActivity;
import com.pelrorex.tryfits.tv.utils.PayCallback;
import com.pelrorex.tryfits.tv.utils.PayStatusPoller;
import com.pelrorex.tryfits.tv.utils.PayUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenVipFragment extends TvBaseFragment<VipPurchasePresenter> {
    private TextView customerServiceText;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    private View hintImage;
    private View agreementView;
    private TextView hintText;
    private TextView devicesText;
    private TextView versionText;
    /**
     * Both are set from the request-3 product response, which also builds the list, so by the time
     * a product can be clicked hotline holds the latest response's value, possibly null or empty.
     */
    private String hotline = null;
    private String agreementUrl = null;
    private ProductAdapter.OnItemActionListener productListener;

    /**
     * orderId and payType are kept from the last created order so that onActivityResult can pass
     * them to PayUtils.handlePayResult. They stay null and -1 until a request-4 event arrives.
     */
    private String orderId = null;
    private int payType = -1;
    /**
     * The Disposable of the pending status poll; schedulePoll disposes the previous one before
     * storing a new one, so only one poll is tracked at a time.
     */
    private Disposable payRequest = null;

    /**
     * Connects PayUtils back to this fragment: it launches payment screens, turns a payment result
     * into an order request, routes each poll attempt to the presenter and shows payment errors as
     * toasts. It is set to null in onDestroy.
     */
    private PayCallback payCallback = new PayStatusPoller() {
        @Override
        public void startPayActivity(Intent intent, boolean withResult) {
            if (intent != null) {
                if (withResult) {
                    // Request code 0; the result comes back through onActivityResult, which hands
                    // it to PayUtils.handlePayResult.
                    startActivityForResult(intent, 0);
                } else {
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onPayResult(String orderId, int payType) {
            // The created order returns as the request-4 data event, which stores its id and pay
            // type and calls PayUtils.dispatchPay.
            presenter.createOrder(orderId, payType);
        }

        @Override
        public Disposable schedulePoll(String orderId) {
            // Disposing first means that a second schedulePoll does not overwrite payRequest while
            // the earlier poll keeps running with no reference left to stop it.
            cancelPayRequest();
            payRequest = super.schedulePoll(orderId);
            return payRequest;
        }

        @Override
        public void onPollAttempt(String orderId) {
            // Each attempt asks the presenter for the order; the answer arrives as a request-1 data
            // event in loadData.
            presenter.loadOrderInfo(orderId);
        }

        @Override
        public void onPayError(String message) {
            ToastUtils.showToast(getContext(), message);
        }

        @Override
        public void onPollDone() {
            // When the poller reports it is finished, the stored subscription is disposed too.
            cancelPayRequest();
        }
    };


    @Override
    protected boolean enabledEventBus() {
        return true;
    }

    protected VipPurchasePresenter createPresenter() {
        return new VipPurchasePresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_openvip_main_layout;
    }

    @Override
    public void onPageStart() {
        AnalyticsAgent.onPageStart("开通会员tab页");
    }

    @Override
    public void onPageEnd() {
        AnalyticsAgent.onPageEnd("开通会员tab页");
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        agreementView = rootView.findViewById(R.id.purchase_agreement);
        customerServiceText = (TextView) rootView.findViewById(R.id.purchase_customer_service_number);
        hintImage = rootView.findViewById(R.id.purchase_hint_img);
        hintText = (TextView) rootView.findViewById(R.id.purchase_hint);
        devicesText = (TextView) rootView.findViewById(R.id.devices_number);
        versionText = (TextView) rootView.findViewById(R.id.app_version);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Handles only ACTION_DOWN on the agreement view under the list, so ACTION_UP and unlisted
        // keys return false and keep their default handling.
        agreementView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            // getChildCount counts attached item views, not products; with fewer
                            // than two children no item gets focus, yet the key is still consumed,
                            // so focus stays on the agreement.
                            if (layoutManager.getChildCount() > 1) {
                                layoutManager.getChildAt(layoutManager.getChildCount() - 1).requestFocus();
                            }
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // A missing agreement address is replaced by a built-in default, which
                            // is stored in agreementUrl and kept until the next product response
                            // overwrites it.
                            if (TextUtils.isEmpty(agreementUrl)) {
                                agreementUrl = "http://www.qq.com/";
                            }
                            WebActivity.start(getActivity(), agreementUrl);
                            AnalyticsAgent.onEvent(getActivity(), "点击购买协议");
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left does not move focus locally; it posts FocusEvent(3) on the
                            // default EventBus for another part of the screen to handle.
                            EventBus.getDefault().post(new FocusEvent(3));
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Down is consumed so focus cannot leave the agreement view downwards.
                            handled = true;
                            break;
                    }
                }
                return handled;
            }
        });

        // Created before loadData so it already exists when the request-3 event builds the adapter
        // with it.
        productListener = new ProductAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, VipProduct product) {
                if (product != null) {
                    int type = product.getType();
                    // The analytics event depends on the product type; products of any other type
                    // send no event but still start payment.
                    if (type == TVVipType.year.getIndex()) {
                        AnalyticsAgent.onEvent(getActivity(), "点击开通会员TAB年会员");
                    } else if (type == TVVipType.halfYear.getIndex()) {
                        AnalyticsAgent.onEvent(getActivity(), "点击开通会员TAB半年会员");
                    } else if (type == TVVipType.month.getIndex()) {
                        AnalyticsAgent.onEvent(getActivity(), "点击开通会员TAB月会员");
                    }
                    // From here on the flow returns through payCallback: payment screen, order
                    // creation and status polling.
                    PayUtils.startPay(getContext(), product, hotline, payCallback);
                }
            }

            @Override
            public void onLastItemDown() {
                // Pressing down on the last product moves focus to the agreement view, and the
                // agreement's up key sends it back.
                agreementView.requestFocus();
            }

            @Override
            public void onMenuRepeated() {
                // A repeated menu key reveals the device id line; nothing in this class hides it
                // again.
                if (devicesText.getVisibility() != View.VISIBLE) {
                    devicesText.setVisibility(View.VISIBLE);
                }
            }
        };

        String deviceId = ActivityUtils.getDeviceId(getActivity());
        // The device id is grouped in fours with no postfix, for example "ABCDEFGH" shows as the
        // prefix followed by "ABCD EFGH ".
        devicesText.setText(buildSpacedText("设备号：", null, deviceId));
        versionText.setText("版本：" + ActivityUtils.getVersionName(getActivity()));
        // Called last so that every view and productListener are ready before any presenter event
        // arrives.
        loadData();
    }

    @Override
    public void requestDefaultFocus() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The first item gets focus only when more than one item view is attached; with a
            // single product nothing is focused.
            if (layoutManager.getChildCount() > 1) {
                layoutManager.getChildAt(0).requestFocus();
            }
        }
    }

    private void loadData() {
        // Each call makes a new presenter and subscribes to its streams; initData is the only
        // caller here.
        presenter = createPresenter();
        addDisposable(presenter.observeError()
                .compose(RxSchedulers.<ErrorEvent>ioToMainTransformer())
                .subscribe(new Consumer<ErrorEvent>() {
                    @Override
                    public void accept(ErrorEvent errorEvent) throws Exception {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null to the toast.
                        ToastUtils.showToast(getContext(), "" + errorEvent.message);
                    }
                }));
        addDisposable(presenter.observeData()
                .compose(RxSchedulers.<DataEvent>ioToMainTransformer())
                .subscribe(new Consumer<DataEvent>() {
                    @Override
                    public void accept(DataEvent dataEvent) throws Exception {
                        // The request id picks the payload type. 3 is the product list, 4 a created
                        // order, 1 a polled order status, and 2 the user info loaded after a
                        // successful payment.
                        if (dataEvent.requestId == 3) {
                            VipProductsResponse response = (VipProductsResponse) dataEvent.data;
                            String hotline = response.getHotline();
                            OpenVipFragment.this.hotline = hotline;
                            agreementUrl = response.getAgreement();
                            if (!TextUtils.isEmpty(hotline)) {
                                customerServiceText.setText(buildSpacedText("客服咨询电话： ", " (工作日：10:00-18:00)", hotline));
                                customerServiceText.setVisibility(View.VISIBLE);
                            }
                            // The first product response creates the adapter and adds the divider
                            // decoration once; later responses, for example after onNeedRefesh,
                            // only swap the products, so the divider spacing is not added again.
                            if (recyclerView.getAdapter() == null) {
                                adapter = new ProductAdapter(response.getProducts(), productListener, true);
                                recyclerView.setAdapter(adapter);
                                recyclerView.addItemDecoration(new ListDividerDecoration(0, getResources().getDimensionPixelSize(R.dimen.membershipe_products_item_margin_bottom)));
                            } else {
                                adapter.setProducts(response.getProducts());
                            }

                            // The list, hints and agreement are revealed only after products have
                            // arrived.
                            recyclerView.setVisibility(View.VISIBLE);
                            hintImage.setVisibility(View.VISIBLE);
                            hintText.setVisibility(View.VISIBLE);
                            agreementView.setVisibility(View.VISIBLE);
                        } else if (dataEvent.requestId == 4) {
                            OrderResponse order = (OrderResponse) dataEvent.data;
                            // Kept before dispatchPay so that onActivityResult can pass them on if
                            // a payment screen was started for a result.
                            orderId = order.getId();
                            payType = order.getPayType();
                            PayUtils.dispatchPay(getContext(), order, payCallback);
                        } else if (dataEvent.requestId == 1) {
                            OrderInfo orderInfo = (OrderInfo) dataEvent.data;
                            if (orderInfo != null) {
                                // Any status other than success or error leaves the poll running,
                                // so the next attempt asks again.
                                Integer status = orderInfo.getStatus();
                                if (status.intValue() == OrderStatus.success.getValue()) {
                                    cancelPayRequest();
                                    // On success polling stops and the user info is loaded; it
                                    // returns as the request-2 event.
                                    presenter.loadTvUserInfo();
                                } else if (status.intValue() == OrderStatus.error.getValue()) {
                                    cancelPayRequest();
                                }

                            }
                        } else if (dataEvent.requestId == 2) {
                            ToastUtils.showToast(getContext(), "支付成功");
                            // This repeats the cancel from the success branch; cancelPayRequest
                            // does nothing to an already disposed request.
                            cancelPayRequest();
                            TVUserInfo userInfo = (TVUserInfo) dataEvent.data;
                            UserSessionStore sessionStore = UserSessionStore.getInstance(getContext());
                            // The VIP end time comes from the user info, the VIP flag is set to
                            // true, and PaySuccessData tells other subscribers that the purchase
                            // went through.
                            sessionStore.setVipEndTime(userInfo.getTvVipEndTime());
                            sessionStore.setVip(true);
                            EventBus.getDefault().post(new PaySuccessData());
                        }
                    }
                }));
        // Loading events are subscribed to but not acted on.
        addDisposable(presenter.observeLoading()
                .compose(RxSchedulers.<LoadingEvent>ioToMainTransformer())
                .subscribe(new Consumer<LoadingEvent>() {
                    @Override
                    public void accept(LoadingEvent loadingEvent) throws Exception {

                    }
                }));
        // The answer arrives as the request-3 data event.
        presenter.loadVipProducts();
    }

    @Subscribe
    public void onNeedRefesh(VipOpenEvent vipOpenEvent) {
        // Guarded because presenter is only set in loadData, which runs from initData.
        if (presenter != null) {
            presenter.loadVipProducts();
        }
    }

    // Appends text after the prefix with a space after every four characters, then the postfix
    private CharSequence buildSpacedText(String prefixText, String postfixText, String text) {
        // Worked example: prefix "No: ", text "1234567" and postfix null give "No: 1234 567"; a
        // length that is a multiple of four ends in a space, and null or empty text leaves only
        // prefix and postfix.
        StringBuilder builder = new StringBuilder();
        builder.append(prefixText);
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                builder.append(c);
                if ((i + 1) % 4 == 0) {
                    builder.append(" ");
                }
            }
        }
        if (!TextUtils.isEmpty(postfixText)) {
            builder.append(postfixText);
        }
        // The builder itself is returned as the CharSequence.
        return builder;
    }

    /**
     * The field keeps its old value after disposal; the isDisposed check makes repeated calls
     * harmless.
     */
    public void cancelPayRequest() {
        if (payRequest != null) {
            if (!payRequest.isDisposed()) {
                payRequest.dispose();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the poll here stops further loadOrderInfo calls once the fragment is
        // destroyed.
        cancelPayRequest();
        if (payCallback != null) {
            payCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the payment screen result on together with the order kept from the last request-4
        // event.
        PayUtils.handlePayResult(requestCode, resultCode, data, payType, orderId, payCallback);
    }
}
