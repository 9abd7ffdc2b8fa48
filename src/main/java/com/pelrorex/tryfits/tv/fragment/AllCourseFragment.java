/*
 * Shows course categories as vertical rows and fills each row's courses lazily. When the presenter
 * delivers the category list (request id 0), each row gets a loading flag of false. A one-second
 * poll on the main thread then asks for courses for each visible row that has none, is not loading
 * and has a tag. Data and loading events with request id 10000 or more are mapped back to row (id
 * − 10000). Polling ends once the adapter reports that all rows have courses; it is paused in
 * onPause and restarted in onResume. A failed category load is retried at most twice.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.analytics.agent.AnalyticsAgent;
import com.pelrorex.tryfits.common.net.NetUtils;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.CourseListPresenter;
import com.pelrorex.tryfits.common.utils.DebugLog;
import com.pelrorex.tryfits.tv.DataInfo.CourseRefreshEvent;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.CourseLabelAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:  分类的Fragment
 *
 */

public class AllCourseFragment extends TvBaseFragment<CourseListPresenter> {

    // 一次数据的加载状态
    private HashMap<Integer, Boolean> loadingStates = new HashMap<>();
    /**
     * Assigned by the generated binding when TvBaseFragment.initView binds this fragment.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Rows are keyed by adapter position, the same index used in loadingStates and in event type
     * offsets.
     */
    private CourseLabelAdapter adapter;
    /**
     * The current poll subscription. It is also registered through addDisposable, so the base
     * class can dispose it with the others.
     */
    private Disposable pollDisposable = null;
    /**
     * Set on the first startPolling call, so onResume does not start a poll before initData has
     * run.
     */
    private boolean pollStarted = false;
    /**
     * Counts category-list retries. It is only ever incremented, so the two retries cover the
     * fragment's whole life.
     */
    private int retryCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allcourse_main_layout;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // The adapter must exist before subscribeData, because data events write into it. The poll
        // finds no loading flags until the category list arrives.
        initRecycler(rootView);
        subscribeData();
        startPolling();
    }

    @Override
    protected boolean enabledEventBus() {
        return true;
    }

    private void initRecycler(View rootView) {
        adapter = new CourseLabelAdapter(getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
    }

    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(getActivity());
    }

    private void subscribeData() {
        presenter = createPresenter();
        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent event) throws Exception {
                        // Every row index from 0 to size−1 is marked not loading before the labels
                        // reach the adapter. For example, 5 categories give flags for rows 0 to 4.
                        if (event.requestId == 0) {
                            List datas = (List) event.data;
                            for (int i = 0; i < datas.size(); i++) {
                                loadingStates.put(i, false);
                            }
                            adapter.addLabels(datas);
                        } else if (event.requestId - 10000 >= 0) {
                            // For example, request id 10003 fills row 3.
                            int index = event.requestId - 10000;
                            List data = (List) event.data;
                            adapter.updateCourses(data, index);
                        }

                    }
                }));

        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent event) throws Exception {
                        // 首页重新加载
                        if (event.requestId == 0 && retryCount < 2) {
                            // A failed category list is reloaded at once, at most twice; other
                            // error types are ignored.
                            retryCount++;
                            presenter.loadCourseLabels();
                        }
                    }
                }));
        addDisposable(presenter.observeLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.LoadingEvent>() {
                    @Override
                    public void accept(BasePresenter.LoadingEvent event) throws Exception {
                        // For example, a loading event with id 10002 and loading=true marks row 2
                        // busy, so the poll skips it until a later event clears the flag.
                        if (event.requestId - 10000 >= 0) {
                            int index = event.requestId - 10000;
                            loadingStates.put(index, event.loading);
                        }
                    }
                }));

        // The subscriptions above are made before this call, so the events it triggers already
        // have observers.
        presenter.loadCourseLabels();
    }

    /**
     * Reuses the pollDisposable field, so each call replaces the previous subscription reference.
     */
    private void startPolling() {
        // 每秒检查一次可见位置
        pollDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Disposing stops later ticks, but the current tick still runs to its end.
                        if (adapter.allHaveCourses()) {
                            if (pollDisposable != null && !pollDisposable.isDisposed()) {
                                pollDisposable.dispose();
                            }
                            DebugLog.print("加载完毕");
                        }
                        // A tick is skipped while the activity is finishing or the network is
                        // down. The poll keeps running, so rows load once the connection returns.
                        if (getActivity().isFinishing() || !NetUtils.isNetworkAvailable(getActivity())) {
                            return;
                        }

                        if (adapter.getItemCount() > 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            // With no visible rows, both positions are RecyclerView.NO_POSITION
                            // (−1). The loop then checks index −1, finds no flag and returns.
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                            DebugLog.print("AllCourseFragment firstPos = " + firstVisibleItemPosition + " lastPos = " + lastVisibleItemPosition);
                            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                                boolean hasCourses = adapter.hasCourses(i);
                                //分类模块的数据加载完成后
                                Boolean isLoadingItem = loadingStates.get(i);
                                // This return ends the whole tick at the first row with no flag,
                                // for example before the category list has arrived.
                                if (isLoadingItem == null) {
                                    return;
                                }
                                String labelTag = adapter.getLabelTag(i);
                                // A request is sent only when the row has no data, is not loading
                                // and has a tag.
                                if (hasCourses || isLoadingItem || labelTag == null) {
                                } else {
                                    // The row's flag changes only when the presenter's loading
                                    // event for row index i arrives, not here.
                                    presenter.loadCourses(labelTag, i);
                                }
                            }
                        }
                    }
                });
        addDisposable(pollDisposable);

        if (!pollStarted) {
            pollStarted = true;
        }
    }

    /**
     * Delivered on the main thread. Type 1 scrolls the list back to the first row; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllCourseEventDatas(CourseRefreshEvent event) {
        if (event.getType() == 1) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks stop while the fragment is paused, so no requests go out in the background.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A poll is restarted only if one was started before and the current one is gone. If all
        // rows already have courses, the first tick disposes it again.
        if (pollStarted && (pollDisposable == null || (pollDisposable != null && pollDisposable.isDisposed()))) {
            startPolling();
        }
    }

    @Override
    public void onPageStart() {
        AnalyticsAgent.onPageStart("全部训练tab页");
    }

    @Override
    public void onPageEnd() {
        AnalyticsAgent.onPageEnd("全部训练tab页");
    }

    @Override
    public void requestDefaultFocus() {
        // The list stays non-focusable until this call. Focus is requested only when at least one
        // row is laid out.
        mRecyclerView.setFocusable(true);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            mRecyclerView.requestFocus();
        }
    }
}
