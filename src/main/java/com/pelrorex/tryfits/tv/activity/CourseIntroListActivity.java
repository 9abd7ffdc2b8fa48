/*
 * Shows one course category as a four-column vertical grid and loads more courses as the user
 * scrolls. The launching intent carries an AllCourseItem: its label gives the title and the tag
 * for paging, and its course list fills the adapter first. initData sets up the list, then creates
 * the presenter and subscribes, and only then adds the scroll listener, because the listener calls
 * the presenter. The loading flag is shared by the scroll listener, which sets it before a
 * request, and the loading stream, which overwrites it.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrorex.tryfits.common.net.NetUtils;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.CourseListPresenter;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.tv.DataInfo.AllCourseItem;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.CourseIntroAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CourseIntroListActivity extends AbsMVVMBaseActivity<CourseListPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CourseIntroAdapter adapter;  //所有课程适配器

    private AllCourseItem courseItem;  //课程点击传递对象

    private CourseLable courseLabel;  //课程标题

    /**
     * While true, the scroll listener sends no further page request; loading events for request
     * 20000 copy the presenter's state into it.
     */
    private boolean loading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseintrolist_main_layout;
    }

    @Override
    protected void initData() {
        setupRecyclerView();
        subscribeData();
        setupScrollListener();
    }

    /**
     * 设置垂直列表
     */
    private void setupRecyclerView() {
        // Requires launch through start(), which stores the item under this same key; the label is
        // read from it right away.
        courseItem = getIntent().getParcelableExtra("AllCourseItem.Tag");
        courseLabel = courseItem.getCourseLabel();
        titleTv.setText(courseLabel.getLableName()+"");
        adapter = new CourseIntroAdapter(this);
        // Span count 4 must match the size of the positions array in setupScrollListener.
        StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(adapter);
        adapter.setCourses(courseItem.getCourses());
    }

    /**
     * 拉取数据
     */
    private void subscribeData() {
        // The presenter is created here, before setupScrollListener, so a scroll can never reach a
        // null presenter.
        presenter = createPresenter();
        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent dataEvent) throws Exception {
                        // Only results tagged with request id 20000 count as the next page, and
                        // they are added after the courses already shown.
                        if (dataEvent.requestId == 20000) {
                            adapter.appendCourses((List) dataEvent.data);
                        }
                    }
                }));
        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent errorEvent) throws Exception {

                    }
                }));
        addDisposable(presenter.observeLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.LoadingEvent>() {
                    @Override
                    public void accept(BasePresenter.LoadingEvent loadingEvent) throws Exception {
                        if (loadingEvent.requestId == 20000) {
                            loading = loadingEvent.loading;
                        }
                    }
                }));

    }

    /**
     * 滚动监听拉取更多课程
     */
    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change. A closing activity, no network, or an empty
                // adapter with no last course id to page from all return without a request.
                if (isFinishing()) {
                    return;
                }
                if (!NetUtils.isNetworkAvailable(CourseIntroListActivity.this)) {
                    return;
                }
                if (adapter.getLastCourseId() == null) {
                    return;
                }
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                //加载更多数据
                int[] positions = new int[4];
                // Fills one last-visible adapter position per column.
                layoutManager.findLastVisibleItemPositions(positions);

                // 任一列滚动到最后一项时加载下一页
                if (adapter.isLoadComplete() == false && loading == false && (positions[0] + 1 == adapter.getItemCount() ||
                        positions[1] + 1 == adapter.getItemCount()||
                        positions[2] + 1 == adapter.getItemCount()||
                        positions[3] + 1 == adapter.getItemCount())) {
                    // For example, with 40 courses a column whose last visible position is 39
                    // gives 39 + 1 == 40 and triggers the load. The flag is set before the call so
                    // later scroll events send no duplicate request.
                    loading = true;
                    // Asks for the courses after the last one shown for this label's tag; they
                    // come back through observeData as request 20000.
                    presenter.loadCoursesSince(courseLabel.getTag(), adapter.getLastCourseId(), 0);
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "课程分类详情页";
    }

    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }


    public static void start(Context context, AllCourseItem item) {
        Intent intent = new Intent(context, CourseIntroListActivity.class);
        intent.putExtra("AllCourseItem.Tag", item);
        context.startActivity(intent);
    }


}
