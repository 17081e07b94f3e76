package product;

import com.dallavio.audio.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.device.model.BatteryType;
import app.device.model.ClickType;
import app.device.model.FunctionType;

/**
 * The earbud products the app knows: product id, names, images, which chip they use (device type
 * 1 JieLi over RCSP, 2 the vendor chip over SPP), how their EQ gains are sent (EQ mode 2 shifts
 * the gains by +8) and which key functions they offer.
 */
public enum BatteryReader {
    T50_Pro(0x5001, "T50_Pro", "T50 Pro", 2, 2, true, Arrays.asList(FunctionType.NONE, FunctionType.PREVIOUS_SONG,
            FunctionType.NEXT_SONG, FunctionType.PLAY_OR_PAUSE, FunctionType.CALLBACK, FunctionType.INCREASE_VOLUME,
            FunctionType.DECREASE_VOLUME, FunctionType.VOICE_ASSISTANT, FunctionType.GAME_MODE, FunctionType.ANC_SWITCH)),
    T30(0x3001, "T30", "T30", 1, 1, true, Arrays.asList(FunctionType.NONE, FunctionType.PREVIOUS_SONG,
            FunctionType.NEXT_SONG, FunctionType.PLAY_OR_PAUSE, FunctionType.ANSWER, FunctionType.HANG_UP,
            FunctionType.INCREASE_VOLUME, FunctionType.DECREASE_VOLUME, FunctionType.TAKE_PHOTO,
            FunctionType.VOICE_ASSISTANT, FunctionType.GAME_MODE, FunctionType.ANC_SWITCH)),
    F9(0x0F09, "F9", "F9", 1, 1, true, Arrays.asList(FunctionType.NONE, FunctionType.PREVIOUS_SONG,
            FunctionType.NEXT_SONG, FunctionType.PLAY_OR_PAUSE, FunctionType.ANSWER, FunctionType.HANG_UP,
            FunctionType.INCREASE_VOLUME, FunctionType.DECREASE_VOLUME, FunctionType.VOICE_ASSISTANT));

    private static final List<ClickType> ACTIONS = Collections.unmodifiableList(Arrays.asList(
            ClickType.CLICK, ClickType.DOUBLE_CLICK, ClickType.TRIPLE_HIT, ClickType.LONG_PRESS));

    private final int productId;
    private final String modelName;
    private final String productName;
    private final int deviceType;
    private final int eqMode;
    private final boolean hasCase;
    private final List<FunctionType> functions;

    BatteryReader(int productId, String modelName, String productName, int deviceType, int eqMode, boolean hasCase,
            List<FunctionType> functions) {
        this.productId = productId;
        this.modelName = modelName;
        this.productName = productName;
        this.deviceType = deviceType;
        this.eqMode = eqMode;
        this.hasCase = hasCase;
        this.functions = Collections.unmodifiableList(functions);
    }

    /** The product with this id, or null. */
    public static BatteryReader fromProductId(int productId) {
        for (BatteryReader product : values()) {
            if (product.productId == productId) {
                return product;
            }
        }
        return null;
    }

    /** The key gestures the key settings screen offers. */
    public static List<ClickType> getActionList() {
        return ACTIONS;
    }

    public List<FunctionType> getFunctionList() {
        return functions;
    }

    public int getProductId() {
        return productId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getProductName() {
        return productName;
    }

    public int getIconResId() {
        return R.drawable.ic_logo;
    }

    public int getImageResId() {
        return R.drawable.ic_logo;
    }

    /** The picture of the left earbud on the key settings screen. */
    public int getLeftImageRes() {
        return R.drawable.ic_logo;
    }

    /** The picture of the right earbud on the key settings screen. */
    public int getRightImageRes() {
        return R.drawable.ic_logo;
    }

    /** 1: JieLi chip over RCSP; 2: vendor chip over SPP. */
    public int getDeviceType() {
        return deviceType;
    }

    public int getEqMode() {
        return eqMode;
    }

    /** Which batteries the product reports: all three with a charging case, else the earbuds only. */
    public BatteryType refresh() {
        return hasCase ? BatteryType.ALL : BatteryType.LEFT;
    }
}
