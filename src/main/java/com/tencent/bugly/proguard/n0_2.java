package com.tencent.bugly.proguard;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.List;

import app.chat.IflySummaryCallback;
import app.concurrent.BoundedTaskDispatcher;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallbackHandler;
import app.listeners.PlaybackListener;
import app.manager.SpeechManagerHolder;
import app.manager.TTSManager;
import app.remote.IflyAiSolClient;
import databinding.AiChatCallActivityBinding;

/**
 * App runnable that the shrinker moved into this package. kind picks the job: 1 scrolls the AI
 * call transcript (b, the list) to its last line, 2 to 4 read the translation of a chat item (b)
 * aloud for the conversation, free talk and voice translation screens, 5 polls the iFlytek summary
 * task whose id is b, 6 runs tasks of a BoundedTaskDispatcher, starting with b. c is the object
 * the job belongs to.
 */
public final class n0_2 implements Runnable {
    /** A worker hands its thread back after this many tasks, so other work can run. */
    public static final int WORKER_FAIRNESS = 16;

    public final Object c;
    public final Object b;
    public final int kind;

    public n0_2(Object c, Object b, int kind) {
        this.c = c;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AIChatCallActivity activity = (AIChatCallActivity) c;
                List list = (List) b;
                if (!list.isEmpty()) {
                    ((AiChatCallActivityBinding) activity.binding).rvConv.scrollToPosition(list.size() - 1);
                }
                return;
            }
            case 2: {
                ConvTranslationActivity activity = (ConvTranslationActivity) ((CallbackDispatcher) c).target;
                speak(0, activity.tag, activity.sourceLang, activity.targetLang);
                return;
            }
            case 3: {
                FreeTalkActivity activity = (FreeTalkActivity) ((MultiCallbackHandler) c).owner;
                speak(1, activity.tag, activity.inputLang, activity.outputLang);
                return;
            }
            case 4: {
                VoiceTranslationActivity activity = (VoiceTranslationActivity) ((CallbackDispatcher) c).target;
                speak(3, activity.tag, activity.langIn, activity.langOut);
                return;
            }
            case 5: {
                IflySummaryCallback callback = (IflySummaryCallback) c;
                IflyAiSolClient.getApi()
                        .querySummaryResult(IflyAiSolClient.createSignedParams(), new IflyTextSummaryTaskRequest((String) b))
                        .enqueue(new IflySummaryCallback(callback.viewModel, callback.listener, 1));
                return;
            }
            default: {
                BoundedTaskDispatcher owner = (BoundedTaskDispatcher) c;
                Runnable task = (Runnable) b;
                int done = 0;
                while (true) {
                    task.run();
                    task = owner.pollTask();
                    if (task == null) {
                        return;
                    }
                    // After a run of tasks the worker is queued again behind other work.
                    if (++done >= WORKER_FAIRNESS) {
                        owner.dispatcher.dispatch(owner, new n0_2(owner, task, 6));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reads the item's translation: role A spoke the source language, so its translation is in the
     * target language, and role B the other way round. The listener (mode for PlaybackListener)
     * marks the item as playing while it is spoken.
     */
    private void speak(int mode, String tag, String sourceLang, String targetLang) {
        ChatListItem item = (ChatListItem) b;
        String language = item.getRole() == Role.B ? sourceLang : targetLang;
        TTSManager speechManager = SpeechManagerHolder.speechManager;
        speechManager.addListener(new PlaybackListener(mode, this));
        speechManager.speak(tag, item.getTrans(), language);
    }
}
