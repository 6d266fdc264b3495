/*
 * Builds the search header at the top of a hall list, with its mode set by the hallType string
 * given to the constructor. Service mode and talents mode differ in the search hint, in whether
 * the label list starts visible, and in the extra that SearchClickListener sends when the header
 * is tapped. Binding also picks one of two label displays from the size of the ShequnLabelsApi
 * list, and creates a new adapter each time. onTouch reports the start and end of a touch as
 * NameHolder events on EventBus, and returns false so the touched view still handles the event.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.xiaonei.explore.version.adapter.HallHeaderServerAdapter;
import com.eltevio.xiaonei.explore.version.model.NameHolder;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

public class HallHeaderAdapter extends BaseChannelAdapter implements View.OnTouchListener {

    private Context context;

    /**
     * Package-private so SearchClickListener can read it. Any value other than the two known ones
     * leaves the hint text unchanged and adds no extra to the search intent.
     */
    String hallType;

    private HallHeaderServerAdapter labelAdapter;

    /**
     * Both label adapters are rebuilt on each bind in the more-than-8 case, so earlier instances
     * are dropped.
     */
    private ChannelDataList gridAdapter;

    private MultiTypeAdapter wrapperAdapter;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindHeader((HallHeaderHolder) holder, (ShequnLabelsApi) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public HallHeaderAdapter(String hallType) {
        this.hallType = hallType;
    }

    @NonNull
    protected HallHeaderHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.explore_hall_header, parent, false);

        return new HallHeaderHolder(itemView);
    }

    protected void bindHeader(@NonNull HallHeaderHolder holder, @NonNull ShequnLabelsApi data) {
        if ("explore_hall_service".equals(hallType)) {
            // The hint reads "search professional services". The label-count branch below can
            // still override the label list visibility set here.
            holder.searchText.setText("搜索专业服务");
            holder.labelList.setVisibility(View.VISIBLE);
        } else if ("explore_hall_talents".equals(hallType)) {
            // The hint reads "search professional talent". The label list hidden here is shown
            // again if more than 8 labels arrive.
            holder.searchText.setText("搜索专业人才");
            holder.labelList.setVisibility(View.GONE);
        }

        // A new listener is made on each bind. It reads hallType only when clicked.
        holder.container.setOnClickListener(new SearchClickListener(this));
        if (data.getList() != null && data.getList().size() > 0) {
            // more than 8 labels: horizontal two-row list, otherwise a plain grid
            if (data.getList().size() > 8) {
                holder.labelList.setVisibility(View.VISIBLE);
                holder.serverGrid.setVisibility(View.GONE);
                gridAdapter = new ChannelDataList();
                wrapperAdapter = new MultiTypeAdapter(gridAdapter);
                wrapperAdapter.register(ShequnLabelsApi.ShequnLabelEntity.class, new HallTagAdapter());
                gridAdapter.addAll(data.getList());
                // Lays the labels out in two rows that scroll sideways. With 9 labels the grid
                // fills 5 columns, and the last column holds one label.
                holder.labelList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
                holder.labelList.setAdapter(wrapperAdapter);
            } else {
                holder.serverGrid.setVisibility(View.VISIBLE);
                holder.labelList.setVisibility(View.GONE);
                // 1 to 8 labels go to the GridView adapter, which gets the context cached at
                // inflate time.
                labelAdapter = new HallHeaderServerAdapter(context, data.getList());
                holder.serverGrid.setAdapter(labelAdapter);
            }
        } else {
            // A null or empty list hides both label views, leaving only the search bar.
            holder.labelList.setVisibility(View.GONE);
            holder.serverGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("xgv_explore_hall_header_server.onTouch" + event.getAction());

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Down and every move post "touch" again, so listeners get repeated events during
                // a drag.
                EventBus.getDefault().post(new NameHolder("touch"));
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post(new NameHolder("no_touch"));
                break;
            default:
                ;
        }
        return false;
    }

    public class HallHeaderHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        private GridView serverGrid;

        private RecyclerView labelList;

        private TextView searchText;

        public HallHeaderHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_explore_hall_header);
            serverGrid = (GridView) itemView.findViewById(R.id.xgv_explore_hall_header_server);
            labelList = (RecyclerView) itemView.findViewById(R.id.rv_explore_hall_header);
            searchText = (TextView) itemView.findViewById(R.id.tv_explore_hall_header_search_content);
        }
    }
}
