package com.dtk.lib_net.params;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: the caller's map copied, without null keys or values (Retrofit's maps refuse
 * them), plus the common parameters of the app: platform, and version when the package has one.
 * Nothing is signed.
 */
public class ParamsUtil {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        result.put("platform", "android");
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (version != null) {
                result.put("version", version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no version to send
        }
        return result;
    }
}
