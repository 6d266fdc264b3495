/*
 * Builds a white vertical layout holding two grids, the share grid above the menu grid, each laid
 * out in the given number of columns, and shows it below an anchor view. Setters fill each grid's
 * adapter and keep the backing list. The click listeners look items up in those lists by position
 * at click time, so items and listeners can be set in either order.
 */
package selnotia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.eltevio.dgc.entity.ItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "more" popup of a post: a grid of share platforms over a grid of menu items (each a label
 * with its icon), in the given number of columns. A tap reports the item's name and position.
 */
public class MorePopupWindow extends PopupWindow {
    private final Context context;
    private final GridView shareGrid;
    private final GridView menuGrid;
    /**
     * Not final because setShareItems swaps in the caller's list rather than copying it.
     */
    private List<ItemEntity> shareItems = new ArrayList<>();
    private final List<ItemEntity> menuItems = new ArrayList<>();

    public MorePopupWindow(Context context, int columns) {
        super(context);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        shareGrid = new GridView(context);
        menuGrid = new GridView(context);
        shareGrid.setNumColumns(columns);
        menuGrid.setNumColumns(columns);
        layout.addView(shareGrid);
        layout.addView(menuGrid);
        setContentView(layout);
        // Full screen width, and only as tall as the two grids need.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setShareItems(List<ItemEntity> items) {
        shareItems = items;
        shareGrid.setAdapter(new SharePlatformAdapter(context, items));
    }

    public void setOnShareItemClickListener(SharePlatformAdapter.ShareItemCallback listener) {
        shareGrid.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(shareItems.get(position).getItemName(), position));
    }

    public void setMenuItems(Map<String, Integer> items) {
        // Cleared and refilled in place, so the grid order follows the map's iteration order.
        menuItems.clear();
        for (Map.Entry<String, Integer> entry : items.entrySet()) {
            ItemEntity item = new ItemEntity();
            item.setItemName(entry.getKey());
            item.setDrawableId(entry.getValue());
            menuItems.add(item);
        }
        menuGrid.setAdapter(new SharePlatformAdapter(context, menuItems));
    }

    public void setOnMenuItemClickListener(SharePlatformAdapter.ShareItemCallback listener) {
        // Position indexes menuItems, matching the adapter built from that same list.
        menuGrid.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(menuItems.get(position).getItemName(), position));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
