/*
 * Lists associations, each row showing a logo loaded from a built image URL, the app name, and a
 * tag icon and name color picked by shequn type. A tap on a row passes that row's app kind to
 * joinAssociation through CreatedAssociationClickListener. joinAssociation collects device
 * identifiers, serializes them with Gson, encrypts the JSON and calls the enterShequn endpoint. A
 * LoadingDialog is shown before the request and handed to EnterAssociationCallback along with this
 * adapter. Rows reuse their views through the holder stored in each row's tag.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.NecessityInfoJniApi;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.util.DeviceUtil;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.crypto.CryptoUtil;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class CreatedAssociationAdapter extends BaseAdapter {

    private ArrayList<OCCAssociationsApi.CreatedAssociation> items;
    /**
     * Package-visible; joinAssociation also uses it to build the dialog and to reach the telephony
     * service.
     */
    Context context;

    public CreatedAssociationAdapter(Context context, ArrayList<OCCAssociationsApi.CreatedAssociation> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no row is ever requested.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CreatedAssociationHolder holder;
        if (view == null){
            view = View.inflate(context, R.layout.my_created_association_item, null);
            holder = new CreatedAssociationHolder();
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_my_created_association_item);
            holder.iconView = (ShapeImageView) view.findViewById(R.id.siv_my_created_association_item_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_my_created_association_item_name);
            holder.tagView = (ImageView)view.findViewById(R.id.iv_my_created_association_item_tag);
            view.setTag(holder);
        } else {
            holder = (CreatedAssociationHolder) view.getTag();
        }

        OCCAssociationsApi.CreatedAssociation association = items.get(i);
        // The logo URL is built from the string resource template plus uid, session id, app kind,
        // kind id, device id, app id, channel, version code, latitude, longitude and city from
        // AppConfig. It is recomputed on every bind.
        String url = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url,
                association.getApp_logo(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getKindId(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getAppId(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getVersionCode(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getCity(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.loadImage(context, url, holder.iconView);
        holder.nameView.setText(association.getApp_name());
        // Every branch sets both tag visibility and name color, because a recycled row keeps the
        // values from the item it showed before. For example, a row reused after a type "6" item
        // would stay red if the last branch skipped setTextColor. Only "6" gets the red name. "4",
        // "2" and "8" each show their own tag drawable. Any other value, including null (the
        // literal-first equals handles it), hides the tag.
        if ("6".equals(association.getShequn_type())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setImageResource(R.drawable.vip_shequn_tag_gold);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else if ("4".equals(association.getShequn_type())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setImageResource(R.drawable.private_shequn_tag);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if ("2".equals(association.getShequn_type())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setImageResource(R.drawable.public_shequn_tag);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if ("8".equals(association.getShequn_type())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setImageResource(R.drawable.service_shequn_tag);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else {
            holder.tagView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        }

        // The listener captures this row's association and replaces any listener left over from
        // the row's earlier item.
        holder.container.setOnClickListener(new CreatedAssociationClickListener(this, association));
        return view;
    }

    /**
     * Called on a row tap with that row's app kind. The dialog is shown before anything else and
     * then handed to the callback. If building or encrypting the payload throws, the stack trace
     * is printed and enterShequn is not called.
     */
    final void joinAssociation(String app_kind){
        TelephonyManager localTelephonyManager =
                (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.showLoading(context.getResources().getString(R.string.oc_loading));
        // The payload bundles, in the constructor's parameter order, the login id, subscriber id,
        // SIM serial, secure Android id, DeviceUtil device id, the fixed value 106, manufacturer,
        // an empty string, SDK version string and model.
        NecessityInfoJniApi necessityInfoJniApi = new NecessityInfoJniApi(AppConfig.getInstance().getLoginId(),
                localTelephonyManager.getSubscriberId(),
                localTelephonyManager.getSimSerialNumber(),
                Settings.Secure
                        .getString(context.getContentResolver(), "android_id"), DeviceUtil.getDeviceId(context), 106, Build.MANUFACTURER, "",
                Build.VERSION.SDK, Build.MODEL);
        // Gson turns the payload into the JSON text that is encrypted in the next step.
        String necessityInfoJniApiString = new Gson().toJson(necessityInfoJniApi);
        try {
            // The device info is sent to the server encrypted
            String necessityInfoApi = CryptoUtil.encrypt(necessityInfoJniApiString, "YOUR_KEY_16BYTES",
                    "YOUR_IV_16_BYTES"
                            .getBytes());
            // The second argument is null; EnterAssociationCallback gets the dialog so it
            // can close it when the call finishes.
            ApiClient.getApiService().enterShequn(app_kind, null, necessityInfoApi).compose(RxSchedulers.applySchedulers()).subscribe(
                    new EnterAssociationCallback(this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the four child views of a row so rebinding skips findViewById.
     */
    static class CreatedAssociationHolder{
        ShapeImageView iconView;
        TextView nameView;
        RelativeLayout container;
        ImageView tagView;
    }
}
