/*
 * Handles the recommended-community list reply for RecommendFragment, either replacing the list on
 * a reload or appending a page. It shares the host's recommendShequns list, refreshing flag and
 * offset and pageCount paging fields, and it changes multiTypeAdapter only from runnables posted
 * to the main looper. After any reply with a true ret, the whole list is saved as JSON in
 * AppConfig under a fixed key and isRestoredFlag is cleared. Errors reach subscribers as
 * StatusEvent, while list updates are announced with a plain String event.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.event.StatusEvent;
import com.waychel.tools.log.Logger;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendListCallback implements Callback {

    /**
     * Fragment whose loading dialog, refresh layout, list, adapter and paging fields are read and
     * written from OkHttp's callback thread.
     */
    final RecommendFragment host;
    RecommendListCallback(final RecommendFragment host){
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.log("onFailure==" + e.getMessage());
        // The loading dialog is dismissed on failure and on every response in onResponse.
        host.loadingDialog.dismiss();
        // The spinner is stopped only if it is running, so a failure during a load-more leaves the
        // layout as it is.
        if (host.refreshLayout.isRefreshing()) {
            host.refreshLayout.setRefreshing(false);
        }
        EventBus.getDefault().post(new StatusEvent("error", e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            host.loadingDialog.dismiss();
            // This snapshot is the list as shown before this reply. A reload removes exactly these
            // items from the adapter, and a parse error copies them back into recommendShequns.
            final ArrayList<RecommendShequnListApi.RecommendShequn> shown = new ArrayList<>(host.recommendShequns);
            try {
                JSONObject object = new JSONObject(response.body().string());
                boolean ret = object.getBoolean("ret");
                String msg = object.getString("msg");
                if (ret) {
                    Logger.log("isRefresh==" + host.refreshing);
                    // A reload clears recommendShequns before parsing. If a field is missing, the
                    // catch below restores the list from the snapshot, and refreshing stays true
                    // because its reset is never reached.
                    if (host.refreshing) {
                        host.recommendShequns.clear();
                        JSONArray list = object.getJSONArray("list");
                        if (list != null && list.length() > 0) {
                            Logger.log("recommend_list");
                            for (int i = 0; i < list.length(); i++) {
                                // Each entry needs app_desc, app_kind, app_logo, app_name,
                                // user_num, shequn_type and shequn_tags; an absent key throws, and
                                // the catch rolls back the whole reload.
                                RecommendShequnListApi.RecommendShequn shequn = new RecommendShequnListApi.RecommendShequn();//创建社群
                                JSONObject object1 = list.getJSONObject(i);//取出第i个
                                shequn.setApp_desc(object1.getString("app_desc"));//社群简介
                                shequn.setApp_kind(object1.getString("app_kind"));//app种类
                                shequn.setApp_logo(object1.getString("app_logo"));//社群logo
                                shequn.setApp_name(object1.getString("app_name"));//社群名称
                                shequn.setUser_num(object1.getInt("user_num"));//社群人数
                                shequn.setShequn_type(object1.getInt("shequn_type"));//社群类型
                                JSONArray tags = object1.getJSONArray("shequn_tags");//社群tags
                                // An empty tags array leaves shequn_tags unset on the entry, while
                                // the load-more path sets an empty list in that case.
                                if (tags != null && tags.length() > 0) {
                                    Logger.log("tag_list");
                                    ArrayList<RecommendShequnListApi.RecommendShequn.ShequnTag> tag_list = new ArrayList<>();
                                    for (int j = 0; j < tags.length(); j++) {
                                        RecommendShequnListApi.RecommendShequn.ShequnTag shequnTag = new RecommendShequnListApi.RecommendShequn.ShequnTag();//创建对象
                                        JSONObject object2 = tags.getJSONObject(j);//取出第j个
                                        shequnTag.setBlack(object2.getInt("black"));
                                        // tag_id is read as an int and turned into a String here,
                                        // but it is read with getString in the load-more path, so
                                        // a non-numeric tag_id throws only on a reload.
                                        shequnTag.setTag_id(object2.getInt("tag_id") + "");//标签id
                                        shequnTag.setTag_name(object2.getString("tag_name"));//标签名称
                                        shequnTag.setTag_type(object2.getInt("tag_type"));//标签类型
                                        tag_list.add(shequnTag);
                                    }
                                    shequn.setShequn_tags(tag_list);
                                }
                                host.recommendShequns.add(shequn);
                            }
                        }
                        host.refreshing = false;
                        // The runnable gets a copy, so the adapter receives the list as it stands
                        // now even if recommendShequns changes on this thread before the runnable
                        // runs.
                        final ArrayList<RecommendShequnListApi.RecommendShequn> fresh = new ArrayList<>(host.recommendShequns);

                        Logger.log("mRecommendShequns111==" + host.recommendShequns.size());
                        // The adapter's list is changed on the main thread, where the list reads
                        // it. A plain String event is posted here, not a RecommendEvent, so
                        // subscribers must listen for String.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Removing the snapshot rather than clearing the adapter leaves
                                // any other items it holds in place; then the new list is added.
                                host.multiTypeAdapter.removeAll(shown);
                                host.multiTypeAdapter.addAll(fresh);
                                EventBus.getDefault().post("oc_main_recommend_refresh");
                            }
                        });
                    } else {
                        Logger.log("begin==" + host.offset);
                        Logger.log("current==" + host.pageCount);
                        // This is the same paging guard as in the member callback: the two fields
                        // are equal once a reply leaves the list size unchanged, and the reply is
                        // then ignored. Unlike the member callback, nothing is posted in that
                        // case.
                        if (host.offset != host.pageCount) {
                            // 处理加载更多数据
                            ArrayList<RecommendShequnListApi.RecommendShequn> mRecommendShequnTemp = new ArrayList<>();
                            JSONArray list = object.getJSONArray("list");//推荐列表
                            if (list != null) {
                                for (int i = 0; i < list.length(); i++) {
                                    RecommendShequnListApi.RecommendShequn shequn = new RecommendShequnListApi.RecommendShequn();//创建社群
                                    JSONObject object1 = list.getJSONObject(i);//取出第i个
                                    shequn.setApp_desc(object1.getString("app_desc"));//社群简介
                                    shequn.setApp_kind(object1.getString("app_kind"));//app种类
                                    shequn.setApp_logo(object1.getString("app_logo"));//社群logo
                                    shequn.setApp_name(object1.getString("app_name"));//社群名称
                                    shequn.setUser_num(object1.getInt("user_num"));//社群人数
                                    shequn.setShequn_type(object1.getInt("shequn_type"));//社群类型

                                    JSONArray shequn_tags = object1.getJSONArray("shequn_tags");//社群tag
                                    if (shequn_tags != null) {
                                        ArrayList<RecommendShequnListApi.RecommendShequn.ShequnTag> tagArrayList = new ArrayList<>();
                                        for (int j = 0; j < shequn_tags.length(); j++) {
                                            RecommendShequnListApi.RecommendShequn.ShequnTag shequnTag = new RecommendShequnListApi.RecommendShequn.ShequnTag();
                                            JSONObject object2 = shequn_tags.getJSONObject(j);
                                            shequnTag.setBlack(object2.getInt("black"));
                                            shequnTag.setTag_id(object2.getString("tag_id"));
                                            shequnTag.setTag_name(object2.getString("tag_name"));
                                            shequnTag.setTag_type(object2.getInt("tag_type"));
                                            tagArrayList.add(shequnTag);
                                        }
                                        shequn.setShequn_tags(tagArrayList);
                                    }
                                    mRecommendShequnTemp.add(shequn);
                                }
                                // The page is added to recommendShequns only after every entry has
                                // parsed, so a parse error in this branch leaves the list as it
                                // was.
                                host.recommendShequns.addAll(mRecommendShequnTemp);
                            }
                            Logger.log("mRecommendShequns==" + host.recommendShequns.size());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    host.multiTypeAdapter.addAll(mRecommendShequnTemp);
                                    EventBus.getDefault().post("oc_main_recommend_refresh");
                                }
                            });
                        }


                    }
                    // This is reached after a reload or a page, whether or not new rows were
                    // parsed. The whole current list, not just this page, is serialized and stored
                    // under oc_main_recommend_save_shequn.
                    Gson gson = new Gson();
                    String saveShequns = gson.toJson(host.recommendShequns);//将对象转换成json格式
                    UserHelper.AppConfig.getInstance().putString("oc_main_recommend_save_shequn", saveShequns);//保存本地
                    host.isRestoredFlag = false;
                    Logger.log("begin==" + host.offset);
                    Logger.log("current==" + host.pageCount);
                    // Example: from offset 0, a reload of 10 sets pageCount 0 and offset 10, a
                    // page of 10 then gives 10 and 20, and an empty page gives 20 and 20, so the
                    // next load-more skips parsing.
                    host.pageCount = host.offset;
                    host.offset = host.recommendShequns.size();
                    Logger.log("begin==" + host.offset);
                } else {
                    Logger.log("msg==" + msg);
                    // Only the server's no-data message is not reported; any other msg becomes an
                    // error event. The dialog is already dismissed, but this branch does not touch
                    // the refresh layout.
                    if (!"没有数据".equals(msg))
                        EventBus.getDefault().post(new StatusEvent("error", msg));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that lacks a field keeps the shown list, stops the spinner and is told.
                host.recommendShequns.clear();
                host.recommendShequns.addAll(shown);
                EventBus.getDefault().post("oc_main_recommend_refresh");
                EventBus.getDefault().post(new StatusEvent("error", e.getMessage()));
            }
        } else {
            // A non-2xx reply gets the same cleanup as a network failure, plus a close of the
            // body, because string() is never called on this path.
            host.loadingDialog.dismiss();
            if (host.refreshLayout.isRefreshing()) {
                host.refreshLayout.setRefreshing(false);
            }
            response.close();
            EventBus.getDefault().post(new StatusEvent("error", "HTTP " + response.code()));
        }

    }

}
