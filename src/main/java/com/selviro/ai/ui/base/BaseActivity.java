/*
 * Base for the app's screens, giving each one a fixed start-up order and the locale the user
 * saved. The final onCreate registers the activity in a shared list, locks portrait orientation,
 * builds the view binding, and then calls initView, initData and initListeners in that order, so
 * subclasses can rely on binding being set in all three. attachBaseContext swaps in a context
 * carrying the saved language and area before anything is created, and onDestroy takes the
 * activity back out of the shared list.
 */
package com.selviro.ai.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.BaseBinding;

import app.audio.FeatureLog;

import app.manager.TbHolder;

import app.interp.binding.ActionHandler;

import java.util.Locale;

// 基础活动, 应用保存的语言环境
public abstract class BaseActivity<T extends BaseBinding> extends AppCompatActivity {

    public final String tag = this.getClass().getSimpleName();

    public boolean resumed;

    public T binding;

    @Override
    public final void attachBaseContext(Context context) {
        String lang = ActionHandler.getInstance().getStringPref("language", "");
        String country = ActionHandler.getInstance().getStringPref("area", "");
        // If both prefs are empty the base context is used unchanged; if only one is set the
        // Locale gets an empty part, e.g. language "de" with no area gives plain "de".
        if(!TextUtils.isEmpty(lang) || !TextUtils.isEmpty(country)){
            Locale desired = new Locale(lang, country);
            Configuration configuration = new Configuration();
            configuration.setLocale(desired);
            context = context.createConfigurationContext(configuration);
        }
        super.attachBaseContext(context);

    }

    public abstract BaseBinding createBinding();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initView();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each created activity is added here and removed in onDestroy, so the shared list holds
        // only activities not yet destroyed.
        TbHolder.instance.activities.add(this);

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // A refused orientation request is only logged, so creation still goes on to build the
            // views.
            FeatureLog.logError(tag, "setRequestedOrientation exception");
        }

        // The cast is unchecked; a subclass whose createBinding returns another BaseBinding type
        // fails only later, where binding is used as T.
        this.binding = (T) createBinding();
        setContentView(binding.getRoot());

        initView();

        initData();

        initListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TbHolder.instance.activities.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
