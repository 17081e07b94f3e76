/*
 * Inflates the brand chooser layout and checks that its arrow and four earphone-type rows exist,
 * then gives each of those views its own numbered BrandClickListener. When a type is chosen,
 * selectEarphoneType starts DeviceScanActivity with that type's brand id as the extra brand_id and
 * closes this screen. initViews and initData do nothing.
 */
package com.dallavio.audio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import app.auth.BrandClickListener;
import app.binding.BaseBinding;
import app.device.binding.BrandBinding;
import app.device.model.EarphoneType;

/**
 * Lets the user pick the kind of earphones before the scan; the scan screen gets its brand id.
 */
public class BrandActivity extends BaseActivity<BrandBinding> {
    public static final int DEFAULT = 0;

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and not attached, so the layout's own root becomes the binding's
        // root.
        View view = getLayoutInflater().inflate(R.layout.activity_brand, null, false);
        int id;
        // Each missing view breaks out of this block while id still holds the id just looked up,
        // so the exception below names that view; for example, a missing ll_halter gives a message
        // ending in its resource name.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) c_2.t(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.ll_ear_clip;
            LinearLayout llEarClip = (LinearLayout) c_2.t(view, id);
            if (llEarClip == null) break missingId;
            id = R.id.ll_ear_loop;
            LinearLayout llEarLoop = (LinearLayout) c_2.t(view, id);
            if (llEarLoop == null) break missingId;
            id = R.id.ll_halter;
            LinearLayout llHalter = (LinearLayout) c_2.t(view, id);
            if (llHalter == null) break missingId;
            id = R.id.ll_headset;
            LinearLayout llHeadset = (LinearLayout) c_2.t(view, id);
            if (llHeadset == null) break missingId;
            // The layout root must be a LinearLayout, or this cast throws.
            return new BrandBinding((LinearLayout) view, ivArrow, llEarClip, llEarLoop, llHalter, llHeadset);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The choices are fixed in the layout.
    }

    @Override
    public final void initData() {
        // Nothing to load: the brand id goes with the choice.
    }

    @Override
    public final void initListeners() {
        // Each view gets a separate listener instance numbered from 0 for the arrow to 4 for the
        // headset row.
        binding.ivArrow.setOnClickListener(new BrandClickListener(this, 0));
        binding.llEarClip.setOnClickListener(new BrandClickListener(this, 1));
        binding.llEarLoop.setOnClickListener(new BrandClickListener(this, 2));
        binding.llHalter.setOnClickListener(new BrandClickListener(this, 3));
        binding.llHeadset.setOnClickListener(new BrandClickListener(this, 4));
    }

    /** Opens the scan for this kind of earphones in place of this screen. */
    public final void selectEarphoneType(EarphoneType type) {
        // finish follows startActivity, so going back from the scan does not return to this
        // chooser.
        Intent intent = new Intent(this, DeviceScanActivity.class);
        intent.putExtra("brand_id", type.getBrandId());
        startActivity(intent);
        finish();
    }
}
