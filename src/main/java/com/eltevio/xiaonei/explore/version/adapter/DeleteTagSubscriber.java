/*
 * Receives the result of a delete-tag request and reports it with a short toast. On success it
 * also posts a TagHolder carrying "delete" on the default EventBus.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.explore.version.model.TagHolder;

import org.greenrobot.eventbus.EventBus;

class DeleteTagSubscriber extends rx.Subscriber {
    final OperationTagAdapter adapter;

    DeleteTagSubscriber(OperationTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a ResultApi. Any other type fails the cast here.
        handleResult((ResultApi) o);
    }

    @Override
    public void onCompleted() {
        
    }

    @Override
    public void onError(Throwable e) {
        // A failed request shows the throwable's message; no event is posted.
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi result){
        if(!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        }else{
            // Both branches toast the server message; only a successful result posts the event.
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new TagHolder("delete"));
        }
    }
}
