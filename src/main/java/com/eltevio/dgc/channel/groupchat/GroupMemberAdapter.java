/*
 * Shows group members in a list, one row per GroupUsersInfo, under a manager heading and an
 * ordinary-member heading. Callers fill the rows with setUsers, which replaces them, or addUsers,
 * which appends them. They set the two head counts separately, because getView only prints those
 * counts and never derives them from the rows. getView reuses rows through ViewHolder and binds a
 * name, heading, avatar, flags, online text and click handler to each one. Headings appear at row
 * 0 and wherever pm changes from 0 or -2 to another value, so a list with its pm 0 or -2 rows
 * first gets one heading per group.
 */
package com.eltevio.dgc.channel.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.GroupUsersInfo;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.text.PatternResolver;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {
    final Context context;
    private List<GroupUsersInfo> users;
    /**
     * 管理员数量
     */
    private int managerCount;
    /**
     * 普通成员数量
     */
    private int ordinaryCount;

    /**
     * Neither count setter refreshes the list, so a new value only shows when rows are next bound.
     */
    public void setManagerCount(int managerCount) {
        this.managerCount = managerCount;
    }

    public void setOrdinaryCount(int ordinaryCount) {
        this.ordinaryCount = ordinaryCount;
    }

    public GroupMemberAdapter(Context context) {
        this.context = context;
        users = new ArrayList<GroupUsersInfo>();
    }

    /**
     * Null or empty input appends nothing, but the list is still notified.
     */
    public void addUsers(List<GroupUsersInfo> data) {
        if (data != null && data.size() > 0) {
            users.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The list is cleared first, so null or empty input leaves the adapter with no rows.
     */
    public void setUsers(List<GroupUsersInfo> data) {
        users.clear();
        if (data != null && data.size() > 0) {
            users.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    public GroupUsersInfo getUser(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow each row's place rather than the user in
        // it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are cached in a ViewHolder stored as the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.commom_group_chat_item, viewGroup, false);
            holder.avatar = (ShapeImageView) view.findViewById(R.id.iv_avatar);
            holder.nickName = (TextView) view.findViewById(R.id.tv_nick);
            holder.onlineStatus = (TextView) view.findViewById(R.id.tv_online);
            holder.itemName = (TextView) view.findViewById(R.id.tv_item_name);
            holder.tagLayout = (FlagLinearLayout) view.findViewById(R.id.fl_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GroupUsersInfo user = users.get(i);
        holder.nickName.setText(user.getUser_name());
        if (i == 0) {
            holder.itemName.setVisibility(View.VISIBLE);
            // Row 0 always gets a heading: pm -1 gives the ordinary label with ordinaryCount, and
            // any other pm gives the manager label with managerCount, each filled into the current
            // language's pattern.
            String s = users.get(i).getPm() == -1 ? String.format(PatternResolver.resolve(AppConfig.getInstance().getLanguage()), context.getString(R.string.xn_ordinary_member).toString(), ordinaryCount) : String.format(PatternResolver.resolve(AppConfig.getInstance().getLanguage()), context.getString(R.string.xn_manager).toString(), managerCount);
            holder.itemName.setText(s);
        } else {
            int pm_pre = users.get(i - 1).getPm();// 上一位pm
            int pm = users.get(i).getPm();
            // Example: a previous pm of 0 and a current pm of -1 shows the ordinary heading, while
            // a previous -2 and a current 0 hides it.
            if ((pm_pre == -2 || pm_pre == 0) && (pm != 0 && pm != -2)) {
                holder.itemName.setVisibility(View.VISIBLE);
                holder.itemName.setText(String.format(PatternResolver.resolve(AppConfig.getInstance().getLanguage()), context.getString(R.string.xn_ordinary_member).toString(), ordinaryCount));
            } else {
                // GONE is needed here because a recycled row may still show a heading from its
                // last use.
                holder.itemName.setVisibility(View.GONE);
            }
        }

        String url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, String.valueOf(user.getTx_id()));
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avatar);

        // Rows with pm 0 or -2 show flags, with the boolean true only for pm 0; other rows clear
        // the flag layout so flags from a recycled row don't linger.
        if (users.get(i).getPm() == 0 || users.get(i).getPm() == -2) {
            holder.tagLayout.showFlags(user.getPm() == 0, "", "");
        } else {
            holder.tagLayout.removeAllViews();
        }
        // The 1000L multiplier turns seconds into milliseconds using long arithmetic, because
        // 1,700,000,000 times 1000 would overflow an int.
        String online = TimeFormatter.formatRelativeTime(user.getJia_time_i() * 1000L);
        // When the relative time equals the "just" string, the row shows the online label instead.
        online = online.equals(context.getString(R.string.xn_just)) ? context.getString(R.string.xn_online) : online;
        holder.onlineStatus.setText(online);
        // A new listener on each bind ties clicks to this row's current user, not to the user a
        // recycled view last held.
        view.setOnClickListener(new UserItemClickListener(this, user));
        return view;
    }

    class ViewHolder {
        ShapeImageView avatar;
        TextView nickName;
        TextView onlineStatus;
        TextView itemName;
        FlagLinearLayout tagLayout;
    }
}
