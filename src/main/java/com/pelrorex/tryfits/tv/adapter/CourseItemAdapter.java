/*
 * Fills one horizontal row of course cards inside a labelled row. setData turns an AllCourseItem
 * into at most six course entries plus a trailing "more" entry, each tagged with a view type that
 * picks its holder. Cards open course detail, and the more entry opens the full course list, on
 * center or enter. On focus a card posts CourseRefreshEvent when this is the first row, then
 * reports its index to the SelectListener so the owner can scroll. Pressing left on the first card
 * posts a FocusEvent.
 */
package com.pelrorex.tryfits.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.DataInfo.AllCourseItem;
import com.pelrorex.tryfits.tv.DataInfo.CourseRefreshEvent;
import com.pelrorex.tryfits.tv.DataInfo.FocusEvent;
import com.pelrorex.tryfits.tv.DataInfo.TypedItem;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.activity.CourseDetailActivity;
import com.pelrorex.tryfits.tv.activity.CourseIntroListActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CourseItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read when holders are built, to flatten the card styling below API 21.
     */
    private boolean isLollipop;
    /**
     * View type ids. They are stored in each TypedItem and returned by getItemViewType, and
     * onCreateViewHolder picks the layout by them.
     */
    private final int typeCourse = 0;
    private final int typeMore = 1;
    private List<TypedItem> entries = new ArrayList<>();
    /**
     * Holds the index of the owning row in the outer list, as set by setRowPosition, and is
     * -1 until then. It is not a card index.
     */
    private int rowPosition = -1;
    /**
     * Stays null until setOnSelectListener is called. Focus listeners check for null and then skip
     * the callback.
     */
    public SelectListener listener = null;

    public CourseItemAdapter(Context context) {
        this.context = context;
        isLollipop = Build.VERSION.SDK_INT >= 21;
    }

    public void setRowPosition(int position) {
        this.rowPosition = position;
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setData(AllCourseItem data) {
        // Cleared first, so if the course list is null or empty the row shows no cards after the
        // notify below.
        entries.clear();
        List<CourseIntroduction> courses = data.getCourses();
        if (!ActivityUtils.isEmpty(courses)) {
            // At most six courses are shown, followed by a "more" entry
            if (courses.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    entries.add(new TypedItem(typeCourse, courses.get(i)));
                }
                // The more entry holds the whole AllCourseItem, not one course, so it can open the
                // full list for this label.
                entries.add(new TypedItem(typeMore, data));
            } else {
                for (int i = 0; i < courses.size(); i++) {
                    entries.add(new TypedItem(typeCourse, courses.get(i)));
                }
            }
        }
        // Notifies even when nothing was added, so a reused row drops the cards of its previous
        // label.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown type. setData only ever produces typeCourse and typeMore.
        RecyclerView.ViewHolder holder = null;

        if (viewType == typeCourse) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_item_layout, parent, false);
            holder = new CourseItemViewHolder(view);
        } else if (viewType == typeMore) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_findall_layout, parent, false);
            holder = new MoreItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the data setData stored for each type: a CourseIntroduction for a
        // course card, an AllCourseItem for the more entry.
        if (holder instanceof CourseItemViewHolder) {
            ((CourseItemViewHolder) holder).bind((CourseIntroduction) entries.get(position).getData(), position);
        } else if (holder instanceof MoreItemViewHolder) {
            ((MoreItemViewHolder) holder).bind((AllCourseItem) entries.get(position).getData(), position);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    class CourseItemViewHolder extends RecyclerView.ViewHolder {
        private View selectView, instrumentIcon;
        private ImageView coverView, maskView;
        private CardView cardView;
        private TextView nameView, instrumentView;

        public CourseItemViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.selectView);
            coverView = (ImageView) itemView.findViewById(R.id.coverImageView);
            nameView = (TextView) itemView.findViewById(R.id.courseNameTv);
            instrumentIcon = itemView.findViewById(R.id.instrumentIcon);
            instrumentView = (TextView) itemView.findViewById(R.id.instrumentTv);
            maskView = (ImageView) itemView.findViewById(R.id.maskImageView);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

            if (!isLollipop) {
                cardView.setCardElevation(0);
                cardView.setUseCompatPadding(true);
                cardView.setMaxCardElevation(0);
                cardView.setPreventCornerOverlap(false);
                cardView.setRadius(0);
                selectView.setBackgroundResource(R.drawable.course_select_blew_lollipop_bg);
            }
        }

        /**
         * position is the card's index within this row, captured at bind time. The key and focus
         * listeners rely on it.
         */
        public void bind(final CourseIntroduction course, final int position) {
            Glide.with(context).load(course.getCoverUrl()).centerCrop().crossFade().placeholder(R.drawable.default_course_icon).into(coverView);

            nameView.setText("" + course.getCourseName());
            instrumentView.setText("" + course.getEquipment());

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            CourseDetailActivity.start(context, course.getId());
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            && position == 0) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            EventBus.getDefault().post(new FocusEvent(1));
                        }
                        return true;
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    selectView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    maskView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    nameView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                            : Color.parseColor("#D6D6D6"));
                    instrumentView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                            : Color.parseColor("#D6D6D6"));

                    // rowPosition is the outer row index, so only cards in the first row post
                    // CourseRefreshEvent.
                    if (hasFocus && rowPosition == 0) {
                        EventBus.getDefault().post(new CourseRefreshEvent(1));
                    }

                    // Sends the index in this row, not the row index. CourseLabelAdapter uses it
                    // to scroll the horizontal list.
                    if (hasFocus && listener != null) {
                        listener.onSelected(position);
                    }
                }
            });
        }
    }

    /**
     * The more entry has no cover, text or mask, so focus only toggles its selection frame.
     */
    class MoreItemViewHolder extends RecyclerView.ViewHolder {
        private View selectView;
        private CardView cardView;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.selectView);
            cardView = (CardView) itemView.findViewById(R.id.cardview);
            if (!isLollipop) {
                cardView.setCardElevation(0);
                cardView.setUseCompatPadding(true);
                cardView.setMaxCardElevation(0);
                cardView.setRadius(0);
                cardView.setPreventCornerOverlap(false);
                selectView.setBackgroundResource(R.drawable.course_select_blew_lollipop_bg);
            }
        }

        public void bind(final AllCourseItem courseItem, final int position) {
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Opens the list screen with the whole AllCourseItem, the same object
                            // setData stored for this entry.
                            CourseIntroListActivity.start(context, courseItem);
                        }
                        return true;
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    selectView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

                    // Same first-row rule and listener callback as the course cards, so focus on
                    // the more entry behaves alike.
                    if (hasFocus && rowPosition == 0) {
                        EventBus.getDefault().post(new CourseRefreshEvent(1));
                    }

                    if (hasFocus && listener != null) {
                        listener.onSelected(position);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the row holder in CourseLabelAdapter. It receives the focused card's index
     * within the row.
     */
    public interface SelectListener {
        void onSelected(int position);
    }
}
