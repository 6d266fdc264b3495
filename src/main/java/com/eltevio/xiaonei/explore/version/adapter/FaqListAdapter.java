/*
 * Binds a scrolling list of FAQ entries. getView recycles rows through FaqViewHolder and fills
 * each one from a FAQsInfo: author, avatar, text, red-packet or answer count, first file, value
 * texts, pictures, badges and author line. Pictures take one of three layouts by count: none, one
 * large image, or a grid fed by the inner FaqPicAdapter. The row, text and grid pictures lead to
 * openFaqDetail, and the avatar leads to the author's profile. The grid cell size imageWidth is
 * computed on the first getView and read by FaqPicAdapter.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.dynamic.DynamicGridView;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class FaqListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list passed in is kept by reference and grows in place through appendFaqs.
     */
    private List<FAQsInfo> faqs;



    public FaqListAdapter(Context context, List<FAQsInfo> faqs){
        this.context = context;
        this.faqs = faqs;
    }

    /**
     * A null or empty page is ignored and causes no redraw; otherwise its entries go at the end
     * and the view is refreshed.
     */
    public void appendFaqs(List<FAQsInfo> faqs){
        if(faqs != null && faqs.size() > 0){
            this.faqs.addAll(faqs);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget asks for no views.
        return faqs != null ? faqs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return faqs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Side length of each grid picture in pixels; 0 means not yet computed, so it is filled on the
     * first bind.
     */
    private int imageWidth;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(imageWidth == 0){
            // Three cells fit across with four 8dp gaps: on a 1080px screen at 3x density, (1080 -
            // 24*4) / 3 = 328px.
            imageWidth = (DensityUtil.getScreenSize().x - DensityUtil.dp2px(MainApplication.getContext(),8.0F) * 4) / 3;
        }
        FAQsInfo faq = faqs.get(position);
        FaqViewHolder holder;
        // New rows are inflated against parent without attaching. Recycled rows reuse their
        // holder, so every field below must be reset, or the previous entry's state would stay
        // visible.
        if(convertView == null){
            convertView = LayoutInflater.from(MainApplication.instance).inflate(R.layout.item_recommend_faqs_info_view_new, parent, false);
            holder = new FaqViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (FaqViewHolder) convertView.getTag();
        }
        // bind data to each view
        holder.userName.setText(faq.user_name);

        String url = ImageUrlBuilder.build(MainApplication.getContext(), R.string.comm_cut_img_url, faq.tx_id, 200, 200, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(),
                AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                Constants.XQ_INNER_VER,"YOUR_APP_KEY");
        ImageLoader.loadImage(MainApplication.instance, url, holder.avatar);

        // Empty text hides the view; otherwise the view is shown again in case a recycled row had
        // hidden it.
        if(TextUtils.isEmpty(faq.content)){
            holder.content.setVisibility(View.GONE);
        }else{
            if (holder.content.getVisibility()==View.GONE){
                holder.content.setVisibility(View.VISIBLE);
            }
            holder.content.setText(faq.content);
        }

        // A positive packet_num_left shows the red-packet block with the remaining count and hides
        // the answer count; zero or less shows the answer count instead. Both branches set both
        // views, so a recycled row can't mix the two.
        if (faq.packet_num_left > 0){//有红包
            holder.answerNum.setVisibility(View.GONE);
            holder.robRed.setVisibility(View.VISIBLE);

            holder.remainPacket.setText("还剩"+faq.packet_num_left+"个红包");

        }
        else{
            holder.robRed.setVisibility(View.GONE);
            holder.answerNum.setVisibility(View.VISIBLE);
            holder.answerNum.setText(faq.answer_num+"个回答");
        }

        // Shows only the first file in file_list. Its name and size are read from file_info under
        // "file_name_" and "file_size_" plus the file id, so id 42 reads "file_size_42". The size
        // string is parsed as a double and cut to a long before formatting, so "2048.7" formats as
        // 2048.
        if (faq.file_list == null || faq.file_list.size() <= 0 || faq.file_info.isEmpty()) {
            holder.extraFile.setVisibility(View.GONE);
        } else {
            holder.extraFile.setVisibility(View.VISIBLE);
            String fileId = faq.file_list.get(0);
            holder.fileName.setText(faq.file_info.get("file_name_" + fileId));
            holder.fileSize.setText(FileSizeFormatter.format((long) Double.parseDouble(faq.file_info.get("file_size_" + fileId))));
        }
        holder.value.setText("问答价值￥"+faq.qa_value);
        holder.valueDesc.setText("发"+faq.need_pay_money +"元红包，看全部回答");

        // Zero pictures hide both the grid and the single image. One picture uses the large single
        // image at 500×500. Two or more hide the single image and give the grid a fresh
        // FaqPicAdapter with img_list, qa_id and img_wh.
        switch (faq.img_list.size()){
            case 0:
                if(holder.picGrid.getVisibility() == View.VISIBLE){
                    holder.picGrid.setVisibility(View.GONE);
                }
                if(holder.singlePic.getVisibility() == View.VISIBLE){
                    holder.singlePic.setVisibility(View.GONE);
                }

                break;

            case 1:
                if(holder.picGrid.getVisibility() == View.VISIBLE){
                    holder.picGrid.setVisibility(View.GONE);
                }
                // Made visible unconditionally, since a recycled row may have had it hidden.
                holder.singlePic.setVisibility(View.VISIBLE);
                String picUrl = ImageUrlBuilder.build(MainApplication.getContext(), R.string.comm_cut_img_url, faq.img_list.get(0), 500, 500, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(),
                        AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                        AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                        AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        Constants.XQ_INNER_VER,"YOUR_APP_KEY");
                com.eltevio.dgc.util.ImageLoader.loadImage(MainApplication.instance, picUrl, holder.singlePic);

                break;
            default:
                if(holder.singlePic.getVisibility() == View.VISIBLE){
                    holder.singlePic.setVisibility(View.GONE);
                }
                // A new adapter per bind keeps a recycled row's old pictures out of the grid; its
                // cells take their size from the outer imageWidth.
                holder.picGrid.setAdapter(new FaqPicAdapter(faq.img_list,faq.qa_id,faq.img_wh));
                holder.picGrid.setVisibility(View.VISIBLE);
                break;
        }

        //无论是否有数据，都给根布局设置点击事件
        holder.rootView.setOnClickListener(new FaqDetailClickListener(this,faq));

        // Tapping the question text leads to the same detail screen as the row.
        holder.content.setOnClickListener(new FaqTitleClickListener(this,faq));

        // The avatar tap goes to the author's profile rather than to the FAQ.
        holder.avatar.setOnClickListener(new UserInfoClickListener(this,faq));

        AppConfig.getInstance().getSessionId();
        // Passes is_boss, pm, user_level and vip to the badge row on every bind, so a recycled row
        // shows this entry's values.
        holder.tagFlow.setFlags(faq.is_boss, faq.pm, faq.user_level, faq.vip);

        // An auth_status of 1 shows the verified mark and puts auth_name before the time; any
        // other value, or an empty one, shows only the time and hides the mark. create_time_i is
        // scaled from seconds to milliseconds, so 60 becomes 60000.
        if (!TextUtils.isEmpty(faq.auth_status)) {
            if (Integer.parseInt(faq.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authName.setText(faq.auth_name + "  " + TimeUtils.formatTime(faq.create_time_i * 1000L));
            } else {
                holder.authName.setText(TimeUtils.formatTime(faq.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.authName.setText(TimeUtils.formatTime(faq.create_time_i * 1000L));
            holder.vLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(faq.auth_status)) {
            if (Integer.parseInt(faq.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authName.setText(faq.auth_name + "  " + TimeUtils.formatTime(faq.create_time_i * 1000L));
            } else {
                holder.authName.setText(TimeUtils.formatTime(faq.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.vLogo.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Fills one FAQ's picture grid. Each cell is a cell_pic_111 view with an imageWidth-square
     * image loaded at 500×500, and a tap on any cell opens the detail screen for qaId.
     */
    public class FaqPicAdapter extends BaseAdapter{

        // the enclosing list adapter, used by the item click listener
        final FaqListAdapter adapter = FaqListAdapter.this;

        private List<String> picUrls;
        /**
         * Package-visible so PicItemClickListener can read it.
         */
        String qaId;
        private Map<String,String> imgWh;

        public FaqPicAdapter(List<String> picUrls, String qaId,Map<String,String> imgWh){
            this.picUrls = picUrls;
            this.qaId = qaId;
            this.imgWh = imgWh;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid.
            return picUrls == null ? 0 : picUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            // Layout params are set only when a cell is first inflated. A recycled cell keeps the
            // size it got then, so a later change to imageWidth would not reach it.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageWidth);
                holder = new PicViewHolder();
                holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.picView.setLayoutParams(params);
                holder.itemView = convertView;
                convertView.setTag(holder);
            }else{
                holder = (PicViewHolder) convertView.getTag();
            }

            String url = ImageUrlBuilder.build(MainApplication.getContext(), R.string.comm_cut_img_url, picUrls.get(position), 500, 500, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppId(),
                    AppConfig.getInstance().getChannelId(),AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                    Constants.XQ_INNER_VER,"YOUR_APP_KEY");
            com.eltevio.dgc.util.ImageLoader.loadImage(parent.getContext(), url, holder.picView);

            //设置整个item的点击事件，实现点击图片时打开到详情页面
            holder.itemView.setOnClickListener(new PicItemClickListener(this));
            return convertView;
        }

        public class PicViewHolder{
            ImageView picView;
            View itemView;
        }
    }

    /**
     * Common target of FaqDetailClickListener, FaqTitleClickListener and PicItemClickListener. It
     * starts FAQsDetailActivity from the adapter's context with the qa id under "extra_data".
     */
    void openFaqDetail(final String id) {
        Intent intent = new Intent(context, FAQsDetailActivity.class);
        intent.putExtra("extra_data", id);
        context.startActivity(intent);
    }

    /**
     * Caches the subviews of one item_recommend_faqs_info_view_new row. getView stores it as the
     * row's tag and reads it back when the row is recycled.
     */
    public static class FaqViewHolder {

        View rootView;
        TextView userName;
        ImageView avatar;
        TextView content;
        DynamicGridView picGrid;
        ImageView singlePic;
        FlagLinearLayout tagFlow;
        TextView authName;
        TextView addConcern;
        ImageView vLogo;
        TextView value;
        TextView valueDesc;
        TextView remainPacket;
        LinearLayout robRed;
        TextView answerNum;

        TextView fileName;
        TextView fileSize;
        TextView download;
        RelativeLayout extraFile;


        public FaqViewHolder(View itemView){
            rootView = itemView;
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            picGrid = (DynamicGridView) itemView.findViewById(R.id.gv_pic_list);
            singlePic = (ImageView) itemView.findViewById(R.id.iv_single_big);
            tagFlow = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
            authName = (TextView) itemView.findViewById(R.id.tv_auth_name);
            addConcern = (TextView) itemView.findViewById(R.id.tv_add_concern);
            vLogo = (ImageView) itemView.findViewById(R.id.iv_v_logo);

            value = (TextView) itemView.findViewById(R.id.tv_value);

            valueDesc = (TextView) itemView.findViewById(R.id.tv_value_desc);
            remainPacket = (TextView) itemView.findViewById(R.id.tv_remains_packet);
            robRed = (LinearLayout) itemView.findViewById(R.id.ll_rob_red);
            answerNum = (TextView) itemView.findViewById(R.id.tv_answer_num);

            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            download = (TextView) itemView.findViewById(R.id.tv_download);
            extraFile = (RelativeLayout) itemView.findViewById(R.id.rl_extra_file);
        }
    }



}
