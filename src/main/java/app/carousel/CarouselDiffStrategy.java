/*
 * Compares pairs of old and new list elements, choosing how by an integer type code fixed when the
 * object is built. The caller picks the code, then f and g are called with an old and a new
 * element. Both switch on the same itemType, cast both arguments to the class that code expects,
 * and either compare fields inline or hand off to a helper method below, which switches on
 * itemType again. g checks identity fields such as an id, sid, MAC address, phone code or language
 * code. f checks other fields such as name, connection state, message text or playback state, and
 * for many codes it answers false outright.
 */
package app.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceListItem;
import com.dallavio.audio.data.response.ProductData;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;

import java.io.File;

/**
 * The only state is itemType, so one instance handles one element class; a list holding a
 * different class needs an instance built with its own code.
 */
public final class CarouselDiffStrategy extends c_2 {

    // 选择比较方式
    public int itemType;

    /**
     * Codes 0 to 16 have their own branches; any other value falls to the default branches, which
     * treat both elements as ChatListItem.
     */
    public CarouselDiffStrategy(int i) {
        itemType = i;
    }

    /**
     * Code 0 compares the DeviceListItem imported at the top, not the fully qualified class that
     * code 9 uses.
     */
    public CarouselDiffStrategy() {
        itemType = 0;
    }

    @Override
    public boolean f(Object oldItem, Object newItem) {
        switch (itemType){
            case 0:
                DeviceListItem _old0 = (DeviceListItem)oldItem;
                DeviceListItem _new0 = (DeviceListItem)newItem;
                return areDevicesSame(_old0,_new0);
            case 1:
                DeviceListItem _old1 = (DeviceListItem)oldItem;
                DeviceListItem _new1 = (DeviceListItem)newItem;
                return areDevicesSame(_old1,_new1);
            case 2:
                ProductData _old2 = (ProductData)oldItem;
                ProductData _new2 = (ProductData)newItem;
                // The old item's name, instructions page and pid must be non-null or equals throws
                // NullPointerException; a null on the new item just yields false.
                return _old2.getName().equals(_new2.getName()) &&
                        _old2.getInstructionsPage().equals(_new2.getInstructionsPage()) &&
                        _old2.getPid().equals(_new2.getPid());
            case 3:
                AIChatListItem _old3 = (AIChatListItem)oldItem;
                AIChatListItem _new3 = (AIChatListItem)newItem;
                return areAiChatsSame(_old3, _new3);
            case 4:
                AIChatListItem _old4 = (AIChatListItem)oldItem;
                AIChatListItem _new4 = (AIChatListItem)newItem;
                return areAiChatsSame(_old4, _new4);
            case 5:
                AudioRecordListItem _old5 = (AudioRecordListItem)oldItem;
                AudioRecordListItem _new5 = (AudioRecordListItem)newItem;
                return false;
            case 6:
                AuthDeviceInfoListItem _old6 = (AuthDeviceInfoListItem)oldItem;
                AuthDeviceInfoListItem _new6 = (AuthDeviceInfoListItem)newItem;
                return false;
            case 7:
                ChatListItem _old7 = (ChatListItem)oldItem;
                ChatListItem _new7 = (ChatListItem)newItem;
                return false;
            case 8:
                CountryCodeAndPhoneCode _old8 = (CountryCodeAndPhoneCode)oldItem;
                CountryCodeAndPhoneCode _new8 = (CountryCodeAndPhoneCode)newItem;
                return true;
            case 9:
                com.selviro.ai.data.DeviceListItem _old9 = (com.selviro.ai.data.DeviceListItem)oldItem;
                com.selviro.ai.data.DeviceListItem _new9 = (com.selviro.ai.data.DeviceListItem)newItem;
                // Checks the connection flag first, so the device name is read only when both
                // flags match, and the old name must then be non-null.
                return _old9.isConnected() == _new9.isConnected()&& _old9.getDeviceName().equals(_new9.getDeviceName());
            case 10:
                LanguageListItem _old10 = (LanguageListItem)oldItem;
                LanguageListItem _new10 = (LanguageListItem)newItem;
                return false;
            case 11:
                LanguageListItem _old11 = (LanguageListItem)oldItem;
                LanguageListItem _new11 = (LanguageListItem)newItem;
                return false;
            case 12:
                File _old12 = (File)oldItem;
                File _new12 = (File)newItem;
                return false;
            case 13:
                RecordPartListItem _old13 = (RecordPartListItem)oldItem;
                RecordPartListItem _new13 = (RecordPartListItem)newItem;
                return false;
            case 14:
                AIChatListItem _old14 = (AIChatListItem)oldItem;
                AIChatListItem _new14 = (AIChatListItem)newItem;
                return areAiChatsSame(_old14, _new14);
            case 15:
                SimulInterpInfoListItem _old15 = (SimulInterpInfoListItem)oldItem;
                SimulInterpInfoListItem _new15 = (SimulInterpInfoListItem)newItem;
                return false;
            case 16:
                SimulInterpListItem _old16 = (SimulInterpListItem)oldItem;
                SimulInterpListItem _new16 = (SimulInterpListItem)newItem;
                return false;
            default:
                ChatListItem _old = (ChatListItem)oldItem;
                ChatListItem _new = (ChatListItem)newItem;
                return false;
        }
    }

    @Override
    public boolean g(Object oldItem, Object newItem) {
        switch (itemType){
            case 0:
                DeviceListItem _old0 = (DeviceListItem)oldItem;
                DeviceListItem _new0 = (DeviceListItem)newItem;
                return areDeviceMacsSame(_old0,_new0);
            case 1:
                DeviceListItem _old1 = (DeviceListItem)oldItem;
                DeviceListItem _new1 = (DeviceListItem)newItem;
                return areDeviceMacsSame(_old1,_new1);
            case 2:
                ProductData _old2 = (ProductData)oldItem;
                ProductData _new2 = (ProductData)newItem;
                // The old product's id must be non-null, since equals is called on it.
                return _old2.getId().equals(_new2.getId());
            case 3:
                AIChatListItem _old3 = (AIChatListItem)oldItem;
                AIChatListItem _new3 = (AIChatListItem)newItem;
                return areAiChatSidsSame(_old3, _new3);
            case 4:
                AIChatListItem _old4 = (AIChatListItem)oldItem;
                AIChatListItem _new4 = (AIChatListItem)newItem;
                return areAiChatSidsSame(_old4, _new4);
            case 5:
                AudioRecordListItem _old5 = (AudioRecordListItem)oldItem;
                AudioRecordListItem _new5 = (AudioRecordListItem)newItem;
                return _old5.getId() == _new5.getId();
            case 6:
                AuthDeviceInfoListItem _old6 = (AuthDeviceInfoListItem)oldItem;
                AuthDeviceInfoListItem _new6 = (AuthDeviceInfoListItem)newItem;
                return false;
            case 7:
                ChatListItem _old7 = (ChatListItem)oldItem;
                ChatListItem _new7 = (ChatListItem)newItem;
                return areChatIdsSame(_old7, _new7);
            case 8:
                CountryCodeAndPhoneCode _old8 = (CountryCodeAndPhoneCode)oldItem;
                CountryCodeAndPhoneCode _new8 = (CountryCodeAndPhoneCode)newItem;
                // Matches countries by phone code alone, so two entries sharing a phone code count
                // as the same.
                return _old8.getPhoneCode().equals(_new8.getPhoneCode());
            case 9:
                com.selviro.ai.data.DeviceListItem _old9 = (com.selviro.ai.data.DeviceListItem)oldItem;
                com.selviro.ai.data.DeviceListItem _new9 = (com.selviro.ai.data.DeviceListItem)newItem;
                // Returns false when the old MAC is null, even if the new MAC is null too, and
                // false when a non-null old MAC meets a null new one.
                return _old9.getMac() != null && _old9.getMac().equals(_new9.getMac());
            case 10:
                LanguageListItem _old10 = (LanguageListItem)oldItem;
                LanguageListItem _new10 = (LanguageListItem)newItem;
                // The inner switch tests itemType again, which is 10 on this path, so it returns
                // the language comparison.
                return switch (itemType) {
                    case 10 -> _old10.getLang().equals(_new10.getLang());
                    default -> false;
                };
            case 11:
                LanguageListItem _old11 = (LanguageListItem)oldItem;
                LanguageListItem _new11 = (LanguageListItem)newItem;
                // On this path itemType is 11, so the inner switch takes its default and this
                // branch always returns false.
                return switch (itemType) {
                    case 10 -> _old11.getLang().equals(_new11.getLang());
                    default -> false;
                };
            case 12:
                File _old12 = (File)oldItem;
                File _new12 = (File)newItem;
                return false;
            case 13:
                RecordPartListItem _old13 = (RecordPartListItem)oldItem;
                RecordPartListItem _new13 = (RecordPartListItem)newItem;
                // The old part's id must be non-null, since equals is called on it.
                return _old13.getId().equals(_new13.getId());
            case 14:
                AIChatListItem _old14 = (AIChatListItem)oldItem;
                AIChatListItem _new14 = (AIChatListItem)newItem;
                return areAiChatSidsSame(_old14, _new14);
            case 15:
                SimulInterpInfoListItem _old15 = (SimulInterpInfoListItem)oldItem;
                SimulInterpInfoListItem _new15 = (SimulInterpInfoListItem)newItem;
                return _old15.getId() == _new15.getId();
            case 16:
                SimulInterpListItem _old16 = (SimulInterpListItem)oldItem;
                SimulInterpListItem _new16 = (SimulInterpListItem)newItem;
                return _old16.getId() == _new16.getId();
        }
        // Reached only when itemType matched none of the cases above, because each of them
        // returns.
        ChatListItem _old = (ChatListItem)oldItem;
        ChatListItem _new = (ChatListItem)newItem;
        return areChatIdsSame(_old, _new);
    }

    /**
     * Called by f for codes 0 and 1. Code 0 also requires the lastConnect flag to match, while
     * code 1 checks only connection state and device name. Example: two items, both connected and
     * both named the same but differing in lastConnect, give false under code 0 and true under
     * code 1.
     */
    public boolean areDevicesSame(DeviceListItem oldItem, DeviceListItem newItem) {
        return switch(itemType) {
            case 0 -> {
                yield oldItem.isConnected() == newItem.isConnected()
                        && oldItem.getDeviceName().equals(newItem.getDeviceName())
                        && oldItem.isLastConnect() == newItem.isLastConnect();
            }
            default ->  oldItem.isConnected() == newItem.isConnected()
                    && oldItem.getDeviceName().equals(newItem.getDeviceName());
        };
    }

    /**
     * Called by f for codes 3, 4 and 14. Code 3 always returns false. Codes 4 and 14 compare
     * message text with TextUtils.equals, which treats two nulls as equal, and then the playing
     * flag. Example: two null messages, both playing, give true.
     */
    public boolean areAiChatsSame(AIChatListItem oldItem, AIChatListItem newItem) {
        return switch(itemType) {
            case 3 ->  false;
            case 4 ->  TextUtils.equals(oldItem.getMsg(), newItem.getMsg())
                             && (oldItem.isPlaying() == newItem.isPlaying());
            default ->  TextUtils.equals(oldItem.getMsg(), newItem.getMsg())
                    && (oldItem.isPlaying() == newItem.isPlaying());
        };

    }

    /**
     * Called by g for codes 0 and 1. Both branches run the same check, so a null old MAC gives
     * false under either code.
     */
    public boolean areDeviceMacsSame(DeviceListItem oldItem, DeviceListItem newItem) {
        return switch(itemType) {
            case 0 -> oldItem.getMac() != null && oldItem.getMac().equals(newItem.getMac());
            default -> oldItem.getMac() != null && oldItem.getMac().equals(newItem.getMac());
        };
    }

    /**
     * Called by g for codes 3, 4 and 14. Every branch compares sid the same way, so the old item's
     * sid must be non-null.
     */
    public boolean areAiChatSidsSame(AIChatListItem oldItem, AIChatListItem newItem) {
        return switch(itemType) {
            case 3 -> oldItem.getSid().equals(newItem.getSid());
            case 4 -> oldItem.getSid().equals(newItem.getSid());
            default -> oldItem.getSid().equals(newItem.getSid());
        };
    }

    /**
     * Called by g for code 7 and for any code outside 0 to 16. The old item's id must be non-null,
     * or equals throws.
     */
    public boolean areChatIdsSame(ChatListItem oldItem, ChatListItem newItem) {
        return switch(itemType) {
            case 7 -> oldItem.getId().equals(newItem.getId());
            default -> oldItem.getId().equals(newItem.getId());
        };
    }

}
