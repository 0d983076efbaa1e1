package com.ixvonix.lib;

import android.widget.Toast;

import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.request.Empty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The end of a feedback send: the progress dialog goes; on success the user is thanked and the
 * screen closes, otherwise the failure is shown and the text stays for another try.
 */
public final class FeedbackSendCallback implements Callback<Empty> {
    public final FeedbackActivity activity;

    public FeedbackSendCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Empty> call, Response<Empty> response) {
        activity.dismissDialog();
        if (response.isSuccessful()) {
            ToastFactory.INSTANCE.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            ToastFactory.INSTANCE.makeText(activity, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Empty> call, Throwable t) {
        activity.dismissDialog();
        ToastFactory.INSTANCE.makeText(activity, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
    }
}
