/*
 * Opens ExplorePersonalInfoActivity for the uid of the item it was built with, and starts it from
 * the context stored at construction.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class UserClickListener implements View.OnClickListener {
                    final FaqItemProvider owner;
                    final Context context;
                    final PostsSimpleInfo info;

                    UserClickListener(FaqItemProvider owner, Context context, PostsSimpleInfo info) {
                        this.owner = owner;
                        this.context = context;
                        this.info = info;
                    }

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ExplorePersonalInfoActivity.class);
                        // The extra key is the full string uid_ExplorePersonalInfoActivity, so the
                        // screen has to read that exact key to get the uid.
                        intent.putExtra("uid_ExplorePersonalInfoActivity", info.getUid());
                        // No new-task flag is added, so Android needs an Activity context for this
                        // start.
                        context.startActivity(intent);
                    }
                }
