/*
 * Handles taps on the association list's swipe menu. Index 0, the delete item, removes the contact
 * record for that row's token from the database. It then drops the row from the fragment's shared
 * associations list, refreshes the adapter and shows a success toast.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.widget.Toast;

import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenu;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuListView;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final AssociationMessageFragment fragment;

    MenuItemClickListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }


    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:

                AssociationMessage messageEntity = fragment.associations.get(position);
                DatabaseManager.getInstance(fragment.getHostContext()).getContactDao().deleteByToken(messageEntity.getToken());

                // The adapter reads this same list, so removing the row here is what makes it
                // disappear on the notify below.
                fragment.associations.remove(position);

                fragment.adapter.notifyDataSetChanged();
                Toast.makeText(fragment.getHostContext(), "删除成功！", Toast.LENGTH_SHORT).show();

                break;
        }
        return false;
    }
}
