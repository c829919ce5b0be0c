package com.iot.glb.ui.loan.api.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterBankListActivity;
import com.iot.glb.ui.loan.api.contact.ContactAddActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.widght.BankConfirmDialog;
import com.iot.glb.widght.IdcardConfirmDialog;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainAuthenticateActivityTest extends IdentityTestBase {

    /**
     * Face step, from the home tab's apply: the licence is refused; the liveness result is sent
     * (FaceUpdate), its pictures go to OSS, and the flow moves on to the ID-card step.
     */
    @Test
    public void faceStepUploadsLivenessAndMovesOn() throws Exception {
        loggedIn("13900001101");
        long pictures = uploadsUnder("/htz/"), best = uploadsUnder("/rlz/");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        FaceFragment face = fragment(auth, FaceFragment.class);
        face.getView().findViewById(R.id.id_upload).performClick();
        waitToast("人脸识别注册失败");

        Intent liveness = resultOf(LivenessActivity.class, new Intent(auth, LivenessActivity.class));
        face.onActivityResult(101, Activity.RESULT_OK, liveness);
        fragment(auth, PersionFragment.class);
        assertTrue(server.calls().contains(SerCodeAndNo.FaceUpdate.getNo()));
        assertEquals(pictures + 1, uploadsUnder("/htz/"));
        assertEquals(best + 1, uploadsUnder("/rlz/"));
        assertEquals("1", FileUtil.getAuthStatus().getStep1());
        assertEquals("1", serverStep("13900001101", 1));
    }

    /**
     * ID-card step: both scanned sides go to OSS, the details form is saved, the server's reading
     * of the card is confirmed, the carrier import follows and the Zhima step reads the details back.
     */
    @Test
    public void idCardStepSavesDetailsAndReadsThemBack() throws Exception {
        loggedIn("13900001102");
        stepsDone("13900001102", "face_smrz");
        server.setIdCardText("张三", "110101199003071233");
        long pictures = uploadsUnder("/sfz/");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        PersionFragment person = fragment(auth, PersionFragment.class);
        LinearLayout form = (LinearLayout) person.getView().findViewById(R.id.basic_message_linear);
        waitUntil("details form", () -> form.getChildCount() == 4);

        int[] ids = {R.id.id_pic1, R.id.id_pic2};
        String[] done = {"上传身份证正面成功", "上传身份证反面成功"};
        for (int side = 0; side < 2; side++) {
            person.getView().findViewById(ids[side]).performClick();
            Intent scan = resultOf(IDCardScanActivity.class, new Intent(auth, IDCardScanActivity.class).putExtra("side", side));
            person.onActivityResult(100, Activity.RESULT_OK, scan);
            waitToast(done[side]);
        }
        ((EditText) form.getChildAt(0).findViewById(R.id.loan_input)).setText("张三");
        ((EditText) form.getChildAt(1).findViewById(R.id.loan_input)).setText("110101199003071233");
        form.getChildAt(2).findViewById(R.id.loan_select).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        options.performItemClick(null, 1, 1);
        ((CheckBox) person.getView().findViewById(R.id.mobile_check)).setChecked(true);
        person.getView().findViewById(R.id.btn_next).performClick();
        waitUntil("ID card confirmation", () -> ShadowDialog.getLatestDialog() instanceof IdcardConfirmDialog);
        assertEquals("110101199003071233", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bank_no)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();

        answer(auth, com.moxie.client.MainActivity.class);
        ZhiMAFragment zhima = fragment(auth, ZhiMAFragment.class);
        EditText name = (EditText) zhima.getView().findViewById(R.id.name);
        waitUntil("details read back", () -> "张三".equals(name.getText().toString()));
        assertEquals("110101199003071233", ((EditText) zhima.getView().findViewById(R.id.idcard)).getText().toString());
        assertEquals(pictures + 2, uploadsUnder("/sfz/"));
        assertEquals("1", FileUtil.getAuthStatus().getStep3());
        assertEquals("2", call("13900001102", SerCodeAndNo.PersonMessageHuixian, "{\"type\":\"jbxx\"}")
                .getAsJsonObject("result").getAsJsonObject("jbxx").get("education").getAsString());
    }

    /** Carrier step, started by the home tab itself: the import result marks it done and the Zhima step opens. */
    @Test
    public void carrierStepFromHomeOpensZhima() throws Exception {
        loggedIn("13900001105");
        stepsDone("13900001105", "face_smrz", "dr_jbxx");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        answer(home.getActivity(), com.moxie.client.MainActivity.class);
        waitToast("授权成功");
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        fragment(auth, ZhiMAFragment.class);
        assertEquals("1", FileUtil.getAuthStatus().getStep3());
        waitUntil("carrier step on the server", () -> "1".equals(serverStep("13900001105", 3)));
    }

    /** Zhima step: the saved details are shown, the SDK authorises and the score moves the flow to the bank step. */
    @Test
    public void zhimaStepFetchesScoreAndMovesOn() throws Exception {
        loggedIn("13900001103");
        call("13900001103", SerCodeAndNo.SavePersonMessageNew, "{\"name\":\"李四\",\"idcard\":\"11010519491231002X\"}");
        stepsDone("13900001103", "face_smrz", "dr_jbxx", "mx_yys");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        ZhiMAFragment zhima = fragment(auth, ZhiMAFragment.class);
        EditText idcard = (EditText) zhima.getView().findViewById(R.id.idcard);
        waitUntil("saved details", () -> "11010519491231002X".equals(idcard.getText().toString()));
        zhima.getView().findViewById(R.id.btn_confim).performClick();

        fragment(auth, BankFragment.class);
        assertEquals("1", FileUtil.getAuthStatus().getStep4());
        assertTrue(server.calls().contains(SerCodeAndNo.ZhimaParam.getNo()));
        assertEquals("1", serverStep("13900001103", 4));
    }

    /** Bank step: an emergency contact is required first; then the card of a bank picked from the list is bound. */
    @Test
    public void bankStepNeedsContactThenBindsCard() throws Exception {
        loggedIn("13900001104");
        stepsDone("13900001104", "face_smrz", "dr_jbxx", "mx_yys", "myjf_zmxy");
        MainFragment home = home();
        home.getView().findViewById(R.id.apply).performClick();
        MainAuthenticateActivity auth = next(home.getActivity(), MainAuthenticateActivity.class);
        BankFragment bank = fragment(auth, BankFragment.class);
        bank.getView().findViewById(R.id.btn_confirm).performClick();
        waitToast("请先添加紧急联系人");

        bank.getView().findViewById(R.id.contact_status).performClick();
        ContactAddActivity contacts = next(auth, ContactAddActivity.class);
        LinearLayout rows = (LinearLayout) contacts.findViewById(R.id.contact_linear);
        waitUntil("contact rows", () -> rows.getChildCount() == 2);
        String[][] people = {{"王五", "13700001111"}, {"赵六", "13700002222"}};
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).findViewById(R.id.relation_ship1).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_list)).performItemClick(null, i, i);
            ((EditText) rows.getChildAt(i).findViewById(R.id.name1)).setText(people[i][0]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.phone1)).setText(people[i][1]);
        }
        contacts.findViewById(R.id.confirm).performClick();
        finished(auth, contacts);
        assertEquals("已完成", ((TextView) bank.getView().findViewById(R.id.contact_status)).getText().toString());

        bank.getView().findViewById(R.id.tv_bank_name).performClick();
        BankCenterBankListActivity banks = next(auth, BankCenterBankListActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.bank_list);
        waitUntil("banks", () -> bankList.getAdapter().getCount() > 1);
        bankList.performItemClick(null, 1, 1);
        finished(auth, banks);
        ((EditText) bank.getView().findViewById(R.id.bank_no)).setText("6217000010001234567");
        bank.getView().findViewById(R.id.btn_confirm).performClick();
        waitUntil("card confirmation", () -> ShadowDialog.getLatestDialog() instanceof BankConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();

        waitUntil("flow finished", auth::isFinishing);
        JsonObject card = call("13900001104", SerCodeAndNo.BankCenterBandList, "{}").getAsJsonArray("resultList").get(0).getAsJsonObject();
        assertEquals("建设银行", card.get("bankname").getAsString());
        assertEquals("6217000010001234567", card.get("cardno").getAsString());
        assertEquals(2, call("13900001104", SerCodeAndNo.GetContact, "{}").getAsJsonArray("result").size());
        assertTrue(FileUtil.getAuthStatus().isAuthorization());
    }

    /** The step's state in the stand-in's home authentication status ("1" done). */
    private static String serverStep(String mobile, int step) {
        try {
            return call(mobile, SerCodeAndNo.GetHomeEduNew, "{}").getAsJsonObject("result").getAsJsonObject("authStatus").get("step" + step).getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
