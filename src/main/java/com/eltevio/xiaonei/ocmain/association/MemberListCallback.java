/*
 * Parses the server's member-list reply for AssociationMemberFragment and reports results and
 * errors on EventBus as MemberEvent. The callback reads and writes the host's state directly. The
 * host's refreshing flag picks between a full reload and a load-more page, its three lists hold
 * the parsed entries, and its offset and pageCount fields track paging. Parsing runs on OkHttp's
 * callback thread, while the adapter is changed only inside runnables posted to the main looper. A
 * reload rebuilds the adapter with three header items followed by the ordinary members, and a
 * load-more appends only the new members.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.os.Handler;
import android.os.Looper;

import com.eltevio.dgc.entity.event.MemberEvent;
import com.eltevio.xiaonei.ocmessage.member.MemberData;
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

/**
 * 获取成员列表 回调
 */
class MemberListCallback implements Callback {

    /**
     * Fragment whose lists, header items, adapter and paging fields this callback fills; they are
     * read and written from OkHttp's callback thread with no locking.
     */
    final AssociationMemberFragment host ;
    MemberListCallback(final AssociationMemberFragment host){
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only posts an "error" event with the exception message; lists,
        // refreshing, offset and pageCount are left as they were.
        EventBus.getDefault().post(new MemberEvent("error", e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response is closed and posted as an "error" event.
        if (response.isSuccessful()) {
            try {
                // ResponseBody.string() reads the whole body and closes it, so this branch needs
                // no separate close. msg is read before ret is checked, so a reply without "msg"
                // fails in the outer catch even when ret is true.
                JSONObject object = new JSONObject(response.body().string());
                boolean ret = object.getBoolean("ret");
                String msg = object.getString("msg");
                if (ret) {
                    Logger.log("isRefresh==" + host.refreshing);
                    // When refreshing is true the reply replaces all three lists; otherwise it is
                    // treated as a next page and only user_list is read.
                    if (host.refreshing) {
                        // The lists are emptied before any field is read, so a missing field in
                        // the inner try leaves them partly filled, refreshing still true, the
                        // adapter untouched and no event posted, while the paging fields below are
                        // still updated.
                        host.memberList.clear();
                        host.authList.clear();
                        host.manageList.clear();
                        try {
                            int userCount = object.getInt("user_cnt");
                            // The header count comes from user_cnt, not from the length of
                            // user_list, so it can differ from the number of rows loaded so far.
                            host.memberCountItem.setCount(userCount + "");
                            JSONArray userlist = object.getJSONArray("user_list");

                            if (userlist.length() > 0) {
                                for (int i = 0; i < userlist.length(); i++) {
                                    // Each user_list entry must carry all fifteen fields;
                                    // getString, getInt, getLong and getBoolean throw
                                    // JSONException on a missing key, which aborts the rest of the
                                    // reload.
                                    MemberData.MemberEntity memberEntity = new MemberData.MemberEntity();
                                    JSONObject userObject = userlist.getJSONObject(i);
                                    memberEntity.setTxId(userObject.getString("tx_id"));
                                    memberEntity.setAuthName(userObject.getString("auth_name"));
                                    memberEntity.setAuthStatus(userObject.getInt("auth_status"));
                                    memberEntity.setDesc(userObject.getString("desc"));
                                    memberEntity.setGender(userObject.getString("gender"));
                                    memberEntity.setBoss(userObject.getBoolean("is_boss"));
                                    memberEntity.setLocAddr(userObject.getString("loc_addr"));
                                    memberEntity.setOnlineTime(userObject.getLong("online_time"));
                                    memberEntity.setPhone(userObject.getString("phone"));
                                    memberEntity.setPhoneUid(userObject.getString("phone_uid"));
                                    memberEntity.setPm(userObject.getString("pm"));
                                    memberEntity.setUseExp(userObject.getString("use_exp"));
                                    memberEntity.setUserLevel(userObject.getInt("user_level"));
                                    memberEntity.setUserName(userObject.getString("user_name"));
                                    memberEntity.setVip(userObject.getInt("vip"));
                                    host.memberList.add(memberEntity);
                                }
                            }
                            // auth_list and manage_list use the same field set but fill authList
                            // and manageList, which are not added to the adapter here; the adapter
                            // gets only the header items and memberList.
                            JSONArray authlist = object.getJSONArray("auth_list");
                            if (authlist.length() > 0) {
                                for (int i = 0; i < authlist.length(); i++) {
                                    MemberData.AuthEntity authEntity = new MemberData.AuthEntity();
                                    JSONObject userObject = authlist.getJSONObject(i);
                                    authEntity.setTxId(userObject.getString("tx_id"));
                                    authEntity.setAuthName(userObject.getString("auth_name"));
                                    authEntity.setAuthStatus(userObject.getInt("auth_status"));
                                    authEntity.setDesc(userObject.getString("desc"));
                                    authEntity.setGender(userObject.getString("gender"));
                                    authEntity.setBoss(userObject.getBoolean("is_boss"));
                                    authEntity.setLocAddr(userObject.getString("loc_addr"));
                                    authEntity.setOnlineTime(userObject.getLong("online_time"));
                                    authEntity.setPhone(userObject.getString("phone"));
                                    authEntity.setPhoneUid(userObject.getString("phone_uid"));
                                    authEntity.setPm(userObject.getString("pm"));
                                    authEntity.setUseExp(userObject.getString("use_exp"));
                                    authEntity.setUserLevel(userObject.getInt("user_level"));
                                    authEntity.setUserName(userObject.getString("user_name"));
                                    authEntity.setVip(userObject.getInt("vip"));
                                    host.authList.add(authEntity);
                                }
                            }

                            JSONArray managelist = object.getJSONArray("manage_list");
                            if (managelist.length() > 0) {
                                for (int i = 0; i < managelist.length(); i++) {
                                    MemberData.ManageEntity manageEntity = new MemberData.ManageEntity();
                                    JSONObject userObject = managelist.getJSONObject(i);
                                    manageEntity.setTxId(userObject.getString("tx_id"));
                                    manageEntity.setAuthName(userObject.getString("auth_name"));
                                    manageEntity.setAuthStatus(userObject.getInt("auth_status"));
                                    manageEntity.setDesc(userObject.getString("desc"));
                                    manageEntity.setGender(userObject.getString("gender"));
                                    manageEntity.setBoss(userObject.getBoolean("is_boss"));
                                    manageEntity.setLocAddr(userObject.getString("loc_addr"));
                                    manageEntity.setOnlineTime(userObject.getLong("online_time"));
                                    manageEntity.setPhone(userObject.getString("phone"));
                                    manageEntity.setPhoneUid(userObject.getString("phone_uid"));
                                    manageEntity.setPm(userObject.getString("pm"));
                                    manageEntity.setUseExp(userObject.getString("use_exp"));
                                    manageEntity.setUserLevel(userObject.getInt("user_level"));
                                    manageEntity.setUserName(userObject.getString("user_name"));
                                    manageEntity.setVip(userObject.getInt("vip"));
                                    host.manageList.add(manageEntity);
                                }
                            }

                            Logger.log("memberAllApi==" + host.memberList.toString());
                            // refreshing is cleared only after all three arrays parse, so after a
                            // failed reload the next reply is again handled as a reload.
                            host.refreshing = false;
                            // The adapter's list is changed on the main thread, where the list
                            // reads it.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The rebuild puts managersItem, authMembersItem and
                                    // memberCountItem as the first three rows, then one row per
                                    // member, and the "refresh" event is posted only after the
                                    // adapter has changed.
                                    host.channelAdapter.clear();
                                    host.channelAdapter.add(host.managersItem);
                                    host.channelAdapter.add(host.authMembersItem);
                                    host.channelAdapter.add(host.memberCountItem);
                                    host.channelAdapter.addAll(host.memberList);
                                    EventBus.getDefault().post(new MemberEvent("refresh"));
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // After each reply pageCount takes the old offset and offset becomes
                        // memberList.size(), so the two are equal when the last reply left the
                        // list the size it was before. Example: starting at offset 0, a reload of
                        // 20 gives pageCount 0 and offset 20, a page of 20 gives 20 and 40, and an
                        // empty page gives 40 and 40, so the next load-more posts "no_data".
                        if (host.offset != host.pageCount) {
                            // 处理加载更多数据
                            ArrayList<MemberData.MemberEntity> tempMembers = new ArrayList<>();
                            // A missing user_list or field here is not caught by the inner try; it
                            // reaches the outer catch, which prints the trace and skips the paging
                            // update.
                            JSONArray userlist = object.getJSONArray("user_list");
                            if (userlist.length() > 0) {
                                for (int i = 0; i < userlist.length(); i++) {
                                    MemberData.MemberEntity memberEntity = new MemberData.MemberEntity();
                                    JSONObject userObject = userlist.getJSONObject(i);
                                    memberEntity.setTxId(userObject.getString("tx_id"));
                                    memberEntity.setAuthName(userObject.getString("auth_name"));
                                    memberEntity.setAuthStatus(userObject.getInt("auth_status"));
                                    memberEntity.setDesc(userObject.getString("desc"));
                                    memberEntity.setGender(userObject.getString("gender"));
                                    memberEntity.setBoss(userObject.getBoolean("is_boss"));
                                    memberEntity.setLocAddr(userObject.getString("loc_addr"));
                                    memberEntity.setOnlineTime(userObject.getLong("online_time"));
                                    memberEntity.setPhone(userObject.getString("phone"));
                                    memberEntity.setPhoneUid(userObject.getString("phone_uid"));
                                    memberEntity.setPm(userObject.getString("pm"));
                                    memberEntity.setUseExp(userObject.getString("use_exp"));
                                    memberEntity.setUserLevel(userObject.getInt("user_level"));
                                    memberEntity.setUserName(userObject.getString("user_name"));
                                    memberEntity.setVip(userObject.getInt("vip"));
                                    tempMembers.add(memberEntity);
                                }
                                host.memberList.addAll(tempMembers);
                            }
                            Logger.log("mMemberEntities==" + host.memberList.size());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    host.channelAdapter.addAll(tempMembers);
                                    EventBus.getDefault().post(new MemberEvent("refresh"));
                                }
                            });
                        } else {
                            // The reply is not parsed in this case, and the paging fields below
                            // stay equal, so later load-more calls keep posting "no_data" until
                            // memberList changes size.
                            EventBus.getDefault().post(new MemberEvent("no_data"));
                        }

                    }
                    // Runs for both reloads and pages once ret is true: the previous offset
                    // becomes pageCount and the new list size becomes the next offset.
                    host.pageCount = host.offset;
                    host.offset = host.memberList.size();
                } else {
                    // A false ret carries the server's msg into the error event; lists and paging
                    // fields are left untouched.
                    EventBus.getDefault().post(new MemberEvent("error", msg));
                }


            } catch (JSONException e) {
                // An unparseable body or a missing ret or msg only prints a stack trace here; no
                // MemberEvent is posted and paging is not advanced.
                e.printStackTrace();
            }
        } else {
            response.close();
            EventBus.getDefault().post(new MemberEvent("error", "HTTP " + response.code()));
        }

    }

}
