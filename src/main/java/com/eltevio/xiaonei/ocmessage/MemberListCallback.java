/*
 * OkHttp callback that parses the association member list and writes it straight into
 * AssociationMemberActivity's lists, header items and paging fields. It reports the outcome as a
 * MemberEvent on the default EventBus: "error", "refresh" or "no_data". On the first page it
 * rebuilds memberList, authList and manageList, then rebuilds dataHolder as three header items
 * followed by the ordinary members. On later pages it appends only user_list entries. Paging
 * depends on firstPage, offset and loadedCount, which are shared with the activity that issues the
 * requests; this callback moves those counters forward after each parsed response.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.event.MemberEvent;
import com.eltevio.xiaonei.ocmessage.member.MemberData;
import com.waychel.tools.log.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class MemberListCallback implements Callback {

    /**
     * Owner of the lists, header items and paging counters that this callback changes.
     */
    private final AssociationMemberActivity activity;

    MemberListCallback(AssociationMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures arrive here. The IOException message becomes the error text, and offset
        // and loadedCount stay as they were.
        EventBus.getDefault().post(new MemberEvent("error", e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject memberAll;
        // If this check fails, the response is closed and an error event is posted.
        if (response.isSuccessful()) {
            try {
                // body().string() reads the whole body. A body that is not valid JSON throws
                // JSONException, which the outer catch only prints, so no event is posted.
                memberAll = new JSONObject(response.body().string());
                // getBoolean and getString throw if ret or msg is missing, which also ends in the
                // outer catch with no event.
                boolean ret = memberAll.getBoolean("ret");
                String error = memberAll.getString("msg");
                // When ret is false, the server's msg is posted as the error, and the paging
                // update below is skipped.
                if (!ret) {
                    EventBus.getDefault().post(new MemberEvent("error", error));
                } else {
                    Logger.debug("isRefresh==" + activity.firstPage);
                    // The first page rebuilds everything. "user_list" fills memberList,
                    // "auth_list" fills authList, and "manage_list" fills manageList.
                    if (activity.firstPage) {
                        // Clearing first makes a refresh replace earlier data instead of adding to
                        // it.
                        activity.memberList.clear();
                        activity.authList.clear();
                        activity.manageList.clear();
                        try {
                            // The count header shows user_cnt exactly as given, whatever the
                            // number of entries in user_list.
                            int userCount = memberAll.getInt("user_cnt");
                            activity.memberCountItem.setCount("" + userCount);
                            JSONArray userList = memberAll.getJSONArray("user_list");//普通用户
                            if (userList.length() > 0) {
                                for (int i = 0; i < userList.length(); i++) {
                                    // Every field is read with a strict getter, so one entry
                                    // missing any key throws JSONException. That stops the whole
                                    // first-page parse at the inner catch below.
                                    MemberData.MemberEntity m = new MemberData.MemberEntity();
                                    JSONObject article = userList.getJSONObject(i);
                                    m.setTxId(article.getString("tx_id"));
                                    m.setAuthName(article.getString("auth_name"));
                                    m.setAuthStatus(article.getInt("auth_status"));
                                    m.setDesc(article.getString("desc"));
                                    m.setGender(article.getString("gender"));
                                    m.setBoss(article.getBoolean("is_boss"));
                                    m.setLocAddr(article.getString("loc_addr"));
                                    m.setOnlineTime(article.getLong("online_time"));
                                    m.setPhone(article.getString("phone"));
                                    m.setPhoneUid(article.getString("phone_uid"));
                                    m.setPm(article.getString("pm"));
                                    m.setUseExp(article.getString("use_exp"));
                                    m.setUserLevel(article.getInt("user_level"));
                                    m.setUserName(article.getString("user_name"));
                                    m.setVip(article.getInt("vip"));
                                    activity.memberList.add(m);
                                }
                            }
                            // Same field mapping as user_list, but into AuthEntity objects stored
                            // in activity.authList.
                            JSONArray authList = memberAll.getJSONArray("auth_list");//通过用户
                            if (authList.length() > 0) {
                                for (int i = 0; i < authList.length(); i++) {
                                    MemberData.AuthEntity m = new MemberData.AuthEntity();
                                    JSONObject article = authList.getJSONObject(i);
                                    m.setTxId(article.getString("tx_id"));
                                    m.setAuthName(article.getString("auth_name"));
                                    m.setAuthStatus(article.getInt("auth_status"));
                                    m.setDesc(article.getString("desc"));
                                    m.setGender(article.getString("gender"));
                                    m.setBoss(article.getBoolean("is_boss"));
                                    m.setLocAddr(article.getString("loc_addr"));
                                    m.setOnlineTime(article.getLong("online_time"));
                                    m.setPhone(article.getString("phone"));
                                    m.setPhoneUid(article.getString("phone_uid"));
                                    m.setPm(article.getString("pm"));
                                    m.setUseExp(article.getString("use_exp"));
                                    m.setUserLevel(article.getInt("user_level"));
                                    m.setUserName(article.getString("user_name"));
                                    m.setVip(article.getInt("vip"));
                                    activity.authList.add(m);
                                }
                            }
                            // Manager entries use the same mapping, into ManageEntity objects in
                            // activity.manageList.
                            JSONArray manageList = memberAll.getJSONArray("manage_list");//管理员
                            if (manageList.length() > 0) {
                                for (int i = 0; i < manageList.length(); i++) {
                                    MemberData.ManageEntity m = new MemberData.ManageEntity();
                                    JSONObject article = manageList.getJSONObject(i);
                                    m.setTxId(article.getString("tx_id"));
                                    m.setAuthName(article.getString("auth_name"));
                                    m.setAuthStatus(article.getInt("auth_status"));
                                    m.setDesc(article.getString("desc"));
                                    m.setGender(article.getString("gender"));
                                    m.setBoss(article.getBoolean("is_boss"));
                                    m.setLocAddr(article.getString("loc_addr"));
                                    m.setOnlineTime(article.getLong("online_time"));
                                    m.setPhone(article.getString("phone"));
                                    m.setPhoneUid(article.getString("phone_uid"));
                                    m.setPm(article.getString("pm"));
                                    m.setUseExp(article.getString("use_exp"));
                                    m.setUserLevel(article.getInt("user_level"));
                                    m.setUserName(article.getString("user_name"));
                                    m.setVip(article.getInt("vip"));
                                    activity.manageList.add(m);
                                }
                            }
                            Logger.debug("memberAllApi==" + activity.memberList.toString());
                            // dataHolder holds the rows the list shows: three fixed header items,
                            // then the ordinary members. Auth and manager entries stay only in
                            // their own lists. Example: 2 managers, 1 auth member and 20 users
                            // give 3 + 20 = 23 rows.
                            activity.dataHolder.clear();

                            activity.dataHolder.add(activity.managersItem);
                            activity.dataHolder.add(activity.authMembersItem);
                            activity.dataHolder.add(activity.memberCountItem);
                            activity.dataHolder.addAll(activity.memberList);
                            // firstPage is cleared only after a full parse succeeds. If parsing
                            // throws, it stays true, and the next response rebuilds everything
                            // again.
                            activity.firstPage = false;
                            EventBus.getDefault().post(new MemberEvent("refresh"));

                        } catch (JSONException e) {
                            // After a parse failure here, the lists are left cleared or partly
                            // filled and no event is posted, but the paging update below still
                            // runs.
                            e.printStackTrace();
                        }
                    } else if (activity.offset != activity.loadedCount) {
                        // The new page is collected on its own so that only its members are
                        // appended to dataHolder, after the headers and earlier members.
                        ArrayList<MemberData.MemberEntity> mMemberEntities = new ArrayList<>();
                        // A missing user_list or a bad entry here throws to the outer catch, which
                        // skips both the event and the paging update.
                        JSONArray userList = memberAll.getJSONArray("user_list");//普通用户
                        if (userList.length() > 0) {
                            for (int i = 0; i < userList.length(); i++) {
                                MemberData.MemberEntity m = new MemberData.MemberEntity();
                                JSONObject article = userList.getJSONObject(i);
                                m.setTxId(article.getString("tx_id"));
                                m.setAuthName(article.getString("auth_name"));
                                m.setAuthStatus(article.getInt("auth_status"));
                                m.setDesc(article.getString("desc"));
                                m.setGender(article.getString("gender"));
                                m.setBoss(article.getBoolean("is_boss"));
                                m.setLocAddr(article.getString("loc_addr"));
                                m.setOnlineTime(article.getLong("online_time"));
                                m.setPhone(article.getString("phone"));
                                m.setPhoneUid(article.getString("phone_uid"));
                                m.setPm(article.getString("pm"));
                                m.setUseExp(article.getString("use_exp"));
                                m.setUserLevel(article.getInt("user_level"));
                                m.setUserName(article.getString("user_name"));
                                m.setVip(article.getInt("vip"));
                                mMemberEntities.add(m);
                            }
                            activity.memberList.addAll(mMemberEntities);
                        }

                        Logger.debug("mMemberEntities==" + activity.memberList.size());
                        activity.dataHolder.addAll(mMemberEntities);
                        EventBus.getDefault().post(new MemberEvent("refresh"));
                    } else {
                        EventBus.getDefault().post(new MemberEvent("no_data"));
                    }
                    // Example with 20 members per page, starting at offset 0. First page:
                    // loadedCount 0, offset 20. Next: 20 != 0, so 20 are appended; loadedCount 20,
                    // offset 40. Next, an empty page: loadedCount 40, offset 40. The request after
                    // that finds them equal and posts no_data.
                    activity.loadedCount = activity.offset;
                    activity.offset = activity.memberList.size();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only the status code is reported, for example "HTTP 404"; the body is never read.
            response.close();
            EventBus.getDefault().post(new MemberEvent("error", "HTTP " + response.code()));
        }
    }
}
