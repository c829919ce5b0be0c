// Stand-in for the Moxie data-import SDK's import screen (not served here): no data source can be
// logged into, so the screen finishes at once with RESULT_OK and the "result" extra the callers
// read: JSON {"code":1,"function":...,"taskId":...,"message":...}. Without a "param" it cancels.
package com.moxie.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.moxie.client.model.MxParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MxParam param = getIntent().getParcelableExtra("param");
        if (param == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                JSONObject result = new JSONObject()
                        .put("code", 1)
                        .put("function", param.getFunction() == null ? "" : param.getFunction())
                        .put("taskId", UUID.randomUUID().toString())
                        .put("message", "导入成功");
                setResult(RESULT_OK, new Intent().putExtra("result", result.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
