/*
 * Lists country entries. Each row shows the phone code prefixed with "+" and a country name whose
 * language is chosen once at construction: Chinese when useChineseNames is true, English
 * otherwise. Rows are inflated from ai_item_country_code into a DeviceSessionHolder binding.
 * Tapping a row's root layout passes the item to an ActionClickListener with code 11. Diffing uses
 * a CarouselDiffStrategy built with 8.
 */
package app.ai.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionClickListener;
import app.carousel.CarouselDiffStrategy;
import app.database.dao.DeviceSessionHolder;
import media2.SimulInterpCallback;

import com.dallavio.audio.R;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

public final class CountryCodeAdapter extends ListAdapter {
    public final boolean useChineseNames;
    public SimulInterpCallback listener;

    public CountryCodeAdapter(boolean useChineseNames) {
        super(new CarouselDiffStrategy(8));
        this.useChineseNames = useChineseNames;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryCodeViewHolder countryHolder = (CountryCodeViewHolder) holder;
        CountryCodeAndPhoneCode item = (CountryCodeAndPhoneCode) getItem(position);
        ((TextView) countryHolder.binding.tertiary).setText("+" + item.getPhoneCode());
        if (this.useChineseNames) {
            ((TextView) countryHolder.binding.secondary).setText(item.getChineseName());
        } else {
            ((TextView) countryHolder.binding.secondary).setText(item.getEnglishName());
        }
        // A new listener is made on each bind, so the click carries this position's item and not
        // one from an earlier bind of the recycled holder.
        ActionClickListener listener = new ActionClickListener(this, item, 11);
        ((ConstraintLayout) countryHolder.binding.primary).setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.support.v4.media.c_2.e(parent, R.layout.ai_item_country_code, parent, false);
        // missingId is set before each lookup, so a null result names the view that failed. For
        // example, if tv_country_name is found but tv_phone_code is not, the message reports
        // tv_phone_code.
        int missingId = R.id.tv_country_name;
        TextView countryNameView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_country_name);
        if (countryNameView != null) {
            missingId = R.id.tv_phone_code;
            TextView phoneCodeView = (TextView) com.bumptech.glide.c_2.t(view, R.id.tv_phone_code);
            if (phoneCodeView != null) {
                // The binding is built only when both text views were found.
                DeviceSessionHolder binding = new DeviceSessionHolder((ConstraintLayout) view, countryNameView, phoneCodeView, 20, 0);
                return new CountryCodeViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
