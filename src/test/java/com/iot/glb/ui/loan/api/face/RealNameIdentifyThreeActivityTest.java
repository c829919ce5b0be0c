package com.iot.glb.ui.loan.api.face;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealNameIdentifyThreeActivityTest extends LoanFlowTestBase {

    /**
     * A partner asking for the handheld ID photo (step 1110, face and card on file): the camera's
     * picture is compressed before it is uploaded, and the page reports the step done.
     */
    @Test
    public void handheldIdPhotoIsCompressedAndUploaded() throws Exception {
        authorised("13900001501");
        ApiLoanDetailActivity detail = openDetail("yqb");
        ListView steps = (ListView) detail.findViewById(R.id.yuangong_detail);
        steps.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 320, 100000);
        int group = steps.getAdapter().getCount() - 1;
        IdentifyHome partner = (IdentifyHome) steps.getAdapter().getItem(group);
        assertEquals("壹钱包资料", partner.getTitle());
        ListView rows = (ListView) steps.getChildAt(group).findViewById(R.id.item_Listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        RealNameIdentifyThreeActivity three = next(detail, RealNameIdentifyThreeActivity.class);

        // a camera app on the device, and its permissions granted
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // as on a device, the app's external files lie under external storage (FileProvider's external-path);
        // FileProvider keeps the roots it read first, which were a former test's folders
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        three.findViewById(R.id.id_pic1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(three).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes a 2560x1920 photo where it was asked to
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("/external/", output.getPath().substring(0, 10));
        ImageIO.write(new BufferedImage(2560, 1920, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), output.getPath().substring(10)));
        shadowOf(three).receiveResult(shot.intent, Activity.RESULT_OK, null);

        waitUntil("handheld photo uploaded", () -> server.uploads().stream().anyMatch(p -> p.startsWith("/sqsfz/")));
        String uploaded = server.uploads().stream().filter(p -> p.startsWith("/sqsfz/")).findFirst().get();
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(server.upload(uploaded)));
        assertTrue("compressed to 1280 px: " + sent.getWidth(), sent.getWidth() <= 1280 && sent.getHeight() <= 1280);
        waitUntil("upload done", () -> "手持身份证照片上传成功".equals(toast()));

        three.findViewById(R.id.back_button).performClick();
        returnResult(detail, three);
        assertEquals("已完成", partner.getSections().get(0).getDesc());
    }
}
