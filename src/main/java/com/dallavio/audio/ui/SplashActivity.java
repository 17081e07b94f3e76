/*
 * Shows the splash screen and chooses how the app starts. initData makes an API call, then reads
 * the stored policy consent: with consent it runs initSdk and schedules jumpRunnable after two
 * seconds, and without it a policy dialog is shown whose listener takes over. The Handler and both
 * SplashRunnable fields are shared state, so onBackPressed can cancel a pending jump or skip.
 * jumpHomePage opens HomeActivity or LoginActivity depending on e_2.k.z() and finishes the splash.
 */
package com.dallavio.audio.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CallbackDispatcher;

import com.blankj.utilcode.util.f_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.dallavio.audio.R;
import com.dallavio.audio.data.response.AdData;
import com.dallavio.audio.ui.base.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.selviro.ai.FeatureAi;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;

import app.network.ApiClient;

import app.callback.MultiCallbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.device.binding.SplashBinding;

import app.device.AppContext;
import app.device.DeviceListLoader;
import app.device.DeviceManager;
import app.device.DeviceRegistry;

import results.ListCallback;

import app.auth.SplashClickListener;
import app.auth.SplashRunnable;

import app.binding.BaseBinding;

import app.network2.CompositeHelper;

import params.ParamSet;

import ui.shape.DeviceModelImpl;

import handlers.ResponseHandler;

import app.dialog.PolicyDialogFragment;

import language.LocaleHelper;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<SplashBinding> {

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, so posted
     * runnables run on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * One dialog per activity; initData checks isShowing before showing it.
     */
    public final PolicyDialogFragment policyDialog = new PolicyDialogFragment();

    public AdData adData;

    /**
     * Selectors 0 and 1 tell the two SplashRunnable instances apart; onBackPressed can remove them
     * only because these same instances are the ones posted.
     */
    public final SplashRunnable jumpRunnable = new SplashRunnable(this, 0);

    public final SplashRunnable skipRunnable=new SplashRunnable(this, 1);

    /**
     * Selector 0, used for the skip text's click listener.
     */
    public static final int DEFAULT=0;



    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Removes both runnables so a delayed jump cannot start another activity after the user has
     * left the splash.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(jumpRunnable);
        handler.removeCallbacks(skipRunnable);
        finish();
    }



    /**
     * Same labeled-break pattern: cl_splash, iv_splash and tv_splash must exist but only cl_ad,
     * iv_ad and tv_skip go into the binding, whose root is cast to ConstraintLayout.
     */
    @Override
    public final BaseBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        //当前查找的控件 id, 缺失时用于报错
        int id;
        missing:
        {
            id = R.id.cl_ad;
            ConstraintLayout clAd = (ConstraintLayout) c_2.t(root, id);
            if (clAd == null) break missing;
            id = R.id.cl_splash;
            if ((ConstraintLayout) c_2.t(root, id) == null) break missing;
            id = R.id.iv_ad;
            ImageView ivAd = (ImageView) c_2.t(root, id);
            if (ivAd == null) break missing;
            id = R.id.iv_splash;
            if ((ImageView) c_2.t(root, id) == null) break missing;
            id = R.id.tv_skip;
            TextView tvSkip = (TextView) c_2.t(root, id);
            if (tvSkip == null) break missing;
            id = R.id.tv_splash;
            if ((TextView) c_2.t(root, id) == null) break missing;
            return new SplashBinding((ConstraintLayout) root, clAd, ivAd, tvSkip);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }




    @Override
    public final void initData() {

        e_2.k.y();

        // Runs before the consent check, so it happens in both branches; CallbackDispatcher gets
        // selector 5 and this activity.
        ApiClient.getApiService().getCall().T(new CallbackDispatcher(5, this));

        // Read with a default of false, so a fresh install with no stored value takes the dialog
        // branch.
        boolean isAgreePolicy = SpUtil.getInstance().getBoolean("is_agree_policy", false);
        if (isAgreePolicy) {
            initSdk();
            // 2000 ms delay; onBackPressed removes jumpRunnable if the user leaves before it
            // fires.
            handler.postDelayed(jumpRunnable, 2000);
        } else {
            LogUtil.info(className, "showPolicyDialog");
            //显示隐私政策弹窗
            if (!policyDialog.isShowing() && !isDestroyed()) {
                // The listener is set just before show, with selector 20 and this activity.
                policyDialog.listener = new MultiCallbackHandler(20, this);
                policyDialog.show(getSupportFragmentManager(), className);
            }
        }
    }

    @Override
    public final void initListeners() {
        // Selector 0 for the skip text, 1 for the ad image.
        binding.tvSkip.setOnClickListener(new SplashClickListener(this, DEFAULT));
        binding.ivAd.setOnClickListener(new SplashClickListener(this, 1));
    }

    @Override
    public final void initViews() {

    }

    /**
     * Called from initData when consent is stored; it registers the device manager, sets up
     * several libraries and sends signed requests.
     */
    public final void initSdk() {
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceRegistry.managers.add(deviceManager);
        DeviceListLoader initRun = new DeviceListLoader(deviceManager, 0);
        HandlerThread handlerThread = new HandlerThread("DeviceManager");
        // start() must come before getLooper(), which returns null for a thread not yet started;
        // DeviceListLoader then runs on this background thread.
        handlerThread.start();
        deviceManager.handler = new Handler(handlerThread.getLooper());
        deviceManager.handler.post(initRun);

        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);

        // Created only when no instance exists, so repeated calls keep the first ParamSet.
        if (ParamSet.instance == null) {
            ParamSet.instance = new ParamSet(24);
        }
        Application application = getApplication();
        //分区配置信息
        com.blankj.utilcode.util.SPUtils.getInstance("ysapp").put("appId", "YOUR_APP_ID", false);
        com.blankj.utilcode.util.SPUtils.getInstance("ysapp").put("appKey", "YOUR_APP_KEY", false);
        d_2.R(application);
        f_2.d.b = true;

        // Same lazy creation as ParamSet; the check is repeated below before the second request.
        if (CompositeHelper.instance == null) {
            CompositeHelper.instance = new CompositeHelper(1, 0);
        }
        CompositeHelper compositeHelper = CompositeHelper.instance;
        List<String> appDataList = new ArrayList<>();
        List<String> staticDataList = new ArrayList<>();
        // Both lists start empty and are handed to ListCallback along with the path and a
        // DeviceModelImpl built with 2.
        compositeHelper.postSignedRequest("home/index/b",
                new ListCallback(appDataList, staticDataList),
                new DeviceModelImpl(2));

        // 读取工具类的静态值, 结果未使用
        int initMarker = com.blankj.utilcode.util.LogUtils.D;
        // 如果缓存的時間超過了一星期
        if ((System.currentTimeMillis() -
                com.blankj.utilcode.util.SPUtils.getInstance("ysapp")
                        .getLong("appCheckTime", 0L)) >=
                604800000L) {
            // Reached when the gap since appCheckTime is at least 604800000 ms, which is 7 × 24 ×
            // 3600 × 1000, one week. With no stored time the default 0 makes the gap the whole
            // epoch time, so a first launch takes this branch.
            if (CompositeHelper.instance == null) {
                CompositeHelper.instance = new CompositeHelper(1, 0);
            }
            CompositeHelper compositeHelper2 = CompositeHelper.instance;
            List<String> dataList = new ArrayList<>();
            List<String> dataList1 = new ArrayList<>();
            compositeHelper2.postSignedRequest("home/index/a",
                    new ListCallback(dataList, dataList1),
                    new ResponseHandler(1)
            );
        }

        // Options are set in the chain before initDataReportManager runs, and it receives the
        // application context, not the activity.
        FeatureAi.getInstance()
                .setUseUmReport(true)
                .setUmAppKey("YOUR_UMENG_APP_KEY")//友盟appkey
                .initDataReportManager(getApplicationContext());

        //设置语言
        Locale locale = MultiLanguageUtils.getAppLocale(this);
        // Applies the locale that MultiLanguageUtils returns for this activity.
        LocaleHelper.applyLocale(locale);
    }

    /**
     * Either branch starts an activity, then finish removes the splash so Back does not return to
     * it.
     */
    public final void jumpHomePage() {
        LogUtil.info(className, "jumpHomePage");
        //如果用户已经登录
        if (e_2.k.z()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
