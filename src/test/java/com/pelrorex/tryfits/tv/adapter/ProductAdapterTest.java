/*
 * Checks that ProductAdapter keeps its products when setProducts is handed the same list instance
 * it was built with. The products come from the signed-in rig's /tv/vipinfo response. The expected
 * count of 3 is how many products that response lists, so the refresh must neither drop nor
 * duplicate entries.
 */
package com.pelrorex.tryfits.tv.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.tv.TvTestRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The membership product list with the stand-in's products. */
@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {
    private TvTestRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void refreshingWithTheListItHoldsKeepsTheProducts() throws Exception {
        // A TypeToken is needed because Gson cannot recover the List<VipProduct> element type from
        // a plain class literal.
        List<VipProduct> products = new Gson().fromJson(rig.get("/tv/vipinfo").getAsJsonObject().get("products"),
                new TypeToken<List<VipProduct>>() {}.getType());
        ProductAdapter adapter = new ProductAdapter(products, null, false);

        adapter.setProducts(products);
        assertEquals(3, adapter.getItemCount());
    }
}
