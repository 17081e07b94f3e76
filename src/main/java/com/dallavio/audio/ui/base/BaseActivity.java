/*
 * Base activity for binding-backed screens. Its final onCreate runs one fixed sequence: register
 * with TbHolder, lock portrait, make the status bar transparent, inflate through createBinding,
 * then call initViews, initData and initListeners in that order, so every hook can rely on binding
 * already being set.
 */
package com.dallavio.audio.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import app.binding.BaseBinding;
import app.manager.TbHolder;

abstract public class BaseActivity<T extends BaseBinding> extends AppCompatActivity {
    public T binding;
    public final String className = this.getClass().getSimpleName();

    /**
     * Set in onResume and cleared in onPause, so it is false before the first resume and while the
     * screen is paused.
     */
    public boolean resumed;
    @Override
    final public void attachBaseContext(Context newBase) {
        Context context = MultiLanguageUtils.attachBaseContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    final public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept with the open activities so a language change recreates this screen too.
        TbHolder.instance.activities.add(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ThemeUtil.setStatusBarTransparent(getWindow());
        // createBinding is declared to return a plain BaseBinding, and the generic cast to T is
        // unchecked, so it must really return the subclass's binding type.
        binding = (T) createBinding();
        setContentView(binding.getRoot());
        initViews();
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

    abstract public BaseBinding createBinding();
    abstract public void initViews();
    abstract public void initData();
    abstract public void initListeners();
}
