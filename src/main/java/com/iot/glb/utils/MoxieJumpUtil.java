/*
 * Builds a Moxie MxParam for one verification type and opens the Moxie MainActivity with it. The
 * user name from UserInfoPref serves as the user id and, for carrier, as the phone number. The API
 * key comes from manifest metadata and the colors from string resources. The switch maps
 * verifyFunction to the function field and adds type-specific extended parameters. The param then
 * travels in a Bundle under the key param to an activity started for result.
 */
package com.iot.glb.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.duorong.jielema.R;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.Product;
import com.iot.glb.pref.UserInfoPref;
import com.moxie.client.MainActivity;
import com.moxie.client.model.MxParam;

import java.util.HashMap;
import java.util.Map;

public class MoxieJumpUtil {
    public static void launch(Activity activity, String verifyFunction, Product basePageData) {
        Bundle bundle = new Bundle();
        MxParam p = new MxParam();
        p.setUserId(UserInfoPref.getInstance().getUserName());//用户id
        p.setApiKey(AppUtil.getMetaDataString(Keys.MOXIE_API_KEY));
        p.setBannerBgColor(activity.getResources().getString(R.string.moxie_mBannerColor));//setBannerBgColor
        p.setBannerTxtColor(activity.getResources().getString(R.string.moxie_mTextColor));//setBannerTxtColor
        p.setThemeColor(activity.getResources().getString(R.string.moxie_mThemeColor));//setThemeColor
        // Switching on a String throws NullPointerException for a null verifyFunction; an unknown
        // value falls to default and leaves the function unset.
        switch (verifyFunction) {
            case "jingdong":
                p.setFunction("jingdong");
                break;
            case "taobao":
                p.setFunction("");
                break;
            case "email":
                p.setFunction("email");
                break;
            case "bank":
                p.setFunction("bank");
                // The credit-card login type is set only when a product is given and its tag
                // equals the literal; without a product no login type is set.
                if (basePageData != null && "".equals(basePageData.getProducttag())) {
                    p.setLoginType("CREDITCARD");
                }
                Map<String, String> map = new HashMap<>();
                map.put("onlinebank_header_title", "请选择常用银行进行导入!");
                p.setExtendParams(map);
                break;
            case "qq":
                p.setFunction("qq");
                break;
            case "alipay":
                p.setFunction("alipay");
                break;
            case "insurance":
                p.setFunction("insurance");
                break;
            case "chsi":
                p.setFunction("chsi");
                break;
            case "fund":
                p.setFunction("fund");
                break;
            case "shixincourt":
                p.setFunction("shixincourt");
                break;
            case "zhixingcourt":
                p.setFunction("zhixingcourt");
                break;
            case "zhengxin":
                p.setFunction("zhengxin");
                break;
            case "carrier":
                p.setFunction("carrier");
                // Carrier pre-fills identity data from the basic message JSON stored in
                // UserInfoPref, adding the id card and the name only when each is non-empty.
                String basicMessageString = UserInfoPref.getInstance().getBasicMessage();
                if (!TextUtils.isEmpty(basicMessageString)) {
                    BasicMessage basicMessage = GsonUtils.getInstance().getGson().fromJson(basicMessageString, BasicMessage.class);
                    Map<String, String> operatorMap = new HashMap<>();
                    if (null != basicMessage && !TextUtils.isEmpty(basicMessage.getIdcard())) {
                        operatorMap.put("carrier_idcard", basicMessage.getIdcard());
                    }
                    if (null != basicMessage && !TextUtils.isEmpty(basicMessage.getName())) {
                        operatorMap.put("carrier_name", basicMessage.getName());
                    }
                    operatorMap.put("carrier_phone", UserInfoPref.getInstance().getUserName());
                    // login_type is added whenever a stored basic message exists, even if its id
                    // card and name were empty; the else branch sends the phone alone.
                    operatorMap.put("login_type", "YES");
                    p.setExtendParams(operatorMap);
                } else {
                    Map<String, String> operatorMap = new HashMap<>();
                    operatorMap.put("carrier_phone", UserInfoPref.getInstance().getUserName());
                    p.setExtendParams(operatorMap);

                }
                break;
            case "maimai":
                p.setFunction("maimai");
                break;
            case "security":
                p.setFunction("security");
                break;
            default:
                break;
        }
        bundle.putParcelable("param", p);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(bundle);
        // Request code 20 identifies this launch, so the caller's onActivityResult must check for
        // 20 to pick up the result.
        activity.startActivityForResult(intent, 20);
    }
}
