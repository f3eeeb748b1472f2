// Stand-in for Qupai's com.duanqu.qupai.sdk.android.QupaiService: opens the record page, which answers
// through onActivityResult (see RecordActivity for the result extras).
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;

public class QupaiService {
    public void showRecordPage(Activity activity, int requestCode, boolean showGuide) {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra(RecordActivity.EXTRA_GUIDE, showGuide);
        activity.startActivityForResult(intent, requestCode);
    }
}
