/*
 * Parses the label reply of an OkHttp request into the labels screen's interest and skill lists
 * and reports the outcome through EventBus as a LabelsEvent. Network failures and non-2xx replies
 * post an "error" event with a message, and a reply whose "ret" is false posts "error" with the
 * server message. A successful parse refills both lists and posts "refresh". OkHttp invokes this
 * callback off the main thread, and the activity's lists are written directly before the event is
 * posted.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.LabelsApi;
import com.eltevio.xiaonei.ocmain.event.LabelsEvent;
import com.waychel.tools.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabelsLoadCallback implements Callback {
    final MyLabelsActivity activity;

    LabelsLoadCallback(MyLabelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new LabelsEvent("error", e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response is closed and posted as an "error" event.
        if (response.isSuccessful()) {
            try {
                // Reading the body with string() consumes and closes it, so the body can be read
                // only once.
                JSONObject json_root = new JSONObject(response.body().string());
                boolean ret = json_root.getBoolean("ret");
                String msg = json_root.getString("msg");
                if (!ret) {
                    Logger.debug("msg==" + msg);
                    EventBus.getDefault().post(new LabelsEvent("error", msg));
                } else {
                    // Each list is cleared just before its own array is read. For example, a reply
                    // with two hobby_tags entries leaves exactly two interest labels.
                    activity.interestLabels.clear();
                    JSONArray hobbyTags = json_root.getJSONArray("hobby_tags");
                    if (hobbyTags != null && hobbyTags.length() > 0) {
                        for (int ix = 0; ix < hobbyTags.length(); ix++) {
                            LabelsApi.InterestLabelEntity ile = new LabelsApi.InterestLabelEntity();
                            JSONObject json_note = hobbyTags.getJSONObject(ix);
                            ile.setTag_id(json_note.getString("tag_id"));
                            ile.setTag_name(json_note.getString("tag_name"));
                            activity.interestLabels.add(ile);
                        }
                    }
                    activity.skillLabels.clear();
                    // getJSONArray throws when the key is missing, which skips the refresh event.
                    JSONArray skillTags = json_root.getJSONArray("skill_tags");
                    if (skillTags != null && skillTags.length() > 0) {
                        for (int i = 0; i < skillTags.length(); i++) {
                            LabelsApi.SkillLabelEntity sle = new LabelsApi.SkillLabelEntity();
                            JSONObject json_note_2 = skillTags.getJSONObject(i);
                            sle.setTag_id(json_note_2.getString("tag_id"));
                            sle.setTag_name(json_note_2.getString("tag_name"));
                            activity.skillLabels.add(sle);
                        }
                    }
                    EventBus.getDefault().post(new LabelsEvent("refresh"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            response.close();
            EventBus.getDefault().post(new LabelsEvent("error", "HTTP " + response.code()));
        }
    }
}
