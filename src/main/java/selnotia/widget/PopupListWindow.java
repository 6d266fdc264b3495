/*
 * Shows a list of ItemEntity rows in a focusable drop-down popup under an anchor view and reports
 * each tap to one callback. setItems keeps the list in a field and hands it to a new
 * SharePlatformAdapter, and the click handler reads the tapped item back from that same field.
 */
package selnotia.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.eltevio.dgc.entity.ItemEntity;

import java.util.List;

/**
 * A popup with a list of named items; a tap reports the item's name and position.
 */
public class PopupListWindow extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private List<ItemEntity> items;
    private SharePlatformAdapter.ShareItemCallback listener;

    public PopupListWindow(Context context, int style) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        setContentView(listView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The position indexes the list setItems stored, which is also the adapter's list. With no
        // listener set, the tap is ignored.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(this.items.get(position).getItemName(), position);
            }
        });
    }

    public void setItems(List<ItemEntity> items) {
        this.items = items;
        // Each call builds a new adapter, so a second setItems replaces the rows instead of adding
        // to them.
        listView.setAdapter(new SharePlatformAdapter(context, items));
    }

    public void setOnItemClickListener(SharePlatformAdapter.ShareItemCallback listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
