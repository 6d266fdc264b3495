/*
 * Builds a full-width popup at the bottom of the anchor's window that stacks a three-column grid
 * of share items above a list of menu items. Each part is drawn by its own SharePlatformAdapter.
 * Each part keeps its items in its own field and has its own callback. A tap reads the name from
 * that part's field at the tapped position, so positions count within the part, not across the
 * popup. Share items are used as given, while menu items are rebuilt from a name-to-icon map.
 */
package selnotia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.eltevio.dgc.entity.ItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A post's popup: a row of share platforms above a list of menu items (name and icon). A tap on
 * either reports the item's name and its position in its own part.
 */
public class PostMenuPopup extends PopupWindow {
    private final Context context;
    private final GridView shareGrid;
    private final ListView menuList;
    /**
     * setShareItems replaces this list. Until then the grid has no adapter and shows nothing to
     * tap.
     */
    private List<ItemEntity> shareItems = new ArrayList<ItemEntity>();
    /**
     * This list is final and reused: setMenuItems clears and refills it in place, then gives it to
     * a new adapter.
     */
    private final List<ItemEntity> menuItems = new ArrayList<ItemEntity>();
    private SharePlatformAdapter.ShareItemCallback shareListener;
    private SharePlatformAdapter.ShareItemCallback menuListener;

    public PostMenuPopup(Context context, int style) {
        super(context);
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The opaque white background keeps whatever is under the popup from showing through.
        content.setBackgroundColor(0xFFFFFFFF);
        shareGrid = new GridView(context);
        shareGrid.setNumColumns(3);
        menuList = new ListView(context);
        content.addView(shareGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(menuList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        shareGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (shareListener != null) {
                shareListener.onItemClick(shareItems.get(position).getItemName(), position);
            }
        });
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            if (menuListener != null) {
                menuListener.onItemClick(menuItems.get(position).getItemName(), position);
            }
        });
    }

    public void setShareItems(List<ItemEntity> items) {
        shareItems = items;
        shareGrid.setAdapter(new SharePlatformAdapter(context, items));
    }

    public void setOnShareItemClickListener(SharePlatformAdapter.ShareItemCallback listener) {
        shareListener = listener;
    }

    /** The menu's items in their order, each a name with its icon. */
    public void setMenuItems(Map<String, Integer> items) {
        // Clearing first makes a second call replace the menu rather than append to it. Rows
        // follow the map's iteration order: a LinkedHashMap of A→1 then B→2 puts A at position 0
        // and B at 1.
        menuItems.clear();
        for (Map.Entry<String, Integer> entry : items.entrySet()) {
            ItemEntity item = new ItemEntity();
            item.setItemName(entry.getKey());
            item.setDrawableId(entry.getValue());
            menuItems.add(item);
        }
        menuList.setAdapter(new SharePlatformAdapter(context, menuItems));
    }

    public void setOnMenuItemClickListener(SharePlatformAdapter.ShareItemCallback listener) {
        menuListener = listener;
    }

    public void showAt(View anchor) {
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the anchor's window,
        // not directly below the anchor.
        showAtLocation(anchor, android.view.Gravity.BOTTOM, 0, 0);
    }
}
