package com.iot.glb.ui.mine;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.News;

/**
 * Parsing type of the message list answer: a page of News rows.
 */
public class NewsTypeToken extends TypeToken<BaseResultList<Object, News>> {

    public NewsTypeToken(MyNoticeActivity activity) {
    }
}
