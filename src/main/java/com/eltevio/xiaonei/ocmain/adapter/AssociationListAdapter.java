/*
 * Lists the associations in the create list of one OCCAssociationsApi response and lets a tap
 * enter the tapped association. getView inflates or reuses a row and keeps its child views in an
 * AssociationViewHolder stored as the view tag. It loads the logo through a URL built from the
 * shared UserHelper.AppConfig session values, then sets a type tag and a name colour. A tap on a
 * row's container goes through EnterAssociationClickListener to enterAssociation, which sends the
 * encrypted device info with the app kind in the enterShequn request. JoinAssociationCallback
 * receives the response, along with the loading dialog that enterAssociation opened.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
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
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.crypto.CryptoUtil;

import selnotia.zhuanlingqian.R;

public class AssociationListAdapter extends BaseAdapter {

    /**
     * Package-visible so that JoinAssociationCallback can start activities from it.
     */
    Context context;

    /**
     * Source of the rows; when it is null, getCount reports no rows.
     */
    private OCCAssociationsApi associations;
    private FragmentManager fragmentManager;

    public AssociationListAdapter(Context context, OCCAssociationsApi associations, FragmentManager fragmentManager) {
        this.context = context;
        this.associations = associations;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return associations == null ? 0 : associations.getCreate_list().size();
    }

    @Override
    public Object getItem(int position) {
        return associations.getCreate_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssociationViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; a recycled row gets its
        // holder back from its tag, so findViewById runs only for new rows.
        if (convertView == null) {
            viewHolder = new AssociationViewHolder();
            convertView = View.inflate(context, R.layout.item_associations_new, null);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_item_association_adapter);
            viewHolder.icon = (ShapeImageView) convertView.findViewById(R.id.siv_item_association_adapter_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_item_association_adapter_name);
            viewHolder.newTag = (TextView) convertView.findViewById(R.id.tv_item_associations_new);
            viewHolder.tag = (ImageView) convertView.findViewById(R.id.iv_item_association_adapter_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AssociationViewHolder) convertView.getTag();
        }

        OCCAssociationsApi.CreatedAssociation association = associations.getCreate_list().get(position);
        // Only the first row shows the new label. It is hidden in every other case because a
        // recycled row may still carry the visible label from position 0.
        if (position == 0) {
            viewHolder.newTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newTag.setVisibility(View.GONE);
        }

        // The logo URL combines the item's app logo with the current user's session and device
        // values, all read from UserHelper.AppConfig at bind time.
        String imageUrl = ImageUrlBuilder.build(MainApplication.getInstance(),
                R.string.comm_cut_img_url,
                association.getApp_logo(),
                UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getUid(),
                UserHelper.AppConfig.getInstance().getSessionId(),
                UserHelper.AppConfig.getInstance().getUdid(),
                UserHelper.AppConfig.getInstance().getChannel(),
                UserHelper.AppConfig.getInstance().getAppVersion(),
                UserHelper.AppConfig.getInstance().getVersionCode(),
                UserHelper.AppConfig.getInstance().getLongitude(),
                UserHelper.AppConfig.getInstance().getLatitude(),
                UserHelper.AppConfig.getInstance().getCity(),
                UserHelper.AppConfig.getInstance().getNetType(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context, imageUrl, viewHolder.icon);
        // The shequn type picks the tag image and the name colour. "6" gets the gold tag and a red
        // name, "4", "2" and "8" each get their own tag with a black name, and any other value,
        // null included, hides the tag. Each branch sets both, so a recycled row never keeps the
        // previous row's look.
        if ("6".equals(association.getShequn_type())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.vip_shequn_tag_gold);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else if ("4".equals(association.getShequn_type())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.private_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if ("2".equals(association.getShequn_type())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.public_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if ("8".equals(association.getShequn_type())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.service_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else {
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        }
        viewHolder.name.setText(association.getApp_name());
        // A new listener on each bind ties the click to the association at this position and
        // replaces the one a recycled row had.
        viewHolder.container.setOnClickListener(new EnterAssociationClickListener(this, association));
        return convertView;
    }

    /**
     * Called by EnterAssociationClickListener with the tapped row's app kind. It shows a loading
     * dialog, gathers the client id, SIM and device identifiers and build details into a
     * NecessityInfoJniApi, and turns that into JSON with Gson. The encrypted text goes in as the
     * last argument of enterShequn. JoinAssociationCallback receives the dialog and the app kind
     * so it can close the dialog or open the join page for the same association.
     */
    final void enterAssociation(String appKind) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading(context.getResources().getString(R.string.oc_loading));
        NecessityInfoJniApi necessityInfoJniApi = new NecessityInfoJniApi(
                UserHelper.AppConfig.getInstance().getClientId(),
                telephonyManager.getSubscriberId(),
                telephonyManager.getSimSerialNumber(),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                DeviceUtil.getDeviceId(context),
                106,
                Build.MANUFACTURER,
                "",
                Build.VERSION.SDK,
                Build.MODEL
        );
        String necessity = new Gson().toJson(necessityInfoJniApi);
        try {
            // The device info is sent encrypted along with the request.
            String key = CryptoUtil.encrypt(necessity, "PLACEHOLDER_KEY1", "PLACEHOLDER_IV_1".getBytes());
            ApiClient.getApiService().enterShequn(appKind, null, key)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new JoinAssociationCallback(this, loadingDialog, appKind));
        } catch (Exception e) {
            // If encryption or the request setup throws, the stack trace is printed and no request
            // is sent.
            e.printStackTrace();
        }
    }

    /**
     * Holds a row's child views so getView reads them from the view tag instead of searching the
     * layout on every bind.
     */
    static class AssociationViewHolder {

        RelativeLayout container;

        ShapeImageView icon;

        ImageView tag;

        TextView name;

        TextView newTag;

    }

}
