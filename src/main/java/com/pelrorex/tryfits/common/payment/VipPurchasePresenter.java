/*
 * Extends PayPresenter with loading the VIP product list and creating an order. It uses codes 3
 * and 4 so these events stay apart from the inherited codes 0 to 2. Both methods follow the
 * parent's pattern: wrap a blocking TryFitsApiImpl call in a Flowable, apply loadingTransformer,
 * post the data when handleResponse returns false, then post loading off for the same code.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.CreateOrderRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.GetVipPageRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public class VipPurchasePresenter extends PayPresenter {

    public VipPurchasePresenter(Context context) {
        super(context);
    }

    /**
     * 加载vip期数和价格
     */
    public void loadVipProducts() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<AbsResponse<VipProductsResponse>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<VipProductsResponse>> emitter) throws Exception {
                // A new parameterless GetVipPageRequest is built for each call.
                emitter.onNext(TryFitsApiImpl.getInstance(context).getVipPage(new GetVipPageRequest()));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(loadingTransformer(3))

                .subscribe(new Consumer<AbsResponse<VipProductsResponse>>() {
                    @Override
                    public void accept(AbsResponse<VipProductsResponse> response) throws Exception {
                        if (!handleResponse(3, response, context)) {
                            postData(new DataEvent(3, response.data));
                        }
                        // Loading for code 3 is cleared whether or not the product data was
                        // posted.
                        postLoading(new LoadingEvent(3, false));
                    }
                }));
    }

    /**
     * 创建订单
     *
     * @param productId 商品id
     * @param payType   支付类型
     */
    public void createOrder(final String productId, final int payType) {
        addDisposable(Flowable.create(new FlowableOnSubscribe<AbsResponse<OrderResponse>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<OrderResponse>> emitter) throws Exception {
                // productId and payType come straight from the method arguments. payType is also
                // captured for use in the consumer.
                emitter.onNext(TryFitsApiImpl.getInstance(context).createOrder(new CreateOrderRequest(productId, payType)));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(loadingTransformer(4))
                .subscribe(new Consumer<AbsResponse<OrderResponse>>() {
                    @Override
                    public void accept(AbsResponse<OrderResponse> response) throws Exception {
                        if (!handleResponse(4, response, context)) {
                            // response.data must be non-null whenever handleResponse returns
                            // false, because it is dereferenced here. The stored pay type is the
                            // one the caller passed, written onto the order before posting.
                            response.data.setPayType(payType);
                            postData(new DataEvent(4, response.data));
                        }
                        // Loading for code 4 is cleared in both branches, after any data event.
                        postLoading(new LoadingEvent(4, false));
                    }
                }));
    }

}
