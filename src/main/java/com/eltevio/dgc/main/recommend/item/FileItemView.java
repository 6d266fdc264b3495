/*
 * Renders a shared-file post as a recycled list row. On first inflate, the shared views and the
 * row's title, icon, description and money views are cached in a CommonItemHolder kept as the tag.
 * Each bind then fills the file fields from the post and ends with bindCommonData for the parts
 * all these rows share. getInstance returns a shared instance; create returns a new one with its
 * own type.
 */
package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.xiaonei.util.FileIconHelper;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class FileItemView extends BaseItemView implements ItemRenderer {

    public FileItemView() {}

    public FileItemView(int type) {
        this.type = type;
    }

    private static class FileInstanceHolder {
        private static final FileItemView instance = new FileItemView();
    }

    public static final ItemRenderer getInstance() {
        return FileInstanceHolder.instance;
    }

    public static ItemRenderer create(int type) {
        return new FileItemView(type);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
        PostsSimpleInfo info = list.get(position);
        ItemRenderer.CommonItemHolder holder;
        if (view == null) {
            holder = new ItemRenderer.CommonItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_rcmd_file, parent, false);
            // The common views are found before the file-specific ones. bindCommonData at the end
            // relies on both sets being stored in the holder.
            initCommonViews(holder, view);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.fileIcon = (ImageView) view.findViewById(R.id.iv_file_icon);
            holder.fileDesc = (TextView) view.findViewById(R.id.tv_file_desc);
            holder.money = (DateMoneyView) view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            holder = (ItemRenderer.CommonItemHolder) view.getTag();
        }
        // The file type gets a leading dot before the icon lookup, so "pdf" is looked up as
        // ".pdf".
        holder.fileIcon.setImageResource(FileIconHelper.getIconRes("." + info.getFile_type()));
        try {
            // The text joins the file count and the formatted total size, e.g. a count of 3 gives
            // 3个文件，共 followed by the size.
            holder.fileDesc.setText(info.getFile_num() + "个文件，共" + FileSizeFormatter.format(info.getFilesize()));
        } catch (Exception e) {}
        holder.title.setText(info.getSubject());
        holder.money.setType(1);
        String payValue = info.getPay_value();
        // Only the exact string "0" hides the price; null, or other text such as "0.00", still
        // shows the money view.
        if (!"0".equals(payValue)) {
            holder.money.setVisibility(View.VISIBLE);
            holder.money.setText(payValue);
        } else {
            holder.money.setVisibility(View.GONE);
        }
        bindCommonData(holder, info, context, adapter);
        return view;
    }

}
