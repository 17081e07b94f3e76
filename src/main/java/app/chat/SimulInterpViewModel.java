package app.chat;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ai.RtasrManager;
import app.audio.JsonUtil;
import app.interp.binding.ActionHandler;
import app.listeners.MultiCallbackHandler;
import app.listeners.MultiModeCallback;
import app.manager.AppConfigHolder;
import app.manager.ExecutorHolder;
import app.manager.LocalDataRepository;
import media2.SimulInterpCallback;

/**
 * View model of simultaneous interpretation. The recognizer's results arrive in SimulInterpCallback,
 * which fills cachedItems (numbered from 1, nextIndex is the number of the item being recognized)
 * and sessionMap (recognition pid to item number, while the translation is pending). The session
 * is kept in preferences until it is saved to the database.
 */
public final class SimulInterpViewModel extends ViewModel {
    public final RtasrManager rtasrManager;
    public final List<SimulInterpListItem> cachedItems = new ArrayList<>();
    public final Map<String, Integer> sessionMap = new HashMap<>();
    public int nextIndex = 1;
    public MutableLiveData items;
    public MutableLiveData resultData;
    public MutableLiveData recordTimeData;
    /** Duration of the earlier recordings of this session, in milliseconds. */
    public long recordTime;
    public volatile boolean recording;
    /** Whether translations are spoken as they arrive. */
    public boolean autoPlay;

    public SimulInterpViewModel() {
        this.rtasrManager = new RtasrManager(AppConfigHolder.instance.aiMode ? 1 : 0);
    }

    @Override
    public final void onCleared() {
        rtasrManager.release();
    }

    /** The items of the session; the recognizer's results are registered when first asked. */
    public final MutableLiveData getItems() {
        if (items == null) {
            items = new MutableLiveData();
            rtasrManager.setDataListener(new SimulInterpCallback(0, this));
        }
        return items;
    }

    /** The duration of the whole session: the recognizer's time plus recordTime. */
    public final MutableLiveData getRecordTimeData() {
        if (recordTimeData == null) {
            recordTimeData = new MutableLiveData();
            rtasrManager.timeListener = new MultiCallbackHandler(0, this);
        }
        return recordTimeData;
    }

    /** Restores the session saved under "simul_interp_cache"; nothing happens when none is saved. */
    public final synchronized void restoreCache() {
        String json = ActionHandler.getInstance().getStringPref("simul_interp_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<SimulInterpListItem> list = (List<SimulInterpListItem>) JsonUtil.fromJson(json,
                new SimulInterpListTypeToken().getType());
        if (list == null) {
            return;
        }
        cachedItems.clear();
        cachedItems.addAll(list);
        nextIndex = cachedItems.size() + 1;
        getItems().postValue(new ArrayList<>(cachedItems));
    }

    /** An empty session is not written, so the last saved one stays. */
    public final synchronized void saveCache() {
        if (cachedItems.isEmpty()) {
            return;
        }
        ActionHandler.getInstance().putStringPref("simul_interp_cache",
                JsonUtil.toJson(new ArrayList<>(cachedItems), new SimulInterpListTypeToken2().getType()));
    }

    /**
     * Saves the session as one simul_interp_info row on the repository's thread. The new row id
     * then goes to MultiModeCallback, which clears the session.
     */
    public final void saveToDatabase() {
        final List<SimulInterpListItem> list;
        synchronized (this) {
            if (cachedItems.isEmpty()) {
                return;
            }
            list = new ArrayList<>(cachedItems);
        }
        Long duration = (Long) getRecordTimeData().getValue();
        final SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
        entity.endTime = System.currentTimeMillis();
        entity.startTime = entity.endTime - (duration == null ? recordTime : duration.longValue());
        entity.title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(entity.startTime);
        entity.srcLanguage = ActionHandler.getInstance().getStringPref("si_lang_in", "cn");
        entity.tranLanguage = ActionHandler.getInstance().getStringPref("si_lang_out", "en");
        entity.data = JsonUtil.toJson(list, new SimulInterpListTypeToken2().getType());
        final MultiModeCallback callback = new MultiModeCallback(17, this);
        LocalDataRepository.executor.execute(() -> {
            FeatureAiDatabase database = ExecutorHolder.repository.database;
            long id;
            database.beginTransaction();
            try {
                id = database.getSimulInterpDao().insertionAdapter.insertAndReturnId(entity);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            callback.onResult(id);
        });
    }
}
