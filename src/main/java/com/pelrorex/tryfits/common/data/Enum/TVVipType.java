package com.pelrorex.tryfits.common.data.Enum;

/**
 * The VIP product types (VipProduct.getType()) and the number of VIP days each one buys.
 */
public enum TVVipType {
    year(1, 365),
    halfYear(2, 180),
    month(3, 30);

    int index;
    private int days;

    TVVipType(int index, int days) {
        this.index = index;
        this.days = days;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Maps a product type to the number of days it buys. Any other value gives 0.
     */
    public static int indexToType(int index) {
        if (index == year.index)
            return year.days;
        else if (index == halfYear.index)
            return halfYear.days;
        else if (index == month.index)
            return month.days;
        return 0;
    }
}
