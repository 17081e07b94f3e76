/*
 * Runs a searchable country phone code picker as a full-screen dialog. Z() inflates and checks the
 * layout, builds the list with a CountryCodeAdapter, reads the phoneCode.json asset into
 * countryCodes and submits the whole list. filterCountryCodes narrows that list to entries whose
 * Chinese name, English name or phone code contains the query, and submits the result to the same
 * adapter. Because filterCountryCodes reads adapter and countryCodes, it works only after Z() has
 * run.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.action.ClickAction;
import app.ai.holder.CountryCodeAdapter;
import app.audio.JsonUtil;
import app.listeners.MultiModeCallback;
import app.device.AppContext;
import media2.SimulInterpCallback;
import app.util.StringUtils;

public class CountryCodeDialogFragment extends n_2 {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in Z(); every list shown, full or filtered, goes through it.
     */
    public CountryCodeAdapter adapter;
    public u_2 binding;
    public CountrySelectionListener listener;
    /**
     * The unfiltered list parsed from the asset; filtering builds new lists and never changes this
     * one.
     */
    public List<CountryCodeAndPhoneCode> countryCodes;

    /**
     * Chinese names and phone codes match case-sensitively and English names case-insensitively:
     * the query "uni" matches "United Kingdom" because both sides are lowercased.
     */
    public static void filterCountryCodes(CountryCodeDialogFragment dialogFragment, String str) {
        List<CountryCodeAndPhoneCode> filteredList = new ArrayList<>();
        // An empty query submits the full list and then falls through; every string contains "",
        // so the loop copies all entries and the final submit shows the full list again.
        if (StringUtils.isEmpty(str)) {
            dialogFragment.adapter.submitList(dialogFragment.countryCodes);
        }
        for (CountryCodeAndPhoneCode code : dialogFragment.countryCodes) {
            if (code.getChineseName().contains(str) || code.getEnglishName().toLowerCase().contains(str.toLowerCase()) || code.getPhoneCode().contains(str)) {
                filteredList.add(code);
            }
        }
        dialogFragment.adapter.submitList(filteredList);
    }

    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                // Width and height are both -1 (MATCH_PARENT), so unlike the photo sheet this
                // dialog fills the screen.
                attributes.width = -1;
                attributes.height = -1;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog Z() {
        Context context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_country_code, null, false);
        // i tracks the view being checked so the final exception names the first missing ID.
        int i = R.id.cl_title_bar;
        ConstraintLayout constraintLayout = (ConstraintLayout) c_2.t(inflate, R.id.cl_title_bar);
        if (constraintLayout != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) c_2.t(inflate, R.id.iv_back);
            if (imageView != null) {
                i = R.id.rv_code;
                RecyclerView recyclerView = (RecyclerView) c_2.t(inflate, R.id.rv_code);
                if (recyclerView != null) {
                    i = R.id.sv_search;
                    SearchView searchView = (SearchView) c_2.t(inflate, R.id.sv_search);
                    if (searchView != null) {
                        i = R.id.tv_title;
                        TextView textView = (TextView) c_2.t(inflate, R.id.tv_title);
                        if (textView != null) {
                            this.binding = new u_2((FrameLayout) inflate, constraintLayout, imageView, recyclerView, searchView, textView, 8);
                            SearchView searchView2 = (SearchView) this.binding.f;
                            // Expanding shows the query box without a tap on the search icon;
                            // clearing focus afterwards keeps it from taking focus when the dialog
                            // opens.
                            searchView2.onActionViewExpanded();
                            searchView2.clearFocus();
                            context = requireContext();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            RecyclerView recyclerView2 = (RecyclerView) this.binding.e;
                            recyclerView2.setLayoutManager(linearLayoutManager);
                            RecyclerView recyclerView3 = (RecyclerView) this.binding.e;
                            context = requireContext();
                            // The adapter is stored in the field in the same step, and the submits
                            // below depend on it. The isChinese flag is read once, here.
                            recyclerView3.setAdapter(this.adapter = new CountryCodeAdapter(AppContext.isChinese(context)));
                            SearchView searchView3 = (SearchView) binding.f;
                            searchView3.setOnQueryTextListener(new MultiModeCallback(15, this));
                            adapter.listener = new SimulInterpCallback(0, this);
                            context = requireContext();
                            StringBuilder stringBuilder = new StringBuilder();
                            // try-with-resources closes the reader even when reading fails.
                            // readLine strips line endings and the lines are joined without
                            // separators, which leaves the JSON meaning unchanged because no JSON
                            // token may hold a raw line break.
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("phoneCode.json")))) {
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine != null) {
                                        stringBuilder.append(readLine);
                                    } else {
                                        break;
                                    }
                                }
                            } catch (IOException e) {
                                // On failure the stack trace is printed, and parsing still runs on
                                // whatever text was read before it.
                                e.printStackTrace();
                            }
                            // The TypeToken subclass carries the generic element type, which a
                            // plain class literal would lose.
                            countryCodes = (List<CountryCodeAndPhoneCode>) JsonUtil.fromJson(stringBuilder.toString(), new CountryCodeListType().getType());
                            adapter.submitList(countryCodes);
                            ((ImageView) binding.d).setOnClickListener(new ClickAction(20, this));
                            builder.setView((FrameLayout) binding.b);
                            Dialog dialog = builder.create();
                            // Touching outside cancels, and the background behind is dimmed to
                            // 0.4.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
