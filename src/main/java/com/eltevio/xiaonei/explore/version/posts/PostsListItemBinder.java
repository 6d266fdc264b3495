/*
 * Renders one row of a posts list for a ListView-style adapter. A reused convertView keeps its
 * FileViewHolder in the view tag, and a new one is inflated and wired up once. The row gets a
 * title, a summary, up to three thumbnails, a price mode, a buyer count, a VIP discount and a
 * hidden-content summary. It is then passed to the inherited bindData and given a click listener
 * that opens the post. Instances come from create(mode), which sets the inherited mode, or from
 * the shared getInstance(), which leaves mode at its default.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class PostsListItemBinder extends PostsItemBase implements ItemRenderer {

    /**
     * Stores the display mode in the field inherited from PostsItemBase.
     */
    public PostsListItemBinder(int mode) {
        this.mode = mode;
    }

    public PostsListItemBinder() {
    }

    /**
     * Builds a new binder on every call, and nothing is cached.
     */
    public static ItemRenderer create( int mode) {
        return new PostsListItemBinder(mode);
    }


    /**
     * The nested class is initialised only on the first getInstance call, so the shared instance
     * is built lazily and only once.
     */
    private static class SingletonHolder {
        private final static ItemRenderer isntance = new PostsListItemBinder();
    }

    public final static ItemRenderer getInstance() {
        return SingletonHolder.isntance;
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> postsInfos, final Context context,BaseAdapter adapter) {


        // position must be a valid index into postsInfos, or get throws IndexOutOfBoundsException.
        final PostsSimpleInfo item = postsInfos.get(position);
        FileViewHolder holder = null;
        // Views are looked up only when a row is first inflated. initViews fills the rest of the
        // holder, and the holder is stored in the tag so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcmd_score_new, parent, false);
            initViews(holder , convertView);
            holder.quinaryText = (ImageView) convertView.findViewById(R.id.iv_pic1);
            holder.senaryText = (ImageView) convertView.findViewById(R.id.iv_pic2);
            holder.pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.quaternaryText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.picsNum = (TextView) convertView.findViewById(R.id.tv_pics_num);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_image_group);
            holder.moneyView = (DateMoneyView) convertView.findViewById(R.id.tv_money);
            holder.secondaryText = (TextView) convertView.findViewById(R.id.tv_pay_hide_info);
            holder.tertiaryText = (TextView) convertView.findViewById(R.id.tv_pay_num);
            holder.vipDiscount= (TextView) convertView.findViewById(R.id.tv_vip_discount);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        holder.title.setText(item.getSubject());
        String f_simple = item.getContent_simple();
        // Falls back to the plain summary when content_simple is null or empty.
        if (TextUtils.isEmpty(f_simple))
            f_simple = item.getSimple();
        holder.quaternaryText.setText(f_simple);

        List<String> images = item.getImg_list();
        Map<String, String> img_wh = item.getImg_wh();
        // A null or empty image list hides the whole image row.
        if (images != null && images.size() != 0) {
            int size = images.size();
            holder.linearLayout.setVisibility(View.VISIBLE);//得到图片

            String imgurl = images.get(0);
            // Passes the view's current width, which is 0 until the row has been laid out once,
            // and uses the same result for both requested dimensions.
            int width = computeScaledSize(holder.quinaryText.getWidth(), imgurl, img_wh);
            String imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgurl,
                    width, width, false, UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannelId(),
                    UserHelper.AppConfig.getInstance().getVersionCode(), UserHelper.AppConfig.getInstance().getPhoneModel(),
                    UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getScreenSize(),
                    UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "example_app");
            ImageLoader.load(context, imgUrl, holder.quinaryText);
            // A new listener is added on every bind, and each one removes itself after its first
            // layout callback.
            holder.quinaryText.getViewTreeObserver().addOnGlobalLayoutListener(new SquareImageLayoutListener(PostsListItemBinder.this,holder));


            // A missing second or third image is made INVISIBLE rather than GONE, so its slot
            // still takes up space in the row.
            if (size > 1) {
                imgurl = images.get(1);
                width = computeScaledSize(holder.senaryText.getWidth(), imgurl, img_wh);

                holder.senaryText.setVisibility(View.VISIBLE);
                imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgurl,
                        width, width, false, UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannelId(),
                        UserHelper.AppConfig.getInstance().getVersionCode(), UserHelper.AppConfig.getInstance().getPhoneModel(),
                        UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getScreenSize(),
                        UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                        UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "example_app");
                ImageLoader.load(context, imgUrl, holder.senaryText);
            } else
                holder.senaryText.setVisibility(View.INVISIBLE);

            if (size > 2) {
                imgurl = images.get(2);
                width = computeScaledSize(holder.senaryText.getWidth(), imgurl, img_wh);

                holder.pic3.setVisibility(View.VISIBLE);
                imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgurl,
                        width, width, false, UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannelId(),
                        UserHelper.AppConfig.getInstance().getVersionCode(), UserHelper.AppConfig.getInstance().getPhoneModel(),
                        UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getScreenSize(),
                        UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                        UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "example_app");
                ImageLoader.load(context, imgUrl, holder.pic3);
            } else
                holder.pic3.setVisibility(View.INVISIBLE);
            // The count badge appears only above three images, and it reads like "5+" for five.
            // Its text is set even when it is hidden.
            holder.picsNum.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
            holder.picsNum.setText(size + "+");
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }
        holder.moneyView.setSmallTextSize(R.style.text_size_small_small);
        String pay_num = item.getPay_num();
        // A buyer count of "0", an empty string or null hides the count view, but its text is
        // still set below.
        if (("0".equals(pay_num) || TextUtils.isEmpty(pay_num))){
            holder.tertiaryText.setVisibility(View.GONE);
        }else{
            holder.tertiaryText.setVisibility(View.VISIBLE);
        }
        // Status 64 selects exchange mode, with no VIP discount, the exchange suffix and money
        // type 1. Any other status uses buy mode with type 0 and shows the discount.
        if (item.getK_status() == 64){
            holder.vipDiscount.setVisibility(View.GONE);
            String  pay_num1  =   pay_num + context.getString(R.string.xn_exchange);
            holder.tertiaryText.setText(pay_num1);
            holder.moneyView.setType(1);
        }else {
            String  pay_num1  =   pay_num + context.getString(R.string.xn_buy);
            holder.tertiaryText.setText(pay_num1);
            holder.moneyView.setType(0);
            holder.vipDiscount.setVisibility(View.VISIBLE);
            // vip_discount is multiplied as a double, so 0.8 shows as "会员8.0折".
            String vd="会员"+item.vip_discount*10.0+"折";
            holder.vipDiscount.setText(vd);
        }
        holder.moneyView.setText(item.getPay_value());
        holder.secondaryText.setText(buildSummary(context,item));
        bindData(holder, item,  context,adapter);
       // Replaces the previous click listener on a recycled row, so a tap always opens the item
       // bound last.
       convertView.setOnClickListener(new OpenPostClickListener(this, context,item));
        return convertView;

    }

    /**
     * Starts with the "hidden" label and appends count plus label only for text, image and file
     * counts above zero. If the result ends in a full-width or ASCII comma, that one character is
     * removed, and with all counts at zero only the leading label remains.
     */
    private String buildSummary(Context context, PostsSimpleInfo item){

        StringBuilder builder = new StringBuilder();
        builder.append(context.getResources().getString(R.string.xn_hide));
        if (item.getContent_size()>0){
            builder.append(item.getContent_size() + context.getResources().getString(R.string.xn_hide_text));
        }
        if (item.getImg_size()>0){
            builder.append(item.getImg_size() + context.getResources().getString(R.string.xn_hide_pic));
        }
        if (item.getFile_size()>0){
            builder.append(item.getFile_size() + context.getResources().getString(R.string.xn_hide_file));
        }
        String str = builder.toString();

        if (str.endsWith("，")||str.endsWith(",")){
            return str.substring(0,str.length() - 1);
        }
        return str;
    }
}
