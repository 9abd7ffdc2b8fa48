/*
 * Shows a paged list of course cards that a TV remote can move through. setCourses replaces the
 * list with a first page. appendCourses adds later pages, and an empty page sets reachedEnd. A
 * caller can ask for the next page after getLastCourseId until isLoadComplete turns true. Each
 * card opens the course detail screen on center or enter, and changes its look when it gains or
 * loses focus.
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
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.activity.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 and getLastCourseId is null until a non-empty list
     * arrives.
     */
    private List<CourseIntroduction> courses = new ArrayList<>();
    /**
     * isLollipop is fixed once in the constructor. reachedEnd is set only by an empty append and
     * cleared only by a non-empty setCourses.
     */
    private boolean isLollipop, reachedEnd = false;

    public CourseIntroAdapter(Context context) {
        this.context = context;
        // API level 21 decides whether cards keep their default CardView styling or the flattened
        // form set in the holder.
        isLollipop = Build.VERSION.SDK_INT >= 21;
    }

    public void setCourses(List<CourseIntroduction> courses) {
        // When ActivityUtils.isEmpty reports the list empty, the call does nothing: the old list,
        // the old reachedEnd and the screen all stay as they were.
        if (!ActivityUtils.isEmpty(courses)) {
            // A new first page means later pages may exist again, so an earlier end flag must not
            // block further loading.
            reachedEnd = false;
            this.courses = courses;
            notifyDataSetChanged();
        }
    }

    public void appendCourses(List<CourseIntroduction> newCourses) {
        if (!ActivityUtils.isEmpty(newCourses)) {
            courses.addAll(newCourses);
            notifyDataSetChanged();
        } else {
            // An empty page is the only end signal. No notify is needed because the shown items
            // did not change.
            reachedEnd = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets the RecyclerView add the view itself; true would attach it
        // twice.
        View view = LayoutInflater.from(context).inflate(R.layout.adater_courseintrolist_item_layout, parent, false);
        return new CourseIntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseIntroViewHolder) {
            ((CourseIntroViewHolder) holder).bind(courses.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public String getLastCourseId() {
        // Returns the id of the last shown course, the point to page on from. With three courses
        // it is the third one's id; with none it is null.
        return getItemCount() > 0 ? courses.get(getItemCount() - 1).getId() : null;
    }

    public boolean isLoadComplete() {
        return reachedEnd;
    }

    class CourseIntroViewHolder extends RecyclerView.ViewHolder {
        private View selectView, instrumentIcon;
        private ImageView coverView, maskView;
        private CardView cardView;
        private TextView nameView, instrumentView;

        public CourseIntroViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.selectView);
            coverView = (ImageView) itemView.findViewById(R.id.coverImageView);
            nameView = (TextView) itemView.findViewById(R.id.courseNameTv);
            instrumentIcon = itemView.findViewById(R.id.instrumentIcon);
            instrumentView = (TextView) itemView.findViewById(R.id.instrumentTv);
            maskView = (ImageView) itemView.findViewById(R.id.maskImageView);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

            // Before API 21 the card loses its elevation and corner radius and keeps compat
            // padding. The selection frame gets its own background drawable instead.
            if (!isLollipop) {
                cardView.setCardElevation(0);
                cardView.setUseCompatPadding(true);
                cardView.setMaxCardElevation(0);
                cardView.setPreventCornerOverlap(false);
                cardView.setRadius(0);
                selectView.setBackgroundResource(R.drawable.course_select_blew_lollipop_bg);
            }
        }

        public void bind(final CourseIntroduction course) {
            // The placeholder shows while the cover loads and stays if loading fails.
            Glide.with(context).load(course.getCoverUrl()).centerCrop().crossFade().placeholder(R.drawable.default_course_icon).into(coverView);

            // Concatenating with "" always hands setText a String, so a null name shows as the
            // text "null".
            nameView.setText("" + course.getCourseName());
            instrumentView.setText("" + course.getEquipment());

            // Listeners are set again on every bind, so a recycled holder opens the course it now
            // shows.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The course opens on the down event only, so one press opens it once.
                        // Returning true for both down and up keeps the key from default handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            CourseDetailActivity.start(context, course.getId());
                        }
                        return true;
                    }
                    // Other keys fall through, so normal D-pad focus movement between cards still
                    // works.
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // A focused card drops its dim mask, shows the selection frame and brightens
                    // both text lines. Losing focus reverses all four.
                    maskView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    nameView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                            : Color.parseColor("#D6D6D6"));
                    instrumentView.setTextColor(hasFocus ? Color.parseColor("#ffffff")
                            : Color.parseColor("#D6D6D6"));
                    selectView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
