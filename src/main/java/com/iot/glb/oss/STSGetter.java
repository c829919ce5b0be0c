package com.iot.glb.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.iot.glb.AppConstants;
import com.iot.glb.pref.UserInfoPref;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 从应用服务器获取OSS的STS临时凭证
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private String stsServer;

    public STSGetter() {
        this(AppConstants.OSS_TOKEN_URL + UserInfoPref.getInstance().getMemberToken());
    }

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            Request request = new Request.Builder().url(stsServer).build();
            Response response = new OkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new ClientException("获取STS凭证失败: " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            // 凭证可能直接在根节点，也可能包在data里
            if (!json.has("AccessKeyId") && json.optJSONObject("data") != null) {
                json = json.optJSONObject("data");
            }
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            Log.e("STSGetter", "getFederationToken", e);
            throw new ClientException(e);
        }
    }
}
