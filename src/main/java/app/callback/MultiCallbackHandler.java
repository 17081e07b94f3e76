/*
 * Routes callbacks from Bluetooth actions, dialogs, permission requests, network replies,
 * LiveData, a language-model stream, audio capture and Gson through one class. Each instance holds
 * an integer type and a target object. Each callback switches on type, or on nothing, to choose
 * which class to cast target to and what to do with it. The work covers battery previews, profile
 * and password results, dialog confirm and cancel actions, chat answers, PCM forwarding to speech
 * recognizers, and a fuzzy task lookup by edit distance. A type and target that don't match the
 * branch reached fail with ClassCastException at the cast.
 */
package app.callback;

import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.u_2;
import androidx.lifecycle.Observer;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.dallavio.audio.R;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DeviceListItem;
import com.dallavio.audio.data.PreviewDeviceInfo;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.UserInfo;
import com.dallavio.audio.ui.DeviceActivity;
import com.dallavio.audio.ui.EditPasswordActivity;
import com.dallavio.audio.ui.EqSettingActivity;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;
import com.dallavio.audio.ui.SplashActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.action.CallbackAction;
import ai.AsrRecognizer;
import ai.ChatListener;
import ai.DataCallback;
import ai.RtasrManager;
import ai.SparkChatModel;
import app.network.ApiClient;
import app.audio.AudioCallback;
import app.audio.FeatureLog;
import app.auth.ConfirmResultCallback;
import app.auth.UserInfoMediaCallback;
import app.auth.UserInfoUploadCallback;
import product.BatteryReader;
import app.device.model.BatteryType;
import app.device.binding.EqSettingBinding;
import app.device.binding.UserInfoBinding;
import app.chat.ChatAnswerListener;
import app.device2.BooleanCallback;
import app.device.AppContext;
import app.device.DeviceManager;
import presenter.DeviceListPresenter;
import app.assistant.ConfirmCallback;
import app.dialog.DeviceConnectCallback;
import app.dialog.MessageDialogCallback;
import app.dialog.LoadingDialogFragment;
import app.device.model.DeviceFeature;
import com.google.android.material.resources.CancelableFontCallback;
import codec.galois.GaloisField;
import ui.listener.PermissionCallback;
import home.DeviceActionListener;
import home.DeviceListFragment;
import http.RequestCallback;
import app.ai.view.ComponentHolder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util.StringUtils;
import viewmodel.RemoteControlViewModel;
import viewmodel.MultiResponseCallback;
import viewmodel.SessionViewModel;

public final class MultiCallbackHandler implements CancelableFontCallback.ApplyFont,
		com.google.gson.internal.ObjectConstructor, OnRcspActionCallback, Observer, ConfirmCallback,
		DeviceConnectCallback, MessageDialogCallback, PermissionCallback, LLMCallbacks, AudioCallback, RequestCallback {

	/**
	 * Picks the branch in every switching callback. It is public and not final, so changing it
	 * after construction changes how the next callback is handled while target stays the same.
	 */
	public int type;
	/**
	 * Set once by a constructor. Its runtime class must be the one the branches for the current
	 * type cast to, for example DeviceListPresenter for type 12 or RtasrManager for audio types
	 * other than 27.
	 */
	public final Object target;

	/**
	 * Pairs a type code with the object its callbacks act on; neither value is checked here.
	 */
	public MultiCallbackHandler(int type, Object obj) {
		this.type = type;
		this.target = obj;
	}

    /**
     * Delegates to type 25, which gives a fresh HashMap target, the map shape that findSimilarTask
     * reads as Map<String, VoiceAssistantTask>.
     */
    public MultiCallbackHandler() throws XmlPullParserException {
        this(25);
    }

        /**
         * Builds target from type alone: 8 gives a nested handler of type 7 wrapping
         * GaloisField.QR_CODE_FIELD_256, 25 gives an empty HashMap, and any other value gives a
         * new XmlPullParserFactory.
         */
        public MultiCallbackHandler(int type) throws XmlPullParserException {
            this.type = type;
            if (type != 8) {
              if (type != 25) {
                try {
                  target = XmlPullParserFactory.newInstance();
                } catch (XmlPullParserException e) {
                  // The checked parser exception is wrapped, so a factory failure reaches the
                  // caller as a RuntimeException with the original as cause.
                  throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
              } else {
                target = new HashMap<>();
              }
            } else {
              target = new MultiCallbackHandler(7, GaloisField.QR_CODE_FIELD_256);
            }
          }

	/**
	 * For type 12, turns a device advertisement response into a battery preview on the presenter;
	 * every other type only logs, with the tag chosen by type.
	 */
	@Override
	public final void onSuccess(BluetoothDevice bluetoothDevice, Object result) {
		switch (type) {
		case 12: {
			ADVInfoResponse aDVInfoResponse = (ADVInfoResponse) result;
            LogUtil.info("DeviceListModelImpl", "get battery = " + aDVInfoResponse);
            // The response is logged before this check, so a null result leaves only a log line
            // and no preview.
            if (aDVInfoResponse != null) {
				BatteryInfo batteryInfo = new BatteryInfo();
				batteryInfo.setLeftBattery(aDVInfoResponse.getLeftDeviceQuantity());
				batteryInfo.setRightBattery(aDVInfoResponse.getRightDeviceQuantity());
				batteryInfo.setCaseBattery(aDVInfoResponse.getChargingBinQuantity());
				DeviceManager deviceManager = AppContext.manager;
				BatteryReader batteryReader = deviceManager.getCurrentProductType();
				DeviceInfo deviceInfo = deviceManager.getCurrentDevice();
				// Left, right and case levels are already copied, but they are dropped unless both
				// a current product reader and a current device exist.
				if (batteryReader != null && deviceInfo != null) {
					batteryReader.refresh();
					batteryInfo.setBatteryType(BatteryType.ALL);
					batteryReader.refresh();
                    LogUtil.info("DeviceListModelImpl", "fetchJlBattery = " + batteryInfo);
                    PreviewDeviceInfo previewDeviceInfo = new PreviewDeviceInfo(new DeviceListItem(deviceInfo),
							batteryInfo);
					// Type 12 requires target to be the DeviceListPresenter; storing into preview
					// before the adapter call puts the new value in place by the time the adapter
					// is passed on.
					DeviceListPresenter deviceListPresenter = (DeviceListPresenter) target;
					deviceListPresenter.preview = previewDeviceInfo;
					android.support.v4.media.c_2.u(deviceListPresenter.adapter);
				}
			}
			return;
		}
		// The Boolean cast is not used, yet it throws if result is a non-Boolean object; null
		// passes. Type 13 logs the voice-mode message, and any other type reaching the default
		// logs the EQ message.
		case 13: {
			Boolean bool = (Boolean) result;
			switch (type) {
				case 13: {
                    LogUtil.info("DeviceModelJLImpl", "setCurrentVoiceMode onSuccess");
                    break;
				}
				default: {
                    LogUtil.info("EqModelJLImpl", "configEqInfo onSuccess");
                    break;
				}
			}
			return;
		}
		default: {
			Boolean bool = (Boolean) result;
			switch (type) {
				case 13: {
                    LogUtil.info("DeviceModelJLImpl", "setCurrentVoiceMode onSuccess");
                    break;
				}
				default: {
                    LogUtil.info("EqModelJLImpl", "configEqInfo onSuccess");
                    break;
				}
			}
			return;
		}
		}
	}

	/**
	 * Type 12 swallows the error silently, type 13 logs it at error level with the error text, and
	 * other types log an info line without the error detail.
	 */
	@Override
	public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
		switch (type){
			case 12:
				break;
			case 13:
                LogUtil.error("DeviceModelJLImpl", "setCurrentVoiceMode onError " + baseError);
		        break;
			default:
                LogUtil.info("EqModelJLImpl", "configEqInfo onError");
		        return;
		}
	}

	/**
	 * Type 17 handles a password-change reply on EditPasswordActivity; any other type treats
	 * target as UserInfoUploadCallback and refreshes the avatar after a profile upload.
	 */
	@Override
	public final void onSuccess(Object result) {
        switch (type) {
		case 17: {
			CommonResponse commonResponse = (CommonResponse) result;
			// Error code 0 is success. The success dialog carries a CallbackAction of type 18
			// wrapping this handler for its follow-up, and a failure dialog gets the text
			// ResponseCode maps from the code and no follow-up action.
			if (commonResponse.getErrorCode() == 0) {
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) target;
                editPasswordActivity.showResultDialog(true, editPasswordActivity.getString(R.string.modification_successful),
                        new CallbackAction(18, this));
            } else {
                EditPasswordActivity editPasswordActivity2 = (EditPasswordActivity) target;
                editPasswordActivity2.showResultDialog(false, ResponseCode.getCodeString(editPasswordActivity2, commonResponse.getErrorCode()), null);
            }
			return;
		}
		default:
			// The result is shown before the avatar is reloaded, so the message appears even if
			// the reload falls back to the default icon.
			UserInfoUploadCallback userInfoUploadCallback = (UserInfoUploadCallback) target;
            userInfoUploadCallback.activity.showResult(true, userInfoUploadCallback.activity.getString(R.string.modification_successful), null);
            BaseActivity baseActivity = userInfoUploadCallback.activity;
            com.bumptech.glide.manager.r_2 session = com.bumptech.glide.e_2.k;
            // The default icon is used when z() is false or the icon URL is null or empty; Glide
            // loads a set URL with a circle crop. A null t() leaves the current image untouched.
            if (session.z()) {
                UserInfo t = session.t();
                if (t != null) {
                    if (StringUtil.isNullOrEmpty(t.getIconUrl())) {
                        ((UserInfoBinding) baseActivity.binding).ivUserAvatar.setImageResource(R.drawable.ic_user);
                    } else {
                        com.bumptech.glide.Glide.with(baseActivity).load(t.getIconUrl())
                                .transform(new CircleCrop()).into(((UserInfoBinding) baseActivity.binding).ivUserAvatar);
                    }
                }
            } else {
                ((UserInfoBinding) baseActivity.binding).ivUserAvatar.setImageResource(R.drawable.ic_user);
            }
			return;
		}
	}

	/**
	 * Same split as onSuccess: type 17 shows a failure dialog on the password screen, and other
	 * types show a failure result on the upload callback's activity, both with no follow-up
	 * action.
	 */
	@Override
	public final void onFail() {
        switch (type) {
		case 17: {
			EditPasswordActivity editPasswordActivity = (EditPasswordActivity) target;
			editPasswordActivity.showResultDialog(false, editPasswordActivity.getString(R.string.modification_failed), null);
			return;
		}
		default: {
			UserInfoUploadCallback userInfoUploadCallback = (UserInfoUploadCallback) target;
			userInfoUploadCallback.activity.showResult(false,
					userInfoUploadCallback.activity.getString(R.string.modification_failed),
					null);
			return;
		}
		}
	}

	/**
	 * Only a set never flag does anything: the denied permission list is handed to the settings
	 * opener for the fragment's activity; otherwise the denial is ignored.
	 */
	@Override
	public final void onDenied(ArrayList arrayList, boolean never) {
		if (never) {
			ComponentHolder.openPermissionSettings(((DeviceActionListener) target).fragment.requireActivity(), arrayList);
		}
	}

	/**
	 * Only type 20 reacts, finishing the splash screen; cancel is a no-op for all other types.
	 */
	@Override
	public final void onCancel() {
		switch (type) {
		case 20: {
			((SplashActivity) target).finish();
			return;
		}
		default:
			return;
		}
	}

	/**
	 * Java matches case labels whatever their order, so the leading default runs for every type
	 * except 18 to 22 and shuts down the chat's recognition, ASR UI and chat manager.
	 */
	@Override
	public final void onConfirm() {
        switch (type) {
        // The player's listener is cleared only after recognition and chat are stopped, so
        // callbacks raised during those stop calls can still reach it.
        default: {
            AIChatActivity aIChatActivity = (AIChatActivity) target;
            aIChatActivity.viewModel.player.stopRecognition();
            aIChatActivity.stopAsrUi();
            aIChatActivity.viewModel.chatManager.stop();
            aIChatActivity.viewModel.player.listener = null;
            return;
        }
		// Saves the text of both custom EQ labels under fixed preference keys; the stored value is
		// whatever the views show at confirm time.
		case 18: {
            SpUtil instance = SpUtil.getInstance();
            EqSettingActivity eqSettingActivity = (EqSettingActivity) target;
            instance.putString("eq_custom_name_1", ((EqSettingBinding) eqSettingActivity.binding).tvCustom1.getText().toString());
            SpUtil.getInstance().putString("eq_custom_name_2", ((EqSettingBinding) eqSettingActivity.binding).tvCustom2.getText().toString());
            return;
		}
		case 19: {
			FirmwareUpgradeActivity firmwareUpgradeActivity = (FirmwareUpgradeActivity) target;
			LoadingDialogFragment loadingDialogFragment = firmwareUpgradeActivity.downloader;
			// The isShowing check keeps a repeated confirm from showing the loading dialog twice,
			// and the dialog is made non-cancelable so the user cannot dismiss it while an upgrade
			// runs. The upgrade starts in both cases.
			if (!loadingDialogFragment.isShowing()) {
				loadingDialogFragment.setCancelable(false);
				loadingDialogFragment.show(firmwareUpgradeActivity.getSupportFragmentManager(), firmwareUpgradeActivity.className);
			}
			SessionViewModel sessionViewModel = firmwareUpgradeActivity.viewModel;
			com.google.android.material.internal.b_2 action = new com.google.android.material.internal.b_2(16, firmwareUpgradeActivity);
			sessionViewModel.delegate.startUpgrade(action);
			return;
		}
		// Agreement is stored before the SDK init, and the jump runnable runs 2000 ms later on the
		// activity's handler.
		case 20: {
            SpUtil.getInstance().putBoolean("is_agree_policy", true);
            SplashActivity splashActivity = (SplashActivity) target;
            splashActivity.initSdk();
            splashActivity.handler.postDelayed(splashActivity.jumpRunnable, 2000L);
            return;
        }
		// Target here is a b_2 object, and its own target must be a UserInfoMediaCallback whose
		// activity is finished.
		case 21: {
			((UserInfoMediaCallback) ((com.google.android.material.internal.b_2) target).target).activity.finish();
			return;
		}
		// Requests only the camera permission for the upload callback's activity; the result goes
		// to a ConfirmResultCallback wrapping this handler with code 0.
		case 22: {
            ComponentHolder holder = new ComponentHolder(((UserInfoUploadCallback) target).activity);
            holder.addPermission("android.permission.CAMERA");
            holder.requestPermissions(new ConfirmResultCallback(this, 0));
            return;
		}
		}
	}

	/**
	 * Logs the sid and error, then adds the generate-error text under the request key obj with the
	 * same first argument 1 that onLLMResult uses, and clears requesting so a new request can
	 * start.
	 */
	@Override
	public final void onLLMError(LLMError lLMError, Object obj) {
        FeatureLog.logDebug("AIChatModelImplIf", "onLLMError\n");
        FeatureLog.logDebug("AIChatModelImplIf", "onLLMError sid:" + lLMError.getSid());
        FeatureLog.logError("AIChatModelImplIf", "errCode:" + lLMError.getErrCode() + "errDesc:" + lLMError.getErrMsg());
        ((SparkChatModel) target).addMessage(1, (String) obj, StringUtils.appContext.getString(R.string.generate_error_content));
        ((SparkChatModel) target).requesting = false;
	}

	/**
	 * Events only produce log lines; they change no model state.
	 */
	@Override
	public final void onLLMEvent(LLMEvent lLMEvent, Object obj) {
        FeatureLog.logDebug("AIChatModelImplIf", "onLLMEvent\n");
        Log.w("AIChatModelImplIf", "onLLMEvent: " + lLMEvent.getEventID() + " " + lLMEvent.getEventMsg());
	}

    /**
     * Streams a reply: each non-null content chunk is appended under the key obj, and status 2
     * ends the request.
     */
    @Override
    public final void onLLMResult(LLMResult lLMResult, Object obj) {
        FeatureLog.logDebug("AIChatModelImplIf", "onLLMResult sid:" + lLMResult.getSid());
        String content = lLMResult.getContent();
        FeatureLog.logError("AIChatModelImplIf", "onLLMResult:" + content);
        int status = lLMResult.getStatus();
        String str = (String) obj;
        if (content != null) {
            ((SparkChatModel) target).addMessage(1, str, content);
        }
        // On the final chunk, token counts are logged and requesting is cleared before the
        // listener is told, so a listener may start a new request right away.
        if (status == 2) {
            int completionTokens = lLMResult.getCompletionTokens();
            int promptTokens = lLMResult.getPromptTokens();
            int totalTokens = lLMResult.getTotalTokens();
            StringBuilder n = android.support.v4.media.c_2.q("completionTokens:", completionTokens, "promptTokens:", promptTokens, "totalTokens:");
            n.append(totalTokens);
            FeatureLog.logError("AIChatModelImplIf", n.toString());
            ((SparkChatModel) target).requesting = false;
            SparkChatModel sparkChatModel = (SparkChatModel) target;
            // The finished callback is skipped for an empty or null key, and secondListener must
            // be a ChatAnswerListener or the cast throws.
            if (!TextUtils.isEmpty(str)) {
                ChatListener chatListener = sparkChatModel.secondListener;
                if (chatListener != null) {
                    ((ChatAnswerListener) chatListener).onAnswerFinished(str);
                }
            }
        }
    }

	/**
	 * Type 27 ignores volume; other types pass it to the RtasrManager result listener, if one is
	 * set.
	 */
	@Override
	public final void onVolume(double volume) {
        switch (type) {
		case 27:
			break;
		default:
			DataCallback dataCallback = ((RtasrManager) target).resultListener;
			if (dataCallback != null) {
				dataCallback.onResult(volume);
			}
		}
	}

	/**
	 * For types other than 27, closes the PCM output stream that onStart opened, so onStart and
	 * onStop must be paired for one recording.
	 */
	@Override
	public final void onStop() {
		switch (type) {
		case 27:
			break;
		default:
			((RtasrManager) target).closePcmOutputStream();
			break;
		}
	}

	/**
	 * Acts as a LiveData observer: null values are ignored, and true or false becomes
	 * DeviceFeature.ON or OFF for the BooleanCallback kept in target's f field, if set.
	 */
	@Override
	public final void onChanged(Object obj) {
		Boolean bool = (Boolean) obj;
		if (bool != null) {
			BooleanCallback onVolumeLimitListener = (BooleanCallback) ((u_2) target).f;
			if (onVolumeLimitListener != null) {
				onVolumeLimitListener.onStateChanged(bool.booleanValue() ? DeviceFeature.ON : DeviceFeature.OFF);
			}
		}
	}

	/**
	 * Empty buffers are dropped. Type 27 writes straight to the recognizer. Other types write only
	 * while the manager is running: first to the PCM file opened in onStart, then to the real-time
	 * transcriber.
	 */
	@Override
	public final void onAudioData(int status, byte[] bArr) {
		switch (type) {
		case 27: {
			if (bArr.length != 0) {
				((AsrRecognizer) target).asr.write(bArr);
			}
			return;
		}
		default: {
			if (bArr.length != 0 && ((RtasrManager) target).running) {
				((RtasrManager) target).writePcmData(bArr.length, bArr);
				((RtasrManager) target).rtasr.write(bArr);
			}
			return;
		}
		}
	}

	// onCall (PictureSelector's save-to-gallery callback) stands in MultiCallbackHandlerLibraryCopy.

	@Override
	public final void onStart() {
		switch (type) {
		case 27:
			return;
		default:
            ((RtasrManager) target).initPcmOutputStream();
		}
	}

	/**
	 * A null or empty name shows a toast and sends nothing. Otherwise the rename request is queued
	 * asynchronously, and its reply goes through MultiResponseCallback with the remote view model
	 * and a p_2 callback built from this handler, the name and 14.
	 */
	@Override
	public final void onConnectRequest(String str) {
		if (StringUtil.isNullOrEmpty(str)) {
			ToastUtil.showToast((DeviceActivity) target, ((DeviceActivity) target).getString(R.string.please_enter_name));
			return;
		}
		RemoteControlViewModel remoteControlViewModel = ((DeviceActivity) target).remoteViewModel;
		com.jieli.bluetooth.tool.callback.p_2 resultCallback = new com.jieli.bluetooth.tool.callback.p_2(this, str, 14);
		ApiClient.getApiService().updateName(str).enqueue(new MultiResponseCallback(remoteControlViewModel, resultCallback, 0));
	}

	// onModeChange, onItemSelected (NavigationBarView's menu callback) stand in MultiCallbackHandlerLibraryCopy.

    @Override
    public final void onPermissionResult(boolean confirmed) {
        // Starts connecting the fragment to the address stored on the listener.
        DeviceActionListener deviceActionListener = (DeviceActionListener) target;
        DeviceListFragment deviceListFragment = deviceActionListener.fragment;
        deviceListFragment.connectDevice(deviceActionListener.address);
    }

	/**
	 * Returns the task whose key appears inside str with strategy 1, or else the key most similar
	 * to str by edit distance, as long as that similarity is at least 0.5. Blank input yields
	 * null.
	 */
	public final VoiceAssistantTask findSimilarTask(String str) {
		if (StringUtils.isBlank(str)) {
			return null;
		}
		VoiceAssistantTask task = null;
		float bestSim = 0.0f;
        // HashMap iteration order is unspecified, so which of several matching contains-keys wins,
        // and which of several equal-similarity keys is kept, depends on the map.
        for (Map.Entry<String, VoiceAssistantTask> next : ((Map<String, VoiceAssistantTask>) target).entrySet()) {
            VoiceAssistantTask value = next.getValue();
            float currentSim = 0.0f;
            // The first contained key with strategy 1 returns at once and ends the loop; contained
            // keys with other strategies are still scored by similarity.
            if (str.contains(next.getKey()) && value.getStrategy() == 1) {
                return value;
            }
            String key = next.getKey();
            if (key != null) {
                // Levenshtein edit distance between the input and the key
                int[][] distances = new int[(str.length() + 1)][(key.length() + 1)];
                for (int i = 0; i <= str.length(); i++) {
                    distances[i][0] = i;
                }
                for (int j = 0; j <= key.length(); j++) {
                    distances[0][j] = j;
                }
                for (int i = 1; i <= str.length(); i++) {
                    for (int j = 1; j <= key.length(); j++) {
                        int cost = str.charAt(i - 1) == key.charAt(j - 1) ? 0 : 1;
                        // Each cell takes the cheapest of substituting the current characters,
                        // inserting into str, or deleting from str.
                        distances[i][j] = Math.min(Math.min(distances[i - 1][j - 1] + cost, distances[i][j - 1] + 1), distances[i - 1][j] + 1);
                    }
                }
                // Similarity is 1 minus distance over the longer length; str is non-blank, so the
                // divisor is at least 1. For str "pray" and key "play", the distance is 1 and max
                // is 4, giving 0.75.
                float tempSimilarity = 1.0f - (((float)distances[str.length()][key.length()]) / ((float)Math.max(str.length(), key.length())));
                currentSim = tempSimilarity;
                System.out.println("\u76f8\u4f3c\u5ea6\uff1a" + currentSim);
            }
            // The strict comparison keeps the earlier entry on a tie, and 0.5 is the floor, so
            // "ab" against "xy" (0.0) never qualifies.
            if (currentSim > bestSim && currentSim >= 0.5f) {
                task = value;
                bestSim = currentSim;
            }
            FeatureLog.logDebug("VoiceAssistantTaskManager", android.support.v4.media.c_2.s("keyStr = ", str, " targetStr ").append(next.getKey()).append(" tempSimilarity ").append(currentSim).toString());
        }
		return task;
	}

	/**
	 * Always throws JsonIOException with target, which must be a String, as the message; no
	 * instance is ever built.
	 */
	@Override
	public final Object construct() {
            throw new com.google.gson.JsonIOException((String) target);
        }

	// The DASH single-segment index getters and parse (DASH manifest parser) stand in MultiCallbackHandlerLibraryCopy.

	@Override
	public final void apply(Typeface typeface) {
		// Applies the loaded font as the collapsed typeface; the helper recalculates when it changed.
		com.google.android.material.internal.CollapsingTextHelper textHelper = (com.google.android.material.internal.CollapsingTextHelper) target;
        // Target must be a CollapsingTextHelper.
        textHelper.setCollapsedTypeface(typeface);
	}

	// getFirstSegment, getSegmentCount, getAvailableSegmentCount and applyMatrixTransform (PhotoView's scale step): in MultiCallbackHandlerLibraryCopy.

	// perform (SwipeDismissBehavior's dismiss action) and isExplicit: in MultiCallbackHandlerLibraryCopy.

	// decodeErrors (ZXing's ReedSolomonDecoder over its package-private GenericGFPoly): in MultiCallbackHandlerLibraryCopy.

	// decodeParsed and decode (ZXing's QR Decoder over its package-private parser classes): in MultiCallbackHandlerLibraryCopy.
}
