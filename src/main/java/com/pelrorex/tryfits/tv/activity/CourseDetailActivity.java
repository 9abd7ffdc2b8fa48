/*
 * Shows one lesson's plan on a TV detail screen and takes the user from the start button to
 * playback, downloading missing files first. The lesson id comes from the intent extra set by
 * start. initData sets up the list, subscribes to the presenter's data, error and loading streams,
 * and then loads the lesson. Results are told apart by requestId: 0 is the lesson, 3 the resource
 * list and 4 the download. startTraining and checkStorageAndStart then choose between opening the
 * player, fetching resources, offering to clear the cache or downloading. The fields lesson, plan,
 * fileResources and planSources are shared state, filled by these callbacks and read by the later
 * steps.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.analytics.agent.AnalyticsAgent;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseResourceData;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.net.DownloadProgress;
import com.pelrorex.tryfits.common.net.NetUtils;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.LessonPresenter;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.DateUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.ToastUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.adapter.TrainSegmentAdapter;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailActivity extends AbsMVVMBaseActivity<LessonPresenter> {

    /**
     * Hidden once a plan has been bound to the screen.
     */
    @BindView(R.id.layerView)
    View layerView;
    private TrainSegmentAdapter adapter;
    private Lesson lesson;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.intensityTv)
    TextView intensityTv;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.calorieTv)
    TextView calorieTv;
    @BindView(R.id.descriptionTv)
    TextView descriptionTv;
    @BindView(R.id.startTv)
    TextView startTv;


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String lessonId;
    /**
     * Chosen in the requestId 0 handler. It stays null for a type 0 lesson with no plan dated
     * today, and then startTraining does nothing.
     */
    private Plan plan;

    /**
     * Local cache index used by startTraining and checkStorageAndStart to decide what is already
     * on the device.
     */
    private FitnessDbManager cacheManager;
    /**
     * Holds the single entry built by startTraining; it is saved directly or handed to the
     * download.
     */
    private List<PlanSourceData> planSources = new ArrayList<>();
    /**
     * Files still to fetch. It is replaced by the requestId 3 result or reset by startTraining,
     * and checkStorageAndStart may append the music file.
     */
    private List<FileResourceResponse> fileResources = new ArrayList<>();
    /**
     * Built lazily on the first progress update and reused for later downloads, together with
     * progressView.
     */
    private CommonDialog progressDialog = null;
    private View progressView = null;
    /**
     * Number of automatic retries of the lesson load made so far.
     */
    private int retryCount = 0;

    private TextView downTextView;
    private ProgressBar downloadProgressBar;

    protected LessonPresenter createViewModel() {
        return new LessonPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_main_layout;
    }

    @Override
    protected void initData() {
        // initAdapter must run first because it reads lessonId, which bindViewModel passes to
        // loadLesson, and it creates the adapter that the data callback fills.
        initAdapter();
        bindViewModel();

        setupStartKey();
    }

    private void initAdapter() {
        cacheManager = FitnessDbManager.getInstance(getApplicationContext());

        // The key must match the one written by start.
        lessonId = getIntent().getStringExtra("Lesson.ID");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new TrainSegmentAdapter(this);
        mRecyclerView.setAdapter(adapter);

    }

    private void bindViewModel() {
        // The presenter is assigned here, so it is not available before initData runs.
        presenter = createViewModel();

        // All three subscriptions are in place before the lesson load at the end of this method
        // starts.
        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent event) throws Exception {
                        if(event.requestId == 0){
                            lesson = (Lesson) event.data;
                            if(lesson != null){
                                List<Plan> plans = lesson.getPlans();
                                if(plans != null && plans.size() != 0){
                                    // A type 0 lesson uses the plan whose date equals today's
                                    // epoch day: with plans dated 19000 and 19001 and today 19001,
                                    // the second is taken. Any other type takes the first plan.
                                    if(lesson.getType() == 0){

                                        for(Plan plan:plans) {
                                            if(plan.getDate().intValue() == DateUtils.currentEpochDay()) {
                                                CourseDetailActivity.this.plan = plan;
                                                break;
                                            }
                                        }
                                    }else{
                                        CourseDetailActivity.this.plan = plans.get(0);
                                    }



                                    // Without a matching plan the handler stops, so the text stays
                                    // empty and layerView stays visible.
                                    if (null == plan) {
                                        return;
                                    }

                                    // Appending an empty string turns each value, numbers
                                    // included, into text for setText.
                                    nameTv.setText(plan.getName() + "");
                                    intensityTv.setText(plan.getIntensity() + "");
                                    durationTv.setText(DateUtils.toMinutes(plan.getDuration()) + "");
                                    calorieTv.setText(plan.getCalorie() + "");
                                    descriptionTv.setText(plan.getDescription() + "");
                                    adapter.setPlan(plan);

                                    // Focus goes to the start button so the remote can begin
                                    // training at once.
                                    startTv.requestFocus();
                                    layerView.setVisibility(View.GONE);
                                }

                            }
                        } else if(3 == event.requestId) {
                            CourseResourceData data = (CourseResourceData) event.data;
                            // The resource list replaces fileResources before the storage check
                            // adds the music file, if it is missing, and sums the sizes.
                            fileResources = data.getPlanFiles();
                            checkStorageAndStart();
                        } else if(4 == event.requestId) {
                            // Calls startTraining again, which checks the cache afresh.
                            startTraining();
                        }


                    }
                })
        );
        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent event) throws Exception {
                        // After two retries, further lesson errors match none of the branches and
                        // are dropped without a message.
                        if (event.requestId == 0 && retryCount < 2) {
                            // A failed lesson load is started again at once, at most twice.
                            retryCount++;
                            presenter.loadLesson(lessonId,true);
                        } else if (3 == event.requestId) {
                            ToastUtils.showToast(CourseDetailActivity.this,event.message + "");
                        } else if (4 == event.requestId) {
                            ToastUtils.showToast(CourseDetailActivity.this,event.message.toString() + "");
                        }
                    }
                })
        );
        addDisposable(presenter.observeLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.LoadingEvent>() {
                    @Override
                    public void accept(BasePresenter.LoadingEvent event) {
                        // Loading for the resource list uses the base loading indicator, while
                        // download loading carries a DownloadProgress in extra.
                        if (3 == event.requestId) {
                            setLoading(event.loading);
                        } else if (4 == event.requestId) {
                            if (event.loading) {
                                showDownloadProgress((DownloadProgress) event.extra);
                            } else {
                                dismissDownloadDialog();
                            }
                        }
                    }
                })
        );

        presenter.loadLesson(lessonId,true);
    }

    /**
     * The view is inflated once and the dialog is built once. Later calls update the text and the
     * bar, and show the dialog again when an earlier download closed it.
     */
    private void showDownloadProgress(DownloadProgress extra) {
        if (progressView == null) {
            progressView = LayoutInflater.from(this).inflate(R.layout.tv_dialog_download_progress, null, false);
            downTextView = (TextView) progressView.findViewById(R.id.downTv);
            downloadProgressBar = (ProgressBar) progressView.findViewById(R.id.downloadPro);
        }
        // Both byte counts are converted with NetUtils.toMegabytes for the progress text.
        downTextView.setText("正在下载"+ NetUtils.toMegabytes(extra.getDownloadedBytes()) + "M / " + NetUtils.toMegabytes(extra.getTotalBytes()) + "M");
        // The percentage is cast to int, which truncates: 42.9 becomes 42.
        downloadProgressBar.setProgress((int)extra.getPercent());

        if (progressDialog == null) {
            progressDialog = new CommonDialog.Builder(this).setCustomView(progressView).setCancelable(false).build();
        }
        if (!progressDialog.isShowing()) progressDialog.show();


    }

    /**
     * Safe to call before any download, because the dialog is null until the first progress
     * update.
     */
    private void dismissDownloadDialog() {
        if (null != progressDialog) {
            // The dialog is dismissed, which releases its window; the next download shows it again.
            progressDialog.dismiss();
        }
    }

    /**
     * Only key-downs are handled. Enter or center starts training for a VIP user and otherwise
     * records an analytics event and opens the membership screen. Down moves focus into the
     * segment list. Both are consumed, and every other key is passed on.
     */
    private void setupStartKey() {
        startTv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        UserSessionStore userSessionStore = UserSessionStore.getInstance(CourseDetailActivity.this);
                        if (userSessionStore.isVip()) {
                            startTraining();
                        } else {
                            AnalyticsAgent.onEvent(CourseDetailActivity.this,"课程详情页点击立即训练（非会员）");
                            MembershipProductsActivity.start(CourseDetailActivity.this);
                        }
                        consumed = true;
                    } else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (adapter.getItemCount() != 0) {
                            // getChildAt(0) is the first attached child of the RecyclerView, which
                            // may not be adapter position 0 if the list has scrolled.
                            mRecyclerView.getChildAt(0).requestFocus();
                        }
                        // Down is consumed even when the list is empty, so focus stays on the
                        // start button.
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * Type 0 lessons count as cached by their source URL, and other types by matching lesson and
     * plan md5. A missing plan fetches the resource list. Missing music alone goes straight to the
     * storage check with an empty fileResources, so only the music is added.
     */
    private void startTraining() {
        // Nothing happens until both the lesson and a plan have been loaded.
        if (plan != null && lesson != null) {
            // Clearing first keeps planSources at exactly one entry however often training is
            // started.
            planSources.clear();
            PlanSourceData planSource = new PlanSourceData(null, lesson.getId(), plan.getId(), plan.getSourceMd5(), plan.getSourceUrl(), lesson.getSourceUrl(), lesson.getSourceMd5(),lesson.getId());
            planSources.add(planSource);
            boolean hasPlan = false;
            if (lesson.getType() == 0) {
                hasPlan = cacheManager.hasLessonSource(lesson.getSourceUrl());
            } else {
                hasPlan = cacheManager.isPlanUpToDate(lesson.getId(), lesson.getSourceMd5(), plan.getId(), plan.getSourceMd5());
            }
            boolean hasMusic = cacheManager.hasMusicSource(plan.getBgmId());

            // Both cached opens the player. A missing plan requests the resource list, which comes
            // back as requestId 3. Only missing music goes to the storage check.
            if (hasPlan && hasMusic) {
                //直接打开课程
                openPlayCenter();
            } else if (!hasPlan) {
                presenter.loadLessonResources(lesson,plan,true);
            } else {
                fileResources = new ArrayList<>();
                checkStorageAndStart();
            }
        }
    }

    /**
     * Builds the course record under the key lessonId_planId, for example "12_7", stamped with the
     * current time, and passes it with the plan to the player.
     */
    private void openPlayCenter() {
        CourseInfoData courseInfo = new CourseInfoData(
                lesson.getId() + "_" + plan.getId(), lesson.getId(), plan.getId(),
                lesson.getName(), lesson.getCoverUrl(), lesson.getDuration(), lesson.getIntensity(), lesson.getCalorie(),lesson.getEquipment(), System
                .currentTimeMillis());
        PlayCenterActivity.start(this, plan, lesson.getId(), courseInfo);
    }

    private void checkStorageAndStart() {
        // sourceMap serves as a set of the file names already in the cache; keys and values are
        // the same name.
        List<SourceData> sources = FitnessDbManager.getInstance(this).getAllSources();
        Map<String, String> sourceMap = new HashMap<>();
        for (SourceData source : sources) {
            sourceMap.put(source.getFilename(), source.getFilename());
        }

        boolean hasMusic = cacheManager.hasMusicSource(plan.getBgmId());
        if (!hasMusic) {
            FileResourceResponse planBgm = new FileResourceResponse();
            planBgm.setMd5(plan.getBgmMd5());
            planBgm.setUrl(plan.getBgm());
            planBgm.setSize(plan.getBgmSize());
            fileResources.add(planBgm);
        }

        float totalSize = 0;
        for (FileResourceResponse resource : fileResources) {
            // Only resources whose last URL path segment is not already cached count. For example,
            // with sizes 3 and 5 and the first file already cached, the sum is 5 before
            // conversion.
            if (sourceMap.get(NetUtils.lastPathSegment(resource.getUrl())) == null) {
                totalSize += resource.getSize();
            }
        }

        totalSize = NetUtils.toMegabytes(totalSize);
        // Nothing left to download, so the plan sources are saved and the player opens right away.
        if (totalSize == 0) {
            FitnessDbManager.getInstance(CourseDetailActivity.this).savePlanSources(planSources);
            openPlayCenter();
        } else {
            // A margin of 10 is added before the comparison: 95 needed against 100 available gives
            // 105 >= 100, so the storage dialog is shown.
            boolean storageShort = (totalSize + 10) >= ActivityUtils.getAvailableStorage();
            if (storageShort) {
                // The left button starts an asynchronous cache clear and the right one only closes
                // the dialog; training is not restarted in either case.
                new CommonDialog.Builder(this).setMessage("缓存空间不足，请清理缓存释放\n空间后，再次点击立即训练")
                        .setLeftButton("清理缓存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCacheAsync();
                            }
                        })
                        .setRightButton("取消", null).build().show();
            } else {
                presenter.downloadResources(fileResources, planSources, plan, false, null);
            }

        }
    }

    /**
     * The cache is cleared on an io thread. The flowable emits one placeholder item so the toast
     * runs once, on the main thread, and the subscription is tracked for disposal.
     */
    private void clearCacheAsync() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String> e) throws Exception {
                FitnessDbManager.getInstance(getApplicationContext()).clearCache(getApplicationContext());
                e.onNext("");
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtils.showToast(CourseDetailActivity.this, "清除缓存完成");
                        Logger.logInfo("清除缓存完成");
                    }
                }));
    }

    @Override
    public String getPageName() {
        return "课程详情页";
    }

    @Override
    protected boolean isKeyThrottleEnabled() {
        return true;
    }

    /**
     * Puts the id under the same "Lesson.ID" key that initAdapter reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("Lesson.ID", id);
        context.startActivity(intent);
    }
}
