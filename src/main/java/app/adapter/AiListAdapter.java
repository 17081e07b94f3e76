/*
 * Serves one RecyclerView list whose kind is fixed by the constructor's type value, which steers
 * every later step: the diff strategy given to ListAdapter, whether rows split into two view
 * types, which layout and holder are created, and how items are bound. RecyclerView asks
 * getItemViewType, then onCreateViewHolder, then onBindViewHolder, which re-derives the view type
 * and casts holder and item to the classes its branch expects. The submitted list must hold the
 * item class that matches type, or binding fails with a ClassCastException. Clicks go to listener
 * objects that receive this adapter, the item and a small int code.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.c_2;
import android.support.v4.media.p_2;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.binding.AiSpeechBinding;
import app.ai.holder.AiChatClickListener;
import app.ai.holder.AiChatHolder;
import app.ai.holder.AiChatTextViewHolder;
import app.ai.holder.AiSpeechHolder;
import app.ai.holder.AiSpeechViewHolder;
import app.ai.holder.ChatAvatarViewHolder;
import app.ai.holder.ChatBubbleViewHolder;
import app.ai.holder.ChatItemClickListener;
import app.ai.holder.ChatItemViewHolder;
import app.ai.holder.ChatLinearViewHolder;
import app.ai.holder.ChatMessageClickListener;
import app.ai.holder.ChatMessageViewHolder;
import app.ai.holder.ChatPictureViewHolder;
import app.ai.holder.ChatTextViewHolder;
import app.ai.holder.PermissionsViewHolder;
import app.ai.holder.LinearBindingViewHolder;
import app.ai.holder.RecordPartViewHolder;
import app.ai.view.ComponentHolder;
import app.carousel.CarouselDiffStrategy;
import app.database.dao.DeviceSessionHolder;
import app.database.dao.DialogPermissionsBinding;
import app.interp.binding.ActionHandler;
import app.record.binding.LinearTextPairBinding;
import app.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dallavio.audio.R;
import com.dallavio.audio.data.response.ProductData;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends the raw ListAdapter, so getItem returns Object and every bind branch below casts the
 * item to its own expected class.
 */
public final class AiListAdapter extends ListAdapter {
    public Object payload;

    // Selects which list this adapter serves: layouts, bindings and click actions depend on it.
    public final int type;

    /**
     * The strategy comes from a static helper because the super call must run before the type
     * field can be assigned. Since type is final, one adapter serves a single list kind for its
     * whole life.
     */
    public AiListAdapter(int type) {
        super(createDiffStrategy(type));

        this.type = type;
    }

    /**
     * Maps the list type to the int handed to CarouselDiffStrategy, which governs how two
     * submitted lists are compared. Types 1 to 11 each get their own value; for example, type 4
     * gives 7 and type 9 gives 15. Type 0, values above 11 and negative values all fall to the
     * default and get 2.
     */
    private static CarouselDiffStrategy createDiffStrategy(int type) {
        switch (type) {
            case 1:
                return new CarouselDiffStrategy(3);
            case 2:
                return new CarouselDiffStrategy(5);
            case 3:
                return new CarouselDiffStrategy(6);
            case 4:
                return new CarouselDiffStrategy(7);
            case 5:
                return new CarouselDiffStrategy(10);
            case 6:
                return new CarouselDiffStrategy(11);
            case 7:
                return new CarouselDiffStrategy(12);
            case 8:
                return new CarouselDiffStrategy(13);
            case 9:
                return new CarouselDiffStrategy(15);
            case 10:
                return new CarouselDiffStrategy(16);
            case 11:
                return new CarouselDiffStrategy(17);
            default:
                return new CarouselDiffStrategy(2);
        }
    }

    /**
     * Only types 1, 4 and 11 split rows into view types 1 and 2 by the item's role. Every other
     * type defers to the base adapter, which yields 0, and holder creation for those types ignores
     * the view type. onBindViewHolder calls this again to choose its cast, relying on it matching
     * the view type RecyclerView used to fetch the holder.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (type) {
            case 1: {
                AIChatListItem item = (AIChatListItem) getItem(position);
                // A role of exactly 1 selects view type 2, the image-bubble row in
                // onCreateViewHolder; any other role value selects view type 1.
                return item.getRole() == 1 ? 2 : 1;
            }
            case 4: {
                ChatListItem item = (ChatListItem) getItem(position);

                // Role B gives view type 2 and every other role gives 1. A type 4 list therefore
                // shows B rows with the picture holder and all other rows with the text holder.
                return switch (item.getRole()) {
                    case B -> 2;
                    default -> 1;
                };
            }
            // Uses the same role rule as type 4. However, type 11 has no case of its own when
            // holders are created or bound, so its rows take the default branches there, which
            // build avatar and text holders for view types 2 and 1.
            case 11: {
                ChatListItem item = (ChatListItem) getItem(position);

                return switch (item.getRole()) {
                    case B -> 2;
                    default -> 1;
                };
            }
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Each branch looks up the layout's required child views by id and stops at the first lookup
     * that returns null. It then throws a NullPointerException naming that id's resource, so a
     * layout lacking an id fails here at creation rather than later during binding. The nesting
     * order decides which id is reported when several are missing.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // The type 0 row needs the specification container and the name text; binding sets
                // only the name and a click listener.
                View itemView = c_2.e(parent, R.layout.item_specification, parent, false);
                int llDeviceSpecificationId = R.id.ll_device_specification;
                LinearLayout lnlDeviceSpecification = (LinearLayout) com.bumptech.glide.c_2.t(itemView, llDeviceSpecificationId);
                if (lnlDeviceSpecification != null) {
                    int tvNameId = R.id.tv_name;
                    TextView tvName = (TextView) com.bumptech.glide.c_2.t(itemView, tvNameId);
                    if (tvName != null) {
                        // The root is cast to FrameLayout, so item_specification must have a
                        // FrameLayout root or creation throws a ClassCastException; each branch
                        // below has the same kind of root cast.
                        return new ContainerViewHolder(new DeviceSessionHolder((FrameLayout) itemView, lnlDeviceSpecification, tvName, 19, 0));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvNameId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(llDeviceSpecificationId)));
            }
            case 1: {
                // View type 2 (role 1 in getItemViewType) gets the image-bubble layout, which has
                // a role icon, an image and a text. Binding shows either the image or the text,
                // never both.
                if (viewType == 2) {
                    View itemView = c_2.e(parent, R.layout.item_ai_chat_image_b, parent, false);
                    int ivRoleId = R.id.iv_role;
                    ImageView ivRole = (ImageView) com.bumptech.glide.c_2.t(itemView, ivRoleId);
                    if (ivRole != null) {
                        int ivSrcId = R.id.iv_src;
                        ImageView ivSrc = (ImageView) com.bumptech.glide.c_2.t(itemView, ivSrcId);
                        if (ivSrc != null) {
                            int tvSrcId = R.id.tv_src;
                            TextView tvSrc = (TextView) com.bumptech.glide.c_2.t(itemView, tvSrcId);
                            if (tvSrc != null) {
                                return new ChatBubbleViewHolder(new ComponentHolder((ConstraintLayout) itemView, ivRole, ivSrc, tvSrc, 24, 0));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvSrcId)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivSrcId)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivRoleId)));
                }

                // Every other view type uses the plain chat row built by
                // ComponentHolder.inflateChatItem, with no id checks done in this method.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ComponentHolder binding = ComponentHolder.inflateChatItem(inflater, parent);
                return new ChatItemViewHolder(binding);
            }
            // Audio record row with duration, time and title texts, all required. Binding fills
            // them with the title, the formatted duration and the add date.
            case 2: {
                View itemView = c_2.e(parent, R.layout.ai_item_audio_record, parent, false);
                int tvDurationId = R.id.tv_duration;
                TextView tvDuration = (TextView) com.bumptech.glide.c_2.t(itemView, tvDurationId);
                if (tvDuration != null) {
                    int tvTimeId = R.id.tv_time;
                    TextView tvTime = (TextView) com.bumptech.glide.c_2.t(itemView, tvTimeId);
                    if (tvTime != null) {
                        int tvTitleId = R.id.tv_title;
                        TextView tvTitle = (TextView) com.bumptech.glide.c_2.t(itemView, tvTitleId);
                        if (tvTitle != null) {
                            return new ChatMessageViewHolder(new ComponentHolder((ConstraintLayout) itemView, tvDuration, tvTime, tvTitle, 21, 0));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvTitleId)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvTimeId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvDurationId)));
            }
            // Device authorization row with six required children, checked in order from the
            // activation container down to the validity text. The root must be a ConstraintLayout.
            case 3: {
                View itemView = c_2.e(parent, R.layout.ai_item_device_auth_info, parent, false);
                int clDeviceActivationId = R.id.cl_device_activation;
                ConstraintLayout clDeviceActivation = (ConstraintLayout) com.bumptech.glide.c_2.t(itemView, clDeviceActivationId);
                if (clDeviceActivation != null) {
                    int ivVipBgId = R.id.iv_vip_bg;
                    ImageView ivVipBg = (ImageView) com.bumptech.glide.c_2.t(itemView, ivVipBgId);
                    if (ivVipBg != null) {
                        int tvActivationStatusId = R.id.tv_activation_status;
                        TextView tvActivationStatus = (TextView) com.bumptech.glide.c_2.t(itemView, tvActivationStatusId);
                        if (tvActivationStatus != null) {
                            int tvDeviceMacId = R.id.tv_device_mac;
                            TextView tvDeviceMac = (TextView) com.bumptech.glide.c_2.t(itemView, tvDeviceMacId);
                            if (tvDeviceMac != null) {
                                int tvDeviceNameId = R.id.tv_device_name;
                                TextView tvDeviceName = (TextView) com.bumptech.glide.c_2.t(itemView, tvDeviceNameId);
                                if (tvDeviceName != null) {
                                    int tvValidityId = R.id.tv_validity;
                                    TextView tvValidity = (TextView) com.bumptech.glide.c_2.t(itemView, tvValidityId);
                                    if (tvValidity != null) {
                                        return new AiChatHolder(new s3_2((ConstraintLayout) itemView, clDeviceActivation, ivVipBg, tvActivationStatus, tvDeviceMac, tvDeviceName, tvValidity));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvValidityId)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvDeviceNameId)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvDeviceMacId)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvActivationStatusId)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivVipBgId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(clDeviceActivationId)));
            }
            case 4: {
                // Type 4 builds from the same two binding factories as the default branch but
                // wraps them in different holder classes. Its bind branch must therefore cast to
                // ChatPictureViewHolder and AiChatTextViewHolder, not to the avatar and text
                // holders.
                if (viewType == 2) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    p_2 binding = p_2.k(inflater, parent);

                    return new ChatPictureViewHolder(binding);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    s3_2 binding = s3_2.b(inflater, parent);

                    return new AiChatTextViewHolder(binding);
                }
            }
            // Language row for type 5, with an area image, a selection mark and the language name;
            // the root is cast to LinearLayout.
            case 5: {
                View itemView = c_2.e(parent, R.layout.ai_item_lang, parent, false);
                int ivAreaId = R.id.iv_area;
                ImageView ivArea = (ImageView) com.bumptech.glide.c_2.t(itemView, ivAreaId);
                if (ivArea != null) {
                    int ivSelectedId = R.id.iv_selected;
                    ImageView ivSelected = (ImageView) com.bumptech.glide.c_2.t(itemView, ivSelectedId);
                    if (ivSelected != null) {
                        int tvLanguageId = R.id.tv_language;
                        TextView tvLanguage = (TextView) com.bumptech.glide.c_2.t(itemView, tvLanguageId);
                        if (tvLanguage != null) {
                            return new LinearBindingViewHolder(new ComponentHolder((LinearLayout) itemView, ivArea, ivSelected, tvLanguage, 22, 0));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvLanguageId)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivSelectedId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivAreaId)));
            }
            // Type 6 uses a different layout, item_language, which has no selection mark, so a
            // selected row can be shown only through its text color.
            case 6: {
                View itemView = c_2.e(parent, R.layout.item_language, parent, false);
                int ivAreaId = R.id.iv_area;
                ImageView ivArea = (ImageView) com.bumptech.glide.c_2.t(itemView, ivAreaId);
                if (ivArea != null) {
                    int tvLanguageId = R.id.tv_language;
                    TextView tvLanguage = (TextView) com.bumptech.glide.c_2.t(itemView, tvLanguageId);
                    if (tvLanguage != null) {
                        return new PermissionsViewHolder(new DialogPermissionsBinding((LinearLayout) itemView, ivArea, tvLanguage, 21));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvLanguageId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ivAreaId)));
            }
            // Log file row with a file name, a marker text and a time text. The marker is shown or
            // hidden by position at bind time.
            case 7: {
                View itemView = c_2.e(parent, R.layout.item_log_file, parent, false);
                int tvFileId = R.id.tv_file;
                TextView tvFile = (TextView) com.bumptech.glide.c_2.t(itemView, tvFileId);
                if (tvFile != null) {
                    int tvNewId = R.id.tv_new;
                    TextView tvNew = (TextView) com.bumptech.glide.c_2.t(itemView, tvNewId);
                    if (tvNew != null) {
                        int tvTimeId = R.id.tv_time;
                        TextView tvTime = (TextView) com.bumptech.glide.c_2.t(itemView, tvTimeId);
                        if (tvTime != null) {
                            return new AiSpeechViewHolder(new AiSpeechBinding((LinearLayout) itemView, tvFile, tvNew, tvTime, 1));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvTimeId)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvNewId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvFileId)));
            }
            // Record part row holding a source text and a time text under a LinearLayout root.
            case 8: {
                View itemView = c_2.e(parent, R.layout.ai_item_record_part, parent, false);
                int tvSrcId = R.id.tv_src;
                TextView tvSrc = (TextView) com.bumptech.glide.c_2.t(itemView, tvSrcId);
                if (tvSrc != null) {
                    int tvTimeId = R.id.tv_time;
                    TextView tvTime = (TextView) com.bumptech.glide.c_2.t(itemView, tvTimeId);
                    if (tvTime != null) {
                        return new RecordPartViewHolder(new LinearTextPairBinding((LinearLayout) itemView, tvSrc, tvTime));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvTimeId)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvSrcId)));
            }
            // Only the time text is required, so this is the one lookup that can throw in this
            // branch.
            case 9: {
                View itemView = c_2.e(parent, R.layout.ai_item_simul_interp_info, parent, false);
                int tvTimeId = R.id.tv_time;
                TextView textView = (TextView) com.bumptech.glide.c_2.t(itemView, tvTimeId);
                if (textView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(tvTimeId)));
                }

                return new ChatLinearViewHolder(new ActionHandler((LinearLayout) itemView, textView, 13));
            }
            case 10: {
                View itemView = c_2.e(parent, R.layout.ai_item_simul_interp, parent, false);
                // missingId starts as the tv_src id and is overwritten only when a later lookup
                // fails, so the single throw below reports the first missing id. For example, if
                // tv_src is found but tv_time is null, missingId becomes the tv_time id.
                int missingId = R.id.tv_src;
                TextView tvSrc = (TextView) com.bumptech.glide.c_2.t(itemView, missingId);
                if (tvSrc != null) {
                    int tvTimeId = R.id.tv_time;
                    TextView tvTime = (TextView) com.bumptech.glide.c_2.t(itemView, tvTimeId);
                    if (tvTime != null) {
                        int tvTransId = R.id.tv_trans;
                        TextView tvTrans = (TextView) com.bumptech.glide.c_2.t(itemView, tvTransId);
                        if (tvTrans != null) {
                            return new AiSpeechHolder(new AiSpeechBinding((LinearLayout) itemView, tvSrc, tvTime, tvTrans, 0));
                        }

                        missingId = tvTransId;
                    } else {
                        missingId = tvTimeId;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            // Reached by type 11 and by any type without its own case. View type 2 gets the avatar
            // holder and any other view type gets the text holder.
            default: {
                if (viewType == 2) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    p_2 binding = p_2.k(inflater, parent);

                    return new ChatAvatarViewHolder(binding);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    s3_2 binding = s3_2.b(inflater, parent);

                    return new ChatTextViewHolder(binding);
                }
            }
        }
    }

    /**
     * Casts the holder and getItem(position) to the classes of the branch for type, then sets
     * texts and visibility. Listeners are new objects on every bind and replace those of whatever
     * item a recycled holder showed before, so a click always carries the item now at this
     * position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                ContainerViewHolder holder1 = (ContainerViewHolder) holder;

                ProductData productData = (ProductData) getItem(position);
                // Only type 0 tolerates a null item. In that case nothing is set, and a recycled
                // holder keeps the name and listener from its previous item.
                if (productData != null) {
                    ((TextView) holder1.binding.tertiary).setText(productData.getName());
                    ((FrameLayout) holder1.binding.primary).setOnClickListener(new ActionClickListener(this, productData, 3));
                }
                break;
            }
            case 1: {
                // The view type is recomputed from the item's role to choose the cast, which
                // matches the holder class created for that view type.
                int viewType = getItemViewType(position);

                AIChatListItem item = (AIChatListItem) getItem(position);
                String chat = item.getMsg();

                if (viewType == 2) {
                    ChatBubbleViewHolder holder1 = (ChatBubbleViewHolder) holder;

                    String filePath = item.getFilePath();
                    // Both views get their visibility set on every bind because a recycled holder
                    // may still be showing the other mode. An empty file path shows the message
                    // text and hides the image; any other path shows the image and hides the text.
                    if (StringUtils.isEmpty(filePath)) {
                        ((TextView) holder1.binding.extra).setVisibility(View.VISIBLE);
                        ((ImageView) holder1.binding.listener).setVisibility(View.GONE);

                        ((TextView) holder1.binding.extra).setText(chat);
                    } else {
                        ((TextView) holder1.binding.extra).setVisibility(View.GONE);
                        ((ImageView) holder1.binding.listener).setVisibility(View.VISIBLE);

                        // The path is treated as a local file, and Uri.fromFile turns it into a
                        // file URI for the ImageView to load.
                        File file = new File(filePath);
                        ((ImageView) holder1.binding.listener).setImageURI(Uri.fromFile(file));
                    }

                    // Bubble rows send click code 0 and long-click code 2. Plain rows below send
                    // click code 1 and set no long-click listener.
                    holder1.binding.getLayoutRoot().setOnClickListener(new AiChatClickListener(this, item, 0));

                    holder1.binding.getLayoutRoot().setOnLongClickListener(new ItemLongClickListener(this, item, 2));
                } else {
                    ChatItemViewHolder holder1 = (ChatItemViewHolder) holder;
                    ((TextView) holder1.binding.extra).setText(chat);

                    holder1.binding.getLayoutRoot().setOnClickListener(new AiChatClickListener(this, item, 1));
                }
                break;
            }
            case 2: {
                ChatMessageViewHolder holder1 = (ChatMessageViewHolder) holder;

                // Duration and add time are formatted through StringUtils, with the date shown as
                // yyyy-MM-dd. Click and long click both carry the item, with codes 9 and 3.
                AudioRecordListItem item = (AudioRecordListItem) getItem(position);

                ((TextView) holder1.binding.extra).setText(item.getTitle());
                ((TextView) holder1.binding.context).setText(StringUtils.formatDuration(item.getDuration()));
                ((TextView) holder1.binding.listener).setText(StringUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));

                holder1.binding.getLayoutRoot().setOnClickListener(new ActionClickListener(this, item, 9));

                holder1.binding.getLayoutRoot().setOnLongClickListener(new ItemLongClickListener(this, item, 3));
                break;
            }
            case 3: {
                AiChatHolder holder1 = (AiChatHolder) holder;

                AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) getItem(position);
                s3_2 binding = holder1.binding;
                // The context taken from the row's root view resolves the strings and colors used
                // below.
                Context context = binding.a().getContext();
                ((TextView) binding.g).setText(item.getName());
                ((TextView) binding.f).setText(String.format(context.getString(R.string.mac_format), item.getMac()));

                // The activation word is chosen once for the formatted status line and again,
                // identically, as the text to highlight within it; the color follows the same
                // flag.
                String activated = item.isActivation() ? context.getString(R.string.activated) : context.getString(R.string.expired);
                String activationStatus = String.format(context.getString(R.string.activation_format), activated);
                String status = item.isActivation() ? context.getString(R.string.activated) : context.getString(R.string.expired);
                int color = item.isActivation() ? context.getColor(R.color.ai_color_activated) : context.getColor(R.color.ai_color_expired);

                SpannableStringBuilder spannable = new SpannableStringBuilder(activationStatus);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // The chosen word is compiled as a case-insensitive regular expression and
                // searched for in the formatted line, and the loop sets the color span on each
                // match found. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // uncolored. If there is no match, no span is set and the line keeps its default
                // color.
                Pattern pattern = Pattern.compile(status, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(activationStatus);
                while (matcher.find()) {
                    spannable.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ((TextView) binding.d).setText(spannable);
                // Permanent items show the permanent string instead of their own validity value,
                // and either one is inserted into validity_format.
                String validity = item.isPermanent() ? context.getString(R.string.permanent) : item.getValidity();
                ((TextView) binding.h).setText(String.format(context.getString(R.string.validity_format), validity));

                // The whole row sends click code 10 with the item.
                holder1.binding.a().setOnClickListener(new ActionClickListener(this, item, 10));
                break;
            }
            case 4: {
                // A playing item toggles between the Lottie animation and the static icon.
                // INVISIBLE rather than GONE keeps both views occupying space, so the row does not
                // shift when playback starts or stops.
                int viewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);

                // The picture holder sends codes 0 and 1 from its icon and animation; the text
                // holder sends 2 and 3, all through ChatItemClickListener.
                if (viewType == 2) {
                    ChatPictureViewHolder holder1 = (ChatPictureViewHolder) holder;

                    p_2 binding = holder1.binding;
                    ((TextView) binding.h).setText(item.getSrc());
                    ((TextView) binding.i).setText(item.getTrans());
                    ((LottieAnimationView) binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.d).setOnClickListener(new ChatItemClickListener(this, item, 0));

                    ((LottieAnimationView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 1));
                } else {
                    AiChatTextViewHolder holder1 = (AiChatTextViewHolder) holder;

                    s3_2 binding = holder1.binding;
                    ((TextView) binding.d).setText(item.getSrc());
                    ((TextView) binding.h).setText(item.getTrans());
                    ((LottieAnimationView) binding.f).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.e).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 2));

                    ((LottieAnimationView) binding.f).setOnClickListener(new ChatItemClickListener(this, item, 3));
                }
                break;
            }
            case 5: {
                LinearBindingViewHolder holder1 = (LinearBindingViewHolder) holder;

                // A selected language gets the primary text color and a visible mark. An
                // unselected one gets the ordinary text color, and its mark is made INVISIBLE so
                // the space stays reserved.
                LanguageListItem item = (LanguageListItem) getItem(position);
                ((ImageView) holder1.binding.context).setImageResource(item.getAreaImageResId());

                ComponentHolder binding = holder1.binding;

                Context context = ((TextView) binding.extra).getContext();
                ((TextView) binding.extra).setText(item.getLangNameResId());
                ((TextView) binding.extra).setTextColor(item.getIsSelect() ? context.getColor(R.color.ai_primary_color) : context.getColor(R.color.ai_text_color));
                ((ImageView) binding.listener).setVisibility(item.getIsSelect() ? View.VISIBLE : View.INVISIBLE);

                ((LinearLayout) binding.payload).setOnClickListener(new ActionClickListener(this, item, 13));
                break;
            }
            case 6: {
                PermissionsViewHolder holder1 = (PermissionsViewHolder) holder;

                // Type 6 shows selection only through the text color, since its layout has no
                // mark; clicks send code 14.
                LanguageListItem item = (LanguageListItem) getItem(position);
                ((ImageView) holder1.binding.areaImage).setImageResource(item.getAreaImageResId());

                DialogPermissionsBinding binding = holder1.binding;

                Context context = ((TextView) binding.languageText).getContext();
                ((TextView) binding.languageText).setText(item.getLangNameResId());
                ((TextView) binding.languageText).setTextColor(item.getIsSelect() ? context.getColor(R.color.ai_primary_color) : context.getColor(R.color.ai_text_color));

                ((LinearLayout) binding.root).setOnClickListener(new ActionClickListener(this, item, 14));
                break;
            }
            case 7: {
                AiSpeechViewHolder holder1 = (AiSpeechViewHolder) holder;

                // Type 7 items are File objects. The row shows the file name and its last-modified
                // time down to milliseconds, and clicks send code 15.
                File item = (File) getItem(position);
                AiSpeechBinding binding = holder1.binding;

                binding.firstText.setText(item.getName());

                String lastDate = StringUtils.formatDate(item.lastModified(), "yyyy-MM-dd HH:mm:ss.SSS");
                binding.thirdText.setText(lastDate);
                // The marker text is visible only at positions 0 and 1 and GONE for every later
                // row. It depends on position, not on the file, so it follows list order.
                binding.secondText.setVisibility(position < 2 ? View.VISIBLE : View.GONE);

                holder1.binding.root.setOnClickListener(new ActionClickListener(this, item, 15));
                break;
            }
            case 8: {
                // The time is formatted as a duration and the data is shown as source text; clicks
                // send code 16.
                RecordPartListItem item = (RecordPartListItem) getItem(position);

                RecordPartViewHolder holder1 = (RecordPartViewHolder) holder;
                ((TextView) holder1.binding.time).setText(StringUtils.formatDuration(item.getTime()));

                LinearTextPairBinding binding = holder1.binding;
                ((TextView) binding.src).setText(item.getData());

                ((LinearLayout) binding.root).setOnClickListener(new ActionClickListener(this, item, 16));
                break;
            }
            case 9: {
                // Only the end time, down to seconds, is shown; click code 17 is attached to the
                // binding's LinearLayout target.
                SimulInterpInfoListItem item = (SimulInterpInfoListItem) getItem(position);

                ChatLinearViewHolder holder1 = (ChatLinearViewHolder) holder;

                ((TextView) holder1.binding.context).setText(StringUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                ((LinearLayout) holder1.binding.target).setOnClickListener(new ActionClickListener(this, item, 17));
                break;
            }
            case 10: {
                // Shows the duration, source and translation texts; click code 18 goes on the
                // binding's root view.
                SimulInterpListItem item = (SimulInterpListItem) getItem(position);

                AiSpeechHolder holder1 = (AiSpeechHolder) holder;

                holder1.binding.secondText.setText(StringUtils.formatDuration(item.getDuration()));
                AiSpeechBinding binding = holder1.binding;
                binding.firstText.setText(item.getSrc());
                binding.thirdText.setText(item.getTran());

                holder1.binding.root.setOnClickListener(new ActionClickListener(this, item, 18));
                break;
            }
            // Default branch, also used by type 11. It works like type 4, but the avatar image is
            // set on every bind and clicks go to ChatMessageClickListener: codes 0 and 1 for view
            // type 2, and 2 and 3 otherwise.
            default: {
                int viewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);
                if (viewType == 2) {
                    ChatAvatarViewHolder holder1 = (ChatAvatarViewHolder) holder;

                    p_2 binding = holder1.binding;
                    ((ImageView) binding.f).setImageResource(R.drawable.image_ai_anime);
                    ((TextView) binding.h).setText(item.getSrc());
                    ((TextView) binding.i).setText(item.getTrans());
                    ((LottieAnimationView) binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.d).setOnClickListener(new ChatMessageClickListener(this, item, 0));

                    ((LottieAnimationView) binding.e).setOnClickListener(new ChatMessageClickListener(this, item, 1));
                } else {
                    ChatTextViewHolder holder1 = (ChatTextViewHolder) holder;

                    s3_2 binding = holder1.binding;
                    ((ImageView) binding.g).setImageResource(R.drawable.image_ai_anime);
                    ((TextView) binding.d).setText(item.getSrc());
                    ((TextView) binding.h).setText(item.getTrans());
                    ((LottieAnimationView) binding.f).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.e).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.e).setOnClickListener(new ChatMessageClickListener(this, item, 2));

                    ((LottieAnimationView) binding.f).setOnClickListener(new ChatMessageClickListener(this, item, 3));
                }
                break;
            }
        }
    }
}
