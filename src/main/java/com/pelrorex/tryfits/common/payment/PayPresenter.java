/*
 * Runs three payment calls off the caller's flow: it fetches pay info for an order, queries an
 * order's status and fetches the TV user's info, then posts each result as an event. Each method
 * wraps one blocking TryFitsApiImpl call in a Flowable, applies loadingTransformer with a fixed
 * request code and registers the subscription through addDisposable. Codes 0, 1 and 2 tag both the
 * DataEvent and the LoadingEvent, so listeners can tell which call finished. VipPurchasePresenter
 * continues the numbering with 3 and 4.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.PayInfoRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.QueryOrderInfoRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.PayModelResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public class PayPresenter extends BasePresenter {

    /**
     * This field is protected so that subclasses can make their own API calls with the same
     * context.
     */
    protected Context context;

    public PayPresenter(Context context) {
        this.context = context;
    }

    /**
     * 请求订单二维码信息
     */
    public void loadPayInfo(final String orderId, final int payType, final int channel) {
        // The source emits exactly one response and then completes, so the ERROR backpressure
        // strategy never has to buffer.
        addDisposable(Flowable.create(new FlowableOnSubscribe<AbsResponse<PayModelResponse>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<PayModelResponse>> emitter) throws Exception {
                // getPayInfo runs inside subscribe, on whatever thread the subscription happens
                // on. An exception thrown here reaches the stream as an error, not as a response.
                emitter.onNext(TryFitsApiImpl.getInstance(context).getPayInfo(new PayInfoRequest(orderId, payType, channel)));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(loadingTransformer(0)).subscribe(new Consumer<AbsResponse<PayModelResponse>>() {
            @Override
            public void accept(AbsResponse<PayModelResponse> response) throws Exception {

                // Data is posted under code 0 only when handleResponse returns false. The
                // loading-off event that follows is posted in both cases.
                if (!handleResponse(0, response, context)) {
                    postData(new DataEvent(0, response.data));
                }
                // It is posted after the data event, so a listener receives the result before it
                // sees loading end for code 0.
                postLoading(new LoadingEvent(0, false));

            }
        }));
    }

    /**
     * 请求订单状态
     */
    public void loadOrderInfo(final String orderId) {
        addDisposable(Flowable.create(new FlowableOnSubscribe<AbsResponse<OrderInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<OrderInfo>> emitter) throws Exception {
                // This call is built fresh from the order id on every subscription, so each
                // invocation queries the current status again.
                emitter.onNext(TryFitsApiImpl.getInstance(context).queryOrderInfo(new QueryOrderInfoRequest(orderId)));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(loadingTransformer(1)).subscribe(new Consumer<AbsResponse<OrderInfo>>() {
            @Override
            public void accept(AbsResponse<OrderInfo> response) throws Exception {
                // This uses the same post-or-skip rule as the pay info call, but with code 1.
                if (!handleResponse(1, response, context)) {
                    postData(new DataEvent(1, response.data));
                }
                postLoading(new LoadingEvent(1, false));
            }
        }));
    }

    /**
     * 请求电视用户信息
     */
    public void loadTvUserInfo() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<AbsResponse<TVUserInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<TVUserInfo>> emitter) throws Exception {
                emitter.onNext(TryFitsApiImpl.getInstance(context).getTvUserInfo(new TVUserInfoRequest()));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(loadingTransformer(2)).subscribe(new Consumer<AbsResponse<TVUserInfo>>() {
            @Override
            public void accept(AbsResponse<TVUserInfo> response) throws Exception {
                // Code 2 here matches the code TvLoginPresenter uses for the same TV user info
                // call.
                if (!handleResponse(2, response, context)) {
                    postData(new DataEvent(2, response.data));
                }
                postLoading(new LoadingEvent(2, false));
            }
        }));
    }


}
