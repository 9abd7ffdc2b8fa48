/*
 * Shows the user's local courses in a three-column vertical staggered grid, or an empty view when
 * there are none. Each onResume asks the presenter for local courses. A data event with request id
 * 1 updates the adapter and switches between grid and empty view. When the data changed and the
 * selected position is 0, the grid scrolls to the top and, 150 ms later, focuses its first
 * laid-out child.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.analytics.agent.AnalyticsAgent;
import com.pelrorex.tryfits.common.payment.LocalCoursePresenter;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.MyTrainAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyTrainFragment extends TvBaseFragment<LocalCoursePresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife; initRecycler creates it.
     */
    MyTrainAdapter adapter;
    @BindView(R.id.emptyView)
    View emptyView;


    protected LocalCoursePresenter createPresenter() {
        return new LocalCoursePresenter(getActivity());
    }


    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // The presenter is created in subscribeData, so onResume's load depends on this having run
        // first.
        initRecycler();
        subscribeData();
        setupListeners();
    }

    private void initRecycler() {
        adapter = new MyTrainAdapter(getActivity());
        StaggeredGridLayoutManager gridLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The grid is non-focusable until requestDefaultFocus makes it focusable.
        mRecyclerView.setFocusable(false);
    }

    private void subscribeData() {
        presenter = createPresenter();
        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent event) throws Exception {
                        // Only request id 1 carries the local course list; other ids are ignored.
                        if (event.requestId == 1) {
                            List datas = (List) event.data;
                            // The adapter's boolean result decides below whether to scroll back to
                            // the top.
                            boolean dataChanged = adapter.updateCourses(datas);

                            // An empty list hides the grid and shows the empty view; a non-empty
                            // list does the reverse.
                            boolean isEmpty = ActivityUtils.isEmpty(datas);
                            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                            mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                            // The scroll and refocus happen only when the list changed and the
                            // selection is at position 0.
                            if (dataChanged && adapter.getSelectedPosition() == 0) {
                                mRecyclerView.smoothScrollToPosition(0);
                                // The delay gives the grid time to lay out children before
                                // getChildAt(0) is read.
                                addDisposable(Observable.timer(150, TimeUnit.MILLISECONDS)
                                        .observeOn(RxSchedulers.ui())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                                                // If no child is laid out yet, focus is left
                                                // unchanged.
                                                if (layoutManager.getChildCount() > 0) {
                                                    layoutManager.getChildAt(0).requestFocus();
                                                }
                                            }
                                        }));
                            }
                        }
                    }
                }));

        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent event) throws Exception {

                    }
                }));
        addDisposable(presenter.observeLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.LoadingEvent>() {
                    @Override
                    public void accept(BasePresenter.LoadingEvent event) throws Exception {
                        if (event.requestId == 1) {
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made on other screens show on return. The call needs
        // the presenter set in subscribeData.
        presenter.loadLocalCourses();

    }


    @Override
    public void requestDefaultFocus() {
        // Focus is requested only when the grid already has laid-out children.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setFocusable(true);
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            mRecyclerView.requestFocus();
        }
    }

    private void setupListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mytrain_main_layout;
    }

    @Override
    public void onPageStart() {
        AnalyticsAgent.onPageStart("我的训练tab页");
    }

    @Override
    public void onPageEnd() {
        AnalyticsAgent.onPageEnd("我的训练tab页");
    }
}
