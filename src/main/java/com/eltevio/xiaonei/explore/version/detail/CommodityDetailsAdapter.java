/*
 * Renders the single header item of a commodity detail screen inside a RecyclerView channel
 * adapter. createHolder inflates the layout and stores the parent Context and a new
 * CommodityHelper in fields, which bindDetails then depends on. bindDetails fills the text views,
 * builds the tag grid and an endless image pager from delimited strings, and renders the post
 * content into a dynamic layout. It also starts an asynchronous profile request whose
 * UserInfoCallback later writes the author field and reads the context field. The click and page
 * listeners are separate classes that each keep a reference back to this adapter.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.RxSchedulers;
import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.ExploreCommodityDetailsApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.helper.CommodityHelper;
import com.eltevio.xiaonei.util.model.CommodityItem;
import com.eltevio.xiaonei.explore.version.adapter.ImagePagerAdapter;
import com.eltevio.xiaonei.explore.version.adapter.CommodityDetailsTagAdapter;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsAdapter extends BaseChannelAdapter {

    /**
     * Both adapters are recreated on every bindDetails call, so these fields only point at the
     * ones built for the most recently bound holder.
     */
    private ImagePagerAdapter galleryAdapter;
    private CommodityDetailsTagAdapter tagAdapter;
    private CommodityHelper commodityHelper;
    /**
     * Set from the parent view in createHolder and read by UserInfoCallback to build and load the
     * avatar image, so it must be assigned before any profile response arrives.
     */
    Context context;
/**
 * Stays null until UserInfoCallback.bindUser receives a profile whose ret flag is true, and then
 * holds that profile.
 */
PersonalMainApi author;
    /**
     * The same list instance is handed to commodityHelper.render on every bind and is never
     * cleared here.
     */
    private List<CommodityItem> commentList = new ArrayList<>();
    /**
     * The base adapter passes untyped data, so anything other than an ExploreCommodityDetails, or
     * a holder not made by createViewHolder, fails with ClassCastException.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindDetails((DetailsViewHolder) holder, (ExploreCommodityDetailsApi.ExploreCommodityDetails)data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater,parent);
    }

    /**
     * Runs for every holder the RecyclerView creates, replacing context and commodityHelper each
     * time.
     */
    @NonNull
    protected DetailsViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        commodityHelper= new CommodityHelper(context, false);

        return new DetailsViewHolder(inflater.inflate(R.layout.explore_commodity_details, parent, false));
    }

    protected void bindDetails(@NonNull DetailsViewHolder holder, @NonNull ExploreCommodityDetailsApi.ExploreCommodityDetails details) {
        // Only starts the request; name, time, avatar and badge are filled later on the callback.
        // The arguments are matched by position: holder.avatarIcon goes in as the avatar image,
        // holder.avatarView as the badge icon and holder.avatarLabelView as the badge text.
        loadUserInfo(details.getPhone_uid(), holder.nameView,holder.timeView,holder.avatarIcon,holder.avatarView,holder.avatarLabelView);

        holder.backButton.setOnClickListener(new FinishClickListener(this));

        holder.moreButton.setOnClickListener(new MoreClickListener(this));

        holder.priceView.setText(details.getPrice());

        // For example pay_num "12" and pay_money "30" give "12人付款30元".
        holder.payMoreView.setText(details.getPay_num()+"人付款"+details.getPay_money()+"元");

        holder.titleView.setText(details.getTitle());

        holder.contentView.setText(details.getContent());

        // A discount of "8.5" is shown as "会员8.5折".
        holder.discountView.setText("会员"+details.getDiscount()+"折");

        ArrayList<String> tags = new ArrayList<>();
        // Null or empty tag text leaves the grid with no items. String.split drops trailing empty
        // pieces, so "a;b;" gives two tags, but "a;;b" keeps an empty middle tag.
        if (!TextUtils.isEmpty(details.getTag())) {
            String[] tag = details.getTag().split(";");
            for (String t: tag) {
                tags.add(t);
            }
        }
        tagAdapter = new CommodityDetailsTagAdapter(context,tags);
        holder.tagGrid.setAdapter(tagAdapter);

        ArrayList<String> imgs = new ArrayList<>();
        // Each "[img:X]" marker becomes "X,", so "[img:a.jpg][img:b.jpg]" turns into
        // "a.jpg,b.jpg," and splits into two URLs. Empty pieces are skipped below, and getImg must
        // not return null because replace is called on it directly.
        String img = details.getImg().replace("[img:","").replace("]",",");
        String[] img_lists = img.split(",");
        for (String img_list : img_lists) {
            if (!TextUtils.isEmpty(img_list)) {
                imgs.add(img_list);
            }
        }
        galleryAdapter = new ImagePagerAdapter(context,imgs);
        holder.imagePager.setAdapter(galleryAdapter);
        // The start item is a multiple of the image count, so position % size in
        // PageChangeListener gives 0 and matches the "1/" label set below; with no images the item
        // is 0 and the label reads "1/0".
        holder.imagePager.setCurrentItem(imgs.size()*50000);
        // This ViewPager setter holds a single listener, so each bind replaces the one added by
        // the previous bind.
        holder.imagePager.setOnPageChangeListener(new PageChangeListener(this,imgs,holder));
        holder.indexView.setText("1/" + imgs.size());
        // Uses the commodityHelper made in createHolder, so binding before createHolder has run
        // would throw a NullPointerException here.
        commodityHelper.render(context, details.getContent(),holder.dynamicView,null, null,new ArrayList<>(),details.getPost_id(),commentList,null);

    }

    /**
     * Looks up every child view once per inflated layout. indexView is package-private so
     * PageChangeListener can update the "n/total" label.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        private ImageView backButton,moreButton,avatarView;
        private ViewPager imagePager;
        private TextView priceView,discountView,payMoreView,titleView;
        private ShapeImageView avatarIcon;
        private TextView nameView,timeView,avatarLabelView;
        private TextView contentView;
        TextView indexView;
        private XGridView tagGrid;
        private LinearLayout   dynamicView;

        public DetailsViewHolder(View itemView) {
            super(itemView);

            backButton = (ImageView)itemView.findViewById(R.id.iv_explore_commodity_details_back);
            moreButton = (ImageView)itemView.findViewById(R.id.iv_explore_commodity_details_more);
            avatarView = (ImageView)itemView.findViewById(R.id.iv_explore_commodity_details_avatar);

            imagePager = (ViewPager)itemView.findViewById(R.id.vp_explore_commodity_details);

            priceView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_price);
            discountView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_discount);
            payMoreView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_pay_more);
            titleView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_title);

            nameView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_name);
            timeView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_time);
            avatarLabelView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_avatar);

            contentView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_content);
            indexView = (TextView)itemView.findViewById(R.id.tv_explore_commodity_details_index);

            tagGrid = (XGridView)itemView.findViewById(R.id.xgv_explore_commodity_details);

            avatarIcon= (ShapeImageView) itemView.findViewById(R.id.siv_explore_commodity_details_icon);
            dynamicView= (LinearLayout) itemView.findViewById(R.id.dynamic_view);

        }

    }
    /**
     * Sends the app id, the uid, the session id and the stored latitude and longitude from the
     * AppConfig singleton. applySchedulers is applied before subscribing, and the response goes to
     * a UserInfoCallback built around the given views.
     */
    private void loadUserInfo(final String uid,final TextView nameView, final TextView timeView, final ShapeImageView avatarView, final ImageView avatarLabelView, final TextView avatarLabelname) {
        ApiClient.getApiService().getPersonalInfo(UserHelper.AppConfig.getInstance().getAppId(), uid,
                UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude())
                .compose(RxSchedulers.applySchedulers()).subscribe(new UserInfoCallback(this,nameView,avatarView,timeView,avatarLabelView,avatarLabelname));
    }
}
