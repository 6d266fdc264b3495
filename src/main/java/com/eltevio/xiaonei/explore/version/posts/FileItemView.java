/*
 * Renders a recommended-file row in a post list. On first use it inflates the row; on reuse it
 * takes the row from the recycled view. It then fills the file icon, the file count and size, the
 * title and the price tag. The base class binds the shared fields, and a click handler is set that
 * opens the post. A renderer comes either from create(mode), which sets a mode, or from the shared
 * getInstance() one.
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

public class FileItemView extends PostsItemBase implements ItemRenderer {

    public static ItemRenderer create(int mode) {
        return new FileItemView(mode);
    }

    public FileItemView(int mode) {
        this.mode = mode;
    }

    public static final ItemRenderer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder-class idiom: the shared instance is built when getInstance first touches this class,
     * and class initialization runs only once.
     */
    private static class InstanceHolder {
        private static final FileItemView instance = new FileItemView();
    }

    public FileItemView() {
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent,
                           List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
        PostsSimpleInfo info = list.get(position);
        final FileViewHolder holder;
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcmd_file_new, parent, false);
            initViews(holder, convertView);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.fileIcon = (ImageView) convertView.findViewById(R.id.iv_file_icon);
            holder.fileDesc = (TextView) convertView.findViewById(R.id.tv_file_desc);
            holder.moneyView = (DateMoneyView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            // A recycled row must carry the FileViewHolder that was set on inflate, or this cast
            // throws.
            holder = (FileViewHolder) convertView.getTag();
        }

        // The file type gets a dot prefix before lookup, so "pdf" is looked up as ".pdf".
        holder.fileIcon.setImageResource(FileIconHelper.getIconRes("." + info.getFile_type()));
        try {
            // Shows, for example, "3个文件，共" followed by the formatted total size.
            holder.fileDesc.setText(info.getFile_num() + "个文件，共" + FileSizeFormatter.format(info.getFilesize()));
        } catch (Exception e) {
        }

        holder.title.setText(info.getSubject());

        holder.moneyView.setType(1);

        String payValue = info.getPay_value();
        // Only the exact string "0" hides the price; any other value, such as "0.00", is shown.
        if (!("0".equals(payValue))) {
            holder.moneyView.setVisibility(View.VISIBLE);
            holder.moneyView.setText(payValue);
        } else {
            holder.moneyView.setVisibility(View.GONE);
        }
        bindData(holder, info, context, adapter);

        // A new listener is set on every bind, so a recycled row opens its current item, not the
        // one it showed before.
        convertView.setOnClickListener(new FileClickListener(this, context, info));

        return convertView;
    }
}
