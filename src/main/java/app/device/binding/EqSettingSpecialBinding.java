/*
 * Holds direct references to the views of one EQ screen so screen code can reach each view as a
 * field. The constructor copies each of its 31 arguments into the final field of the same name,
 * and its first argument becomes rootView, which getRoot hands back through BaseBinding. Nothing
 * is looked up, checked or changed after construction, so each field keeps exactly the object
 * passed in, null included.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavio.audio.ui.customview.EqualizerSpecialView;

import app.binding.BaseBinding;

/**
 * Views of the T50 Pro EQ screen (activity_eq_setting_special).
 */
public final class EqSettingSpecialBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final EqualizerSpecialView equalizerView;
    /**
     * Eight names (Classic, Country, Custom1, Custom2, Default, Jazz, Pop, SlowSong) each appear
     * with the iv, ll and tv prefixes, so each name has one image, one row layout and one label.
     * ivArrow and ivReset are the only images outside that set.
     */
    public final ImageView ivArrow;
    public final ImageView ivClassic;
    public final ImageView ivCountry;
    public final ImageView ivCustom1;
    public final ImageView ivCustom2;
    public final ImageView ivDefault;
    public final ImageView ivJazz;
    public final ImageView ivPop;
    public final ImageView ivReset;
    public final ImageView ivSlowSong;
    public final LinearLayout llClassic;
    public final LinearLayout llCountry;
    public final LinearLayout llCustom1;
    public final LinearLayout llCustom2;
    public final LinearLayout llDefault;
    public final LinearLayout llJazz;
    /**
     * llOperate is the only row layout outside the eight shared names.
     */
    public final LinearLayout llOperate;
    public final LinearLayout llPop;
    public final LinearLayout llSlowSong;
    public final TextView tvClassic;
    public final TextView tvCountry;
    public final TextView tvCustom1;
    public final TextView tvCustom2;
    public final TextView tvDefault;
    public final TextView tvJazz;
    public final TextView tvPop;
    /**
     * tvRename and tvSave are the only labels outside the eight shared names.
     */
    public final TextView tvRename;
    public final TextView tvSave;
    public final TextView tvSlowSong;

    /**
     * Arguments bind by position and many share a type, so swapping two ImageView, LinearLayout or
     * TextView arguments still compiles but wires the wrong view. The order follows the field
     * list, alphabetical within each type after the root and the equalizer view.
     */
    public EqSettingSpecialBinding(LinearLayout view, EqualizerSpecialView equalizerView, ImageView ivArrow, ImageView ivClassic, ImageView ivCountry, ImageView ivCustom1, ImageView ivCustom2, ImageView ivDefault, ImageView ivJazz, ImageView ivPop, ImageView ivReset, ImageView ivSlowSong, LinearLayout llClassic, LinearLayout llCountry, LinearLayout llCustom1, LinearLayout llCustom2, LinearLayout llDefault, LinearLayout llJazz, LinearLayout llOperate, LinearLayout llPop, LinearLayout llSlowSong, TextView tvClassic, TextView tvCountry, TextView tvCustom1, TextView tvCustom2, TextView tvDefault, TextView tvJazz, TextView tvPop, TextView tvRename, TextView tvSave, TextView tvSlowSong) {
        this.rootView = view;
        this.equalizerView = equalizerView;
        this.ivArrow = ivArrow;
        this.ivClassic = ivClassic;
        this.ivCountry = ivCountry;
        this.ivCustom1 = ivCustom1;
        this.ivCustom2 = ivCustom2;
        this.ivDefault = ivDefault;
        this.ivJazz = ivJazz;
        this.ivPop = ivPop;
        this.ivReset = ivReset;
        this.ivSlowSong = ivSlowSong;
        this.llClassic = llClassic;
        this.llCountry = llCountry;
        this.llCustom1 = llCustom1;
        this.llCustom2 = llCustom2;
        this.llDefault = llDefault;
        this.llJazz = llJazz;
        this.llOperate = llOperate;
        this.llPop = llPop;
        this.llSlowSong = llSlowSong;
        this.tvClassic = tvClassic;
        this.tvCountry = tvCountry;
        this.tvCustom1 = tvCustom1;
        this.tvCustom2 = tvCustom2;
        this.tvDefault = tvDefault;
        this.tvJazz = tvJazz;
        this.tvPop = tvPop;
        this.tvRename = tvRename;
        this.tvSave = tvSave;
        this.tvSlowSong = tvSlowSong;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
