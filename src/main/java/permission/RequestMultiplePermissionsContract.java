/*
 * Describes a multi-permission request as an activity-result contract. The input is an array of
 * permission names, and the output maps each name to whether it was granted. createIntent packs
 * the names into a request intent through buildIntent. getSynchronousResult lets the caller skip
 * launching that intent when every permission already checks as granted. parseResult turns the two
 * parallel arrays in the returned intent back into the map.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.b_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestMultiplePermissionsContract extends ResultContract<String[], Map<String, Boolean>> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
        // Delegates to the static builder, so the same request intent can also be built without an
        // instance of the contract.
        return buildIntent(input);
    }

    @NonNull
    static Intent buildIntent(@NonNull String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Nullable
    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(@NonNull Context context,
                                                                        @Nullable String[] input) {
        // A null or empty request has nothing to ask for, so it resolves at once to an empty map.
        if (input == null || input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }

        boolean allGranted = true;
        Map<String, Boolean> permissions = new ArrayMap<>();
        for (String permission : input) {
            // A permission counts as granted only when the returned value equals
            // PERMISSION_GRANTED. For example, input {A, B} with only A granted yields {A=true,
            // B=false} and leaves allGranted false.
            boolean granted = b_2.a(context, permission) == PackageManager.PERMISSION_GRANTED;
            permissions.put(permission, granted);
            if (!granted) {
                allGranted = false;
            }
        }

        // Only short-circuit the request when every permission is already granted
        if (allGranted) {
            return new SynchronousResult<>(permissions);
        }

        // Null means no immediate result exists, so the caller must launch the request intent; the
        // partial map built above is discarded.
        return null;
    }

    @NonNull
    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        // Any result code other than RESULT_OK, such as a cancel, yields an empty map.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        Map<String, Boolean> result = new HashMap<>();
        // The two extras are read as parallel arrays: grantResults[i] belongs to permissions[i],
        // and the loop runs over the permissions length.
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
