/*
 * Binds a paid-file post into a list row. On a new row it inflates the file layout and caches its
 * views in a FileViewHolder stored as the view's tag; recycled rows reuse that holder. Each bind
 * sets the file icon, the count-and-size line, the title and the price views. It then hands the
 * holder to the inherited bindData and attaches a click listener that opens the post. Instances
 * come either from a lazily built shared instance or, per display mode, from create.
 */
package com.eltevio.xiaonei.explore.version.posts;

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

public class FileItemRenderer extends PostsItemBase implements ItemRenderer {

    public FileItemRenderer(int mode) {
        this.mode = mode;
    }

    public FileItemRenderer() {

    }

    public static ItemRenderer create(int mode) {
        return new FileItemRenderer(mode);
    }

    public static final ItemRenderer getInstance() {
        return FileInstanceHolder.instance;
    }

    /**
     * Lazy holder: the shared renderer is built on the first getInstance call, and Java class
     * initialization makes that happen once.
     */
    private static class FileInstanceHolder {
        private static final FileItemRenderer instance = new FileItemRenderer();
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> list,
            Context mContext, BaseAdapter mAdapter) {
        PostsSimpleInfo info = list.get(position);
        FileViewHolder holder;
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rcmd_file_new, parent, false);
            initViews(holder, convertView);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.fileIcon = (ImageView) convertView.findViewById(R.id.iv_file_icon);
            holder.fileDesc = (TextView) convertView.findViewById(R.id.tv_file_desc);
            holder.moneyView = (DateMoneyView) convertView.findViewById(R.id.tv_money);
            holder.vipDiscount = (TextView) convertView.findViewById(R.id.tv_vip_discount);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        // The file type gets a leading dot before the icon lookup, e.g. "pdf" becomes ".pdf".
        holder.fileIcon.setImageResource(FileIconHelper.getIconRes("." + info.getFile_type()));
        try {
            // Reads as the file count followed by the formatted total size. Any exception from the
            // getters or the formatter is swallowed, and the text is left unchanged.
            holder.fileDesc.setText(info.getFile_num() + "个文件，共" + FileSizeFormatter.format(info.getFilesize()));
        } catch (Exception e) {
        }
        holder.title.setText(info.getSubject());

        holder.moneyView.setType(0);
        String pay_value = info.getPay_value();
        // Only the exact string "0" hides the price; any other value, null included, shows both
        // views. The discount is multiplied by ten, e.g. 0.8 gives "会员8.0折".
        if (!"0".equals(pay_value)) {
            holder.vipDiscount.setText("会员" + (info.vip_discount * 10.0) + "折");
            holder.vipDiscount.setVisibility(View.VISIBLE);
            holder.moneyView.setVisibility(View.VISIBLE);
            holder.moneyView.setText(pay_value);
        } else {
            holder.vipDiscount.setVisibility(View.GONE);
            holder.moneyView.setVisibility(View.GONE);
        }

        bindData(holder, info, mContext, mAdapter);
        // A new listener is set on each bind so that the tap target follows the row's current
        // post.
        convertView.setOnClickListener(new FileItemClickListener(this, mContext, info));
        return convertView;
    }
}
