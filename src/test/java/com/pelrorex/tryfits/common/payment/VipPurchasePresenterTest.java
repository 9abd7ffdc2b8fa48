package com.pelrorex.tryfits.common.payment;

import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.Enum.OrderStatus;
import com.pelrorex.tryfits.common.data.Enum.PayQRCodeType;
import com.pelrorex.tryfits.common.data.Enum.TVVipType;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.PayModelResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipPurchasePresenterTest extends StandInTest {

    @Test
    public void productsLoadAnOrderIsCreatedAndQueriedAndPayInfoLoads() throws Exception {
        signIn();
        VipPurchasePresenter presenter = new VipPurchasePresenter(app);
        List<BasePresenter.DataEvent> data = record(presenter.observeData());

        presenter.loadVipProducts();
        VipProductsResponse page = awaitData(data, 3);
        VipProduct month = null;
        for (VipProduct product : page.getProducts()) {
            // The monthly product is found by its type, and if several match, the last one wins.
            if (product.getType() == TVVipType.month.getIndex()) month = product;
        }
        assertNotNull(month);

        int payType = PayQRCodeType.wxpay.getValue();
        presenter.createOrder(month.getId(), payType);
        OrderResponse order = awaitData(data, 4);
        assertEquals(month.getId(), order.getProductId());
        assertEquals(month.getCurrentPrice(), order.getCurrentPrice());
        assertEquals(payType, order.getPayType());

        presenter.loadOrderInfo(order.getId());
        OrderInfo info = awaitData(data, 1);
        assertEquals(order.getId(), info.getId());
        // A newly created order starts in the wait status.
        assertEquals(OrderStatus.wait.getValue(), info.getStatus().intValue());

        presenter.loadPayInfo(month.getId(), PayQRCodeType.alipay.getValue(), 300);
        PayModelResponse pay = awaitData(data, 0);
        // The QR code carries its own order id, and that order, not the one from createOrder, is
        // the one paid and queried below.
        String payOrderId = pay.getPayQRCode().getOrderId();
        assertNotNull(pay.getPayQRCode().getUrl());
        assertNotNull(payOrderId);

        // Nothing the app calls pays an order; once paid (by the test), status and VIP state follow.
        presenter.loadTvUserInfo();
        TVUserInfo before = awaitData(data, 2);
        assertFalse(before.isTvVip());
        backend.markPaid(payOrderId);
        presenter.loadOrderInfo(payOrderId);
        // Ids 1 and 2 each already have an event from earlier in this test, so these waits pass a
        // further 1.
        OrderInfo paid = awaitData(data, 1, 1);
        assertEquals(OrderStatus.success.getValue(), paid.getStatus().intValue());
        presenter.loadTvUserInfo();
        TVUserInfo user = awaitData(data, 2, 1);
        assertTrue(user.isTvVip());
        // Whole days from now to the parsed end time: integer division truncates, so an end 30
        // days after payment, read a moment later, gives 29, hence the 29 to 30 range.
        long days = (DateUtils.parseTimestampWithZone(user.getTvVipEndTime(), DateUtils.ISO_DATE_FORMAT, true)
                - System.currentTimeMillis()) / 86400000L;
        assertTrue(days >= 29 && days <= 30);
        presenter.release();
    }
}
