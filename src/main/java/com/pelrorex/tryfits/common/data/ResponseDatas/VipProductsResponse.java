/*
 * Carries the membership products returned by the server, together with a support hotline and an
 * agreement title and text, all filled by Gson through @Expose. Unlike the other response models
 * here it is not Parcelable, and toString builds a StringBuffer dump that prints each product
 * through VipProduct's own toString.
 */
package com.pelrorex.tryfits.common.data.ResponseDatas;

import com.google.gson.annotations.Expose;

import java.util.List;

// 会员产品响应数据
public class VipProductsResponse
{
    /**
     * Stays null if the response omits products; getProducts returns this same reference without
     * copying or wrapping it.
     */
    @Expose
    private List<VipProduct> products;
    @Expose
    private String hotline;
    @Expose
    private String agreementTitle;
    @Expose
    private String agreement;

    public List<VipProduct> getProducts()
    {
        return products;
    }

    public void setProducts(List<VipProduct> products)
    {
        this.products = products;
    }

    public String getHotline()
    {
        return hotline;
    }

    public void setHotline(String hotline)
    {
        this.hotline = hotline;
    }

    public String getAgreementTitle()
    {
        return agreementTitle;
    }

    public void setAgreementTitle(String agreementTitle)
    {
        this.agreementTitle = agreementTitle;
    }

    public String getAgreement()
    {
        return agreement;
    }

    public void setAgreement(String agreement)
    {
        this.agreement = agreement;
    }

    @Override
    public String toString() {
        // Missing strings appear as null inside the quotes, because StringBuffer.append prints a
        // null String as the text null.
        final StringBuffer sb = new StringBuffer("VipProductsResponse{");
        sb.append("products=").append(products);
        sb.append(", hotline='").append(hotline).append('\'');
        sb.append(", agreementTitle='").append(agreementTitle).append('\'');
        sb.append(", agreement='").append(agreement).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
