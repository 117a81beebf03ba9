// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this project: the library is not
// served here. The headless fragment that receives Android's answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private PublishSubject<Boolean> answer;

    Observable<Boolean> request(String[] permissions) {
        answer = PublishSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || answer == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onNext(granted);
        answer.onComplete();
    }
}
