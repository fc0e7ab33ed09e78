/*
 * Runs the check request and turns its JSON reply into an UpgradeResponse. performCheck enqueues
 * the request built by the subclass with this object as its callback. onSuccess parses the reply
 * and stores the outcome in preferences, and both success and failure end in transmitResult.
 */
package app.upgrade;

import app.network.request.Callback;
import app.network.request.Request;
import app.network.request.RequestProxy;

import com.quamedex.bases.utils.AdLogger;
import com.quamedex.bases.utils.PreferenceUtils;
import com.quamedex.bases.utils.RequestHelper;
import com.quamedex.bases.utils.VersionUtils;
import com.quamedex.bases.utils.AppContext;

import org.json.JSONObject;

import android.text.TextUtils;

import upgrade.UpgradeChecker;
import upgrade.UpgradeManager;

public abstract class UpgradeRequestCallback extends UpgradeChecker implements Callback<String> {

    public abstract Request.Builder createRequest();

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        transmitResult("Error", new UpgradeResponse(false, e));
    }

    @Override
    public void performCheck() {
        // The request carries the session tag, and its callbacks are not moved to the main thread,
        // so onSuccess and onFailure may run off the main thread.
        RequestProxy.getInstance().enqueue(RequestHelper.newRequest(createRequest())
                .setTag(session.getTag())
                .setCallbackOnMainThread(false)
                .setCallback(this)
                .build());
    }

    @Override
    public void onSuccess(String result) {
        AdLogger.json(result);
        // Created as successful up front. done stays false unless a newer version is found.
        UpgradeResponse response = new UpgradeResponse(true, null);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int newVersionCode = -1;
            UpgradeResult data = new UpgradeResult();
            data.setCode(jsonObject.optString("code"));
            data.setMsg(jsonObject.optString("msg"));
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                UpgradeInfo info = new UpgradeInfo();
                // path is read with getString, so a reply without it throws and is reported
                // through onFailure. The other fields use optString and default to empty text.
                info.setPath(dataJson.getString("path"))
                        .setName(dataJson.optString("name"))
                        .setPackageName(dataJson.optString("packageName"))
                        .setVersion(dataJson.optString("version"))
                        .setFlag(dataJson.optString("flag"))
                        .setTitle(dataJson.optString("title"))
                        .setDescribe(dataJson.optString("describe"))
                        .setKey(dataJson.optString("key"))
                        .setAppId(dataJson.optString("appId"))
                        .setForce(dataJson.optString("force"));
                data.setInfo(info);
                newVersionCode = VersionUtils.parseVersionCode(info.getFlag());
                // Example: installed version code 120 and a flag that parses to 121 mark the
                // response done. An empty flag never does.
                if (!TextUtils.isEmpty(info.getFlag()) && newVersionCode > AppContext.getVersionCode(UpgradeManager.getInstance().getApplication())) {
                    response.setDone(true);
                }
            }
            // newVersionCode stays -1 when the reply has no data object.
            PreferenceUtils.putBoolean(UpgradeManager.getInstance().getApplication(), "haveUpgrade", response.isDone());
            PreferenceUtils.putInt(UpgradeManager.getInstance().getApplication(), "newVersionCode", newVersionCode);
            response.setData(data);
        } catch (Exception e) {
            onFailure(e);
            // Returning here keeps a failed parse from also reporting success.
            return;
        }
        transmitResult("Success", response);
    }
}
