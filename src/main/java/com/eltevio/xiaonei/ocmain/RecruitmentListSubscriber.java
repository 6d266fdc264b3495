/*
 * Loads pages of recruitment entries into the recruitment list screen and groups them by age. Each
 * response is split into today, yesterday and older lists, and the first entry of each group gets
 * time tag 1, 2 or 3. The activity's three group lists are rebuilt or extended, then joined into
 * dataSource in that order. firstLoad, pageIndex and index on the activity carry the paging state
 * between responses.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.RecruitmentListApi;
import com.eltevio.dgc.entity.api.RecruitmentListApi.RecruitmentEntity;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Subscriber;

class RecruitmentListSubscriber extends Subscriber {
    final RecruitmentListActivity activity;

    RecruitmentListSubscriber(RecruitmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleRecruitmentList((RecruitmentListApi) object);
    }

    /**
     * Under the Rx contract onCompleted and onError are exclusive, so the dialog closes only on
     * normal completion; after an error it keeps showing the message.
     */
    @Override
    public void onCompleted() {
        this.activity.loadingDialog.close();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.loadingDialog.showMessage(e.getMessage());
        if (this.activity.refreshLayout.isRefreshing()) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

    public void handleRecruitmentList(RecruitmentListApi recruitmentListApi) {
        if (recruitmentListApi.isRet()) {
            if (this.activity.refreshLayout.isRefreshing()) {
                this.activity.refreshLayout.setRefreshing(false);
            }
            ArrayList<RecruitmentEntity> today_list = new ArrayList();
            ArrayList<RecruitmentEntity> ye_list = new ArrayList();
            ArrayList<RecruitmentEntity> other_list = new ArrayList();
            // sort entries into today, yesterday and older by minutes elapsed since creation
            for (RecruitmentEntity item : recruitmentListApi.getList()) {
                long create_time_i = item.getCreate_time_i();
                StringBuffer stringBuffer = new StringBuffer();
                Calendar calendar = Calendar.getInstance();
                // minutes passed since midnight
                int min = (calendar.get(Calendar.MINUTE) + (calendar.get(Calendar.HOUR_OF_DAY) * 60));
                // create_time_i is treated as seconds: now in seconds minus it gives the entry's
                // age, and diff_min is that age in whole minutes.
                long diff_s = (calendar.getTimeInMillis() / 1000) - create_time_i;
                long diff_min = diff_s / 60;
                long i = diff_s / 3600;
                calendar.setTimeInMillis(create_time_i);
                // Example at 10:00, when min is 600: an entry 300 minutes old is today; one 1000
                // minutes old lies between 600 and 2040 and is yesterday; one 3000 minutes old is
                // older.
                if (diff_min < ((long) min)) {
                    today_list.add(item);
                } else if (diff_min <= ((long) min) || diff_min >= ((long) (min + 1440))) {
                    other_list.add(item);
                } else {
                    ye_list.add(item);
                }
            }
            Logger.log("today_list==" + today_list.size());
            Logger.log("ye_list==" + ye_list.size());
            Logger.log("other_list==" + other_list.size());
            if (this.activity.firstLoad) {
                if (today_list.size() > 0) {
                    today_list.get(0).setTime_tag(1);
                }
                if (ye_list.size() > 0) {
                    ye_list.get(0).setTime_tag(2);
                }
                if (other_list.size() > 0) {
                    other_list.get(0).setTime_tag(3);
                }
                this.activity.dataSource.clear();
                this.activity.recruitments.clear();
                this.activity.recruitmentsCache.clear();
                this.activity.recruitmentsTemp.clear();
                this.activity.recruitments.addAll(today_list);
                this.activity.recruitmentsCache.addAll(ye_list);
                this.activity.recruitmentsTemp.addAll(other_list);
                this.activity.dataSource.addAll(this.activity.recruitments);
                this.activity.dataSource.addAll(this.activity.recruitmentsCache);
                this.activity.dataSource.addAll(this.activity.recruitmentsTemp);
                this.activity.lastCount = -1;
                this.activity.firstLoad = false;
                this.activity.adapter.notifyDataSetChanged();
            } else if (this.activity.pageIndex != this.activity.index) {
                if (this.activity.recruitments.size() == 0 && today_list.size() > 0) {
                    today_list.get(0).setTime_tag(1);
                }
                if (this.activity.recruitmentsCache.size() == 0 && ye_list.size() > 0) {
                    ye_list.get(0).setTime_tag(2);
                }
                if (this.activity.recruitmentsTemp.size() == 0 && other_list.size() > 0) {
                    other_list.get(0).setTime_tag(3);
                }
                this.activity.dataSource.clear();
                this.activity.recruitments.addAll(today_list);
                this.activity.recruitmentsCache.addAll(ye_list);
                this.activity.recruitmentsTemp.addAll(other_list);
                this.activity.dataSource.addAll(this.activity.recruitments);
                this.activity.dataSource.addAll(this.activity.recruitmentsCache);
                this.activity.dataSource.addAll(this.activity.recruitmentsTemp);
                this.activity.adapter.notifyDataSetChanged();
            }
            // Paging trace: a first page of 20 leaves index 0 and pageIndex 20; a second page of
            // 20 is merged because 20 differs from 0, giving index 20 and pageIndex 40; an empty
            // page then makes both 40, so the response after it is not merged.
            this.activity.index = this.activity.pageIndex;
            this.activity.pageIndex += recruitmentListApi.getList().size();
        } else {
            this.activity.loadingDialog.showMessage(recruitmentListApi.msg);
            if (this.activity.refreshLayout.isRefreshing()) {
                this.activity.refreshLayout.setRefreshing(false);
            }
        }
    }
}
