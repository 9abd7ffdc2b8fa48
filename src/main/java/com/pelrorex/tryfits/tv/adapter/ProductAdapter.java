/*
 * Shows membership products in a RecyclerView, styling each card by focus and building the price
 * text with spans. Each bind attaches a focus listener that restyles the card and a
 * ProductKeyListener that handles Enter or center, Down on the last item, Left when
 * leftEdgeEnabled, and a quick burst of Menu presses on the first item. These go either to the
 * OnItemActionListener or, for Left, to the event bus. The focused background depends on position
 * modulo 3. The products list is shared with the caller and refilled in place by setProducts.
 */
package com.pelrorex.tryfits.tv.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.tv.DataInfo.FocusEvent;
import com.pelrorex.tryfits.tv.R;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder>{

    /**
     * May be null, in which case getItemCount reports 0 and bindProduct does nothing.
     */
    private List<VipProduct> products;
    private OnItemActionListener listener;

    /**
     * Receives item clicks, Down on the last item and a repeated Menu burst from the key listener.
     * Any callback is skipped when the listener is null.
     */
    public interface OnItemActionListener {

        void onItemClick(View view, VipProduct item);

        void onLastItemDown();

        void onMenuRepeated();
    }

    public ProductAdapter(List<VipProduct> items, OnItemActionListener listener, boolean leftEdgeEnabled) {
        this.products = items;
        this.listener = listener;
        // The same flag goes to every item's key listener as firstColumn, so it applies to all
        // positions, not just one column.
        this.leftEdgeEnabled = leftEdgeEnabled;
    }

    /**
     * A null list is ignored. Otherwise the current list instance, unless it is the one passed in,
     * is cleared and refilled in place, so the list given to the constructor is changed too.
     */
    public void setProducts(List<VipProduct> products) {
        if (products == null) {
            return;
        }

        if (this.products == null) {
            this.products = products;
        } else if (this.products != products) {
            this.products.clear();
            this.products.addAll(products);
        }
        // The whole list is redrawn, even when the same instance is passed in again.
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView recommendView;
        private TextView currentPriceView;
        private TextView originalPriceView;
        private TextView dailyPriceView;

        public ProductViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_name);
            recommendView = (ImageView) itemView.findViewById(R.id.item_recommend);
            currentPriceView = (TextView) itemView.findViewById(R.id.item_current_price);
            originalPriceView = (TextView) itemView.findViewById(R.id.item_original_price);
            dailyPriceView = (TextView) itemView.findViewById(R.id.item_daily_price);
        }

        /**
         * A position outside the list returns without binding, so the holder keeps whatever it
         * showed before.
         */
        public void bindProduct(int position) {
            if (products == null) {
                return;
            }

            int itemCount = products.size();
            if (position < 0) {
                return;
            }
            if (position >= itemCount) {
                return;
            }

            // Position 4 gives column 1, so that card uses product_item_half_year_selected when
            // focused.
            final int column = position % 3;
            VipProduct item = products.get(position);
            final Float dailyPrice = item.getDailyPrice();

            // The listener is replaced on every bind so a recycled view restyles with its current
            // column and daily price.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    updateSelectionStyle(hasFocus, column, dailyPrice);
                }
            });

            // A new key listener is created on every bind, which also resets the Menu press
            // counter for that item.
            itemView.setOnKeyListener(new ProductKeyListener(position, itemCount, item, listener, leftEdgeEnabled));

            // apply the current focus state right away
            updateSelectionStyle(itemView.hasFocus(), column, dailyPrice);

            // name
            nameView.setText(item.getName());

            // current price
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The unit character is the last one appended, so the size span below covers exactly
            // it: for "99元" the span runs from 2 to 3.
            stringBuilder.append(formatPrice(item.getCurrentPrice()));
            stringBuilder.append("元");
            Resources resources = itemView.getContext().getResources();
            int yuanTextSize = resources.getDimensionPixelSize(R.dimen.membershipe_products_item_current_price_yuan_text_size);
            stringBuilder.setSpan(new AbsoluteSizeSpan(yuanTextSize), stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            currentPriceView.setText(stringBuilder);

            // original price
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The surrounding spaces pad the text inside the strike-through line.
            originalPriceView.setText(" 原价" + formatPrice(item.getOriginalPrice()) + " ");

            // recommended
            recommendView.setVisibility(item.isRecommended() ? View.VISIBLE : View.GONE);
        }

        /**
         * Starts from the unselected colours and overrides them all when selected. The background
         * is picked by column only while focused.
         */
        private void updateSelectionStyle(boolean selected, int column, Float dailyPrice) {
            int backgroundResId;
            int nameColor, currentPriceColor, originalPriceColor, dailyPriceColor, dailyYuanPriceColor;
            Resources resources = itemView.getResources();


            nameColor = resources.getColor(R.color.pic_name_unselect_color);
            currentPriceColor = resources.getColor(R.color.pic_price_current_unselect_color);
            originalPriceColor = resources.getColor(R.color.pic_price_original_unselect_color);
            dailyPriceColor = resources.getColor(R.color.pic_price_daily_unselect_color);
            dailyYuanPriceColor = resources.getColor(R.color.pic_price_daily_yuan_unselect_color);

            if (selected) {
                if (column == 0) {
                    backgroundResId = R.drawable.product_item_year_selected;
                } else if (column == 1) {
                    backgroundResId = R.drawable.product_item_half_year_selected;
                } else if (column == 2) {
                    backgroundResId = R.drawable.product_item_month_selected;
                } else {
                    backgroundResId = R.drawable.product_item_unselect;
                }

                nameColor = resources.getColor(R.color.pic_name_select_color);
                currentPriceColor = resources.getColor(R.color.pic_price_current_select_color);
                originalPriceColor = resources.getColor(R.color.pic_price_original_select_color);
                dailyPriceColor = resources.getColor(R.color.pic_price_daily_select_color);
                dailyYuanPriceColor = resources.getColor(R.color.pic_price_daily_yuan_select_color);
            } else {
                backgroundResId = R.drawable.product_item_unselect;
            }


            nameView.setTextColor(nameColor);
            currentPriceView.setTextColor(currentPriceColor);
            originalPriceView.setTextColor(originalPriceColor);
            dailyPriceView.setTextColor(dailyPriceColor);


            itemView.setBackgroundResource(backgroundResId);

            // daily price
            SpannableStringBuilder dailyPriceBuilder = new SpannableStringBuilder();
            // The prefix is four characters long, so both spans cover the number between it and
            // the final unit character: for a price of 0.5 the text has length 8 and the spans run
            // from 4 to 7.
            dailyPriceBuilder.append("每日仅需").append(formatPrice(dailyPrice)).append("元");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(dailyYuanPriceColor);
            dailyPriceBuilder.setSpan(foregroundColorSpan, 4, dailyPriceBuilder.length()- 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            dailyPriceBuilder.setSpan(styleSpan, 4, dailyPriceBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dailyPriceView.setText(dailyPriceBuilder);

        }

        /**
         * Null and zero both give "0". Otherwise up to two decimals are kept without trailing
         * zeros: 19.9 gives "19.9", 30.0 gives "30", 12.456 gives "12.46", and 365 stays "365".
         */
        private String formatPrice(Float price) {
            if (price == null || price == 0) {
                return "0";
            }

            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            return decimalFormat.format(price);
        }
    }

    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself.
        View itemView = inflater.inflate(R.layout.product_item_layout, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        holder.bindProduct(position);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Captures the position, list size and product at bind time; rebinding creates a fresh
     * listener with current values.
     */
    private static class ProductKeyListener implements View.OnKeyListener {
        private int position;
        private int itemCount;
        private VipProduct product;
        private OnItemActionListener listener;
        /**
         * Carries the adapter's leftEdgeEnabled flag.
         */
        private boolean firstColumn = false;

        public ProductKeyListener(int position, int itemCount, VipProduct product
                , OnItemActionListener listener, boolean firstColumn) {
            this.position = position;
            this.itemCount = itemCount;
            this.product = product;
            this.listener = listener;
            this.firstColumn = firstColumn;

        }

        /**
         * Per-listener state for counting quick Menu presses; it lives only as long as the current
         * binding.
         */
        private int menuPressCount = 0;
        private long lastMenuPressTime = 0;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean consumed = false;

            // Only key-downs are examined, so key-ups are never consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    consumed = true;

                    if (listener != null) {
                        listener.onItemClick(v, product);
                    }
                }  else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down is consumed only on the last item. In every other case it is left for
                    // the default focus search.
                    if (position == itemCount - 1) {
                        // Down is consumed only on the last item; on any other item it is left for
                        // the default focus search.
                        consumed = true;

                        if (listener != null) {
                            listener.onLastItemDown();
                        }
                    }
                } else if (firstColumn && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left is consumed and a FocusEvent is posted on the default event bus instead
                    // of moving focus.
                    consumed = true;

                    EventBus.getDefault().post(new FocusEvent(3));
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    // Menu on any item other than the first is not consumed.
                    if (position == 0) {
                        consumed = true;

                        // count quick successive menu presses on the first item
                        long current = System.currentTimeMillis();
                        // A press within 1000 ms of the previous one raises the count, and a
                        // longer gap resets it to 0. Presses at 0, 400, 800, 1200, 1600 and 2000
                        // ms reach 5 on the sixth press, and each further quick press fires
                        // onMenuRepeated again.
                        if (current - lastMenuPressTime < 1000) {
                            menuPressCount += 1;
                        } else {
                            menuPressCount = 0;
                        }

                        lastMenuPressTime = current ;

                        if (menuPressCount >= 5) {
                            if (listener != null) {
                                listener.onMenuRepeated();
                            }
                        }
                    }
                }
            }

            return consumed;
        }

    }

    /**
     * The field initializer runs before the constructor body, so the constructor's value is the
     * one kept.
     */
    private boolean leftEdgeEnabled = false;

}
