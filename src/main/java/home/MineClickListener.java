/*
 * Handles taps on the profile screen, with the kind set at construction choosing the action: 0 the
 * avatar, 1 the language picker, 2 contact service, 3 about us, 4 privacy policy, any other value
 * the user agreement. Every branch takes its context from the fragment, so requireContext throws
 * if the fragment is no longer attached.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.ui.ContactServiceActivity;
import com.dallavio.audio.ui.LoginActivity;
import com.dallavio.audio.ui.UserInfoActivity;
import com.dallavio.audio.ui.WebActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.MultiLanguageUtils;

import java.util.List;
import java.util.Locale;

import app.dialog.WheelPickerDialogFragment;
import app.decode.queue.CallbackDispatcher;

import app.util.StringUtils;

public final class MineClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MineFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A true result from z() opens user info; a false one opens the login screen.
                if (com.bumptech.glide.e_2.k.z()) {
                    ActivityUtil.jump(fragment.requireContext(), UserInfoActivity.class);
                    return;
                } else {
                    ActivityUtil.jump(fragment.requireContext(), LoginActivity.class);
                    return;
                }
            case 1:
                WheelPickerDialogFragment wheelPicker = fragment.settings;
                // The fragment's single picker is reused, so a second tap while it is open does
                // nothing.
                if (!wheelPicker.isShowing()) {
                    List<String> value = fragment.languageOptions;
                    // languageOptions is null until MineFragment.initData runs; then the picker
                    // keeps whatever items it already had.
                    if (value != null) {
                        wheelPicker.items = value;
                    }
                    wheelPicker.listener = new CallbackDispatcher(11, fragment);
                    Locale languageSetting = MultiLanguageUtils.getLanguageSetting();
                    // Indexes follow the order of languageOptions: a Chinese setting gives 1,
                    // English gives 2, any other setting gives 0, the follow-system row.
                    wheelPicker.selectedIndex = languageSetting.getLanguage().equals(Locale.CHINESE.getLanguage()) ? 1 : languageSetting.getLanguage().equals(Locale.ENGLISH.getLanguage()) ? 2 : 0;
                    wheelPicker.show(fragment.getParentFragmentManager(), fragment.getTag());
                    return;
                }
                return;
            case 2:
                ActivityUtil.jump(fragment.requireContext(), ContactServiceActivity.class);
                return;
            case 3:
                Context activity = fragment.requireContext();
                Intent intent = new Intent(activity, WebActivity.class);
                // The page language follows the context: Chinese gives "zh", everything else "en".
                String url = StringUtils.webUrl("about", MultiLanguageUtils.isChinese(activity) ? "zh" : "en");
                intent.putExtra("title", activity.getString(R.string.about_us));
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            case 4:
                StringUtils.openPrivacyPolicy(fragment.requireContext());
                return;
            default:
                StringUtils.openUserAgreement(fragment.requireContext());
        }
    }
}
