package com.iot.glb.ui.loan.api.person;

import com.iot.glb.ui.mine.person.UserMessageActivity;

/**
 * 授权列表（攒信用、重新授权）中的"基本信息"项：与"我的-基本信息"是同一个表单，
 * 回显并保存BasicMessage，保存成功后以RESULT_OK返回给打开它的列表。
 */
public class PersonMessageActivity extends UserMessageActivity {
}
