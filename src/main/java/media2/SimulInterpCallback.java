/*
 * Routes one asynchronous result to a view model or dispatcher chosen by type. Several cases post
 * the data, dispatch a Long or hand an entity to a static helper, one maps stored session records
 * to list items, and the default case merges source-text and translation updates from an RTASRData
 * result into the interpretation list. That default path changes nextIndex, cachedItems and
 * sessionMap under a lock on the view model. It records each finished sentence's index by pid, so
 * that the sentence's translation can later be written into the same item, and posts a fresh copy
 * of the list after each change.
 */
package media2;

import android.text.TextUtils;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.manager.SpeechManagerHolder;
import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.util.StringUtils;

public final class SimulInterpCallback implements ai.DataCallback {

    // selects which callback behaviour this instance provides
    public final int type;
    public final Object target;

    public SimulInterpCallback(int i, Object obj) {
        this.target = obj;
        this.type = i;
    }

    @Override
    public void onResult(Object result) {
        // Target and result are cast without checks, so the type passed to the constructor must
        // match the target's class and the kind of result delivered; types 4 and 6 behave
        // identically.
        switch (this.type) {
            case 3:
                app.chat.SimpleViewModel simpleViewModel = (app.chat.SimpleViewModel) this.target;
                TranslateData data = (TranslateData) result;
                simpleViewModel.loadingLiveData.postValue(data);
                return;
            case 4:
                app.decode.queue.CallbackDispatcher dispatcher = (app.decode.queue.CallbackDispatcher) this.target;
                Long aLong = (Long) result;
                dispatcher.dispatch(aLong);
                return;
            case 5:
                app.chat.RecordSummaryViewModel viewModel = (app.chat.RecordSummaryViewModel) this.target;
                app.chat.RecordSummaryViewModel.saveRecordEntity(viewModel, (RecordInfoEntity) result);
                return;
            case 6:
                app.decode.queue.CallbackDispatcher timeDispatcher = (app.decode.queue.CallbackDispatcher) this.target;
                Long aLong1 = (Long) result;
                timeDispatcher.dispatch(aLong1);
                return;
            case 7:
                app.chat.SimulInterpListViewModel listViewModel = (app.chat.SimulInterpListViewModel) this.target;
                // Each stored session becomes a list item carrying its id, title, both languages
                // and start and end times, in the order of the result list; an empty result posts
                // an empty list.
                List<SimulInterpInfoEntity> records = (List<SimulInterpInfoEntity>) result;
                listViewModel.getClass();
                List<SimulInterpInfoListItem> list = new ArrayList<>();
                for (SimulInterpInfoEntity record : records) {
                    SimulInterpInfoListItem item = new SimulInterpInfoListItem();
                    item.setId(record.id);
                    item.setTitle(record.title);
                    item.setSrcLanguage(record.srcLanguage);
                    item.setTranLanguage(record.tranLanguage);
                    item.setStartTime(record.startTime);
                    item.setEndTime(record.endTime);
                    list.add(item);
                }
                // listData is created on first use, so a result arriving before anything else has
                // set it still has somewhere to go.
                if (listViewModel.listData == null) {
                    listViewModel.listData = new androidx.lifecycle.MutableLiveData();
                }
                listViewModel.listData.postValue(list);
                return;
            case 8:
                app.chat.SimulInterpShowViewModel viewModel1 = (app.chat.SimulInterpShowViewModel) this.target;
                app.chat.SimulInterpShowViewModel.parseInfo(viewModel1, (SimulInterpInfoEntity) result);
                return;
            default:
                app.chat.SimulInterpViewModel interpViewModel = (app.chat.SimulInterpViewModel) this.target;
                RTASRData rtasrData = (RTASRData) result;
                // Updates are dropped entirely while the view model is not recording.
                if (interpViewModel.recording) {
                    if (rtasrData.getDataState() >= 1) {
                        FeatureLog.logDebug("SimulInterpViewModel", "SI=1 " + rtasrData);
                        FeatureLog.logDebug("SimulInterpViewModel", "SI=2 " + JsonUtil.GSON.toJson(interpViewModel.sessionMap));
                        // Locking the view model serializes changes to cachedItems, nextIndex and
                        // sessionMap with other code that synchronizes on the same object.
                        synchronized (interpViewModel) {
                            String sid = rtasrData.getSid();
                            String data1 = rtasrData.getData();
                            String srcLang = rtasrData.getSrcLang();
                            String pid = rtasrData.getPid();
                            int dataState = rtasrData.getDataState();
                            // A missing session id, empty text or state 0 leaves the list
                            // untouched.
                            if (!TextUtils.isEmpty(sid) && dataState != 0 && !TextUtils.isEmpty(data1)) {
                                int size = interpViewModel.cachedItems.size();
                                FeatureLog.logDebug("SimulInterpViewModel", "size = " + size + " currentIndex " + interpViewModel.nextIndex);
                                // State 1 is interim text: it overwrites the current item when one
                                // exists, or else appends a new one, and it never advances
                                // nextIndex.
                                if (dataState == 1) {
                                    // The current item exists only when nextIndex > 0 and
                                    // cachedItems holds at least nextIndex items. With nextIndex 4
                                    // and 4 items, item 3 is rewritten; with only 3 items, a new
                                    // item carrying index 4 is appended at position 3, where the
                                    // next update finds it.
                                    SimulInterpListItem itemInTrans = interpViewModel.nextIndex > 0 && size >= interpViewModel.nextIndex ? (SimulInterpListItem) interpViewModel.cachedItems.get(interpViewModel.nextIndex - 1) : null;
                                    SimulInterpListItem item;
                                    if (itemInTrans == null) {
                                        Long recordTime = (Long) interpViewModel.getRecordTimeData().getValue();
                                        // A new item starts with empty translation fields, the
                                        // current wall-clock time and the recording time, which is
                                        // 0 when getRecordTimeData holds no value yet.
                                        item = new SimulInterpListItem(interpViewModel.nextIndex, sid, data1, "", srcLang, "", System.currentTimeMillis(), recordTime == null ? 0L : recordTime.longValue());
                                        interpViewModel.cachedItems.add(item);
                                    } else {
                                        item = itemInTrans;
                                        item.setSrc(data1);
                                    }
                                    // A copy is posted so observers get a snapshot that later
                                    // edits to cachedItems do not change; postValue delivers it to
                                    // observers on the main thread.
                                    interpViewModel.getItems().postValue(new ArrayList<>(interpViewModel.cachedItems));
                                }
                                // State 2 closes the sentence; text that is blank after
                                // StringUtils.normalize is dropped without moving nextIndex.
                                if (dataState == 2) {
                                    String filterData = StringUtils.normalize(data1);
                                    if (!StringUtils.isBlank(filterData)) {
                                        SimulInterpListItem item = interpViewModel.nextIndex > 0 && size >= interpViewModel.nextIndex ? (SimulInterpListItem) interpViewModel.cachedItems.get(interpViewModel.nextIndex - 1) : null;
                                        if (item == null) {
                                            Long recordTime = (Long) interpViewModel.getRecordTimeData().getValue();
                                            item = new SimulInterpListItem(interpViewModel.nextIndex, sid, filterData, "", srcLang, "", System.currentTimeMillis(), recordTime == null ? 0L : recordTime.longValue());
                                            interpViewModel.cachedItems.add(item);
                                        } else {
                                            item.setSrc(filterData);
                                        }
                                        // The pid is mapped to nextIndex before the increment, so
                                        // the translation path reads position index - 1. With
                                        // nextIndex 4, the sentence sits at position 3, the map
                                        // stores 4 and nextIndex becomes 5.
                                        if (!(pid == null)) {
                                            interpViewModel.sessionMap.put(pid, interpViewModel.nextIndex);
                                        }
                                        interpViewModel.nextIndex++;
                                        interpViewModel.getItems().postValue(new ArrayList<>(interpViewModel.cachedItems));
                                    }
                                }
                            }
                        }
                    }
                    // Translation updates with state 1 or less are ignored; any source-text part
                    // of the same result has already been applied by this point.
                    if (rtasrData.getTranState() > 1) {
                        FeatureLog.logDebug("SimulInterpViewModel", "SI=1 " + rtasrData);
                        FeatureLog.logDebug("SimulInterpViewModel", "SI=2 " + JsonUtil.GSON.toJson(interpViewModel.sessionMap));
                        synchronized (interpViewModel) {
                            String sid = rtasrData.getSid();
                            String transData = rtasrData.getTransData();
                            String transLang = rtasrData.getTransLang();
                            String pid = rtasrData.getPid();
                            int tranState = rtasrData.getTranState();
                            if (!TextUtils.isEmpty(sid) && tranState != 0 && !TextUtils.isEmpty(transData)) {
                                if (tranState >= 1) {
                                    String filterData = StringUtils.normalize(transData);
                                    // Each return below leaves the whole callback after the
                                    // source-text part has already been applied.
                                    if (StringUtils.isBlank(filterData)) {
                                        return;
                                    }
                                    // When no index is recorded for the pid, either because the
                                    // sentence is not finished or because its translation was
                                    // already applied, the update is dropped.
                                    Integer index = (Integer) interpViewModel.sessionMap.get(pid);
                                    if (pid == null || index == null) return;
                                    SimulInterpListItem item = (SimulInterpListItem) interpViewModel.cachedItems.get(index.intValue() - 1);
                                    // Removing the pid lets each sentence take its translation
                                    // only once; a later update for the same pid finds no index
                                    // and is ignored.
                                    interpViewModel.sessionMap.remove(pid);
                                    item.setTranLang(transLang);
                                    item.setTran(filterData);
                                    interpViewModel.getItems().postValue(new ArrayList<>(interpViewModel.cachedItems));
                                }
                                // Only the final translation state is spoken, and only when
                                // autoPlay is on; the raw transData is passed, not the normalized
                                // text.
                                if (tranState == 2) {
                                    if (interpViewModel.autoPlay) {
                                        SpeechManagerHolder.speechManager.speak("SimulInterpViewModel", transData, transLang);
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
