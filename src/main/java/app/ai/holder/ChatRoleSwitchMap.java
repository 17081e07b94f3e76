package app.ai.holder;

import com.selviro.ai.constant.Role;

// Maps Role ordinals to the case labels of a switch over Role
public abstract class ChatRoleSwitchMap {
    /**
     * Only Role.B gets label 1. All other ordinals stay 0 and take the default branch.
     */
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
