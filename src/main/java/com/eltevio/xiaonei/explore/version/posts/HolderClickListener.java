/*
 * Opens the FAQ detail for a picture adapter's qaId; the id is read from the holder at click time,
 * not captured when the listener is built.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
            final FaqItemProvider.FaqPicAdapter holder;

            HolderClickListener(FaqItemProvider.FaqPicAdapter holder) {
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                holder.provider.openFaqDetail(holder.qaId);
            }
        }
