/*
 * Enters fabric samples at a chosen service point. Each addSample call picks an image through the
 * activity-result path, fills the form, submits, and returns the intent of the list screen it
 * opened. The first list is left through keep-on-add, the second deletes a row through its confirm
 * dialog, and a third list built from the same intent checks that the server kept the deletion.
 * Next step must then start TakeBackStyleActivity with the count that remains and the ticket taken
 * from the list intent.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.AddClothDirectActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothListqsActivity;
import com.example.haitao.fdc.lookforclothnew.activity.TakeBackStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import fdcserver.FdcServer;

/** Entering samples at a chosen point: two added, one removed (on the server too) → next step. */
@RunWith(RobolectricTestRunner.class)
public class SampleEntryTest {
    @Test
    public void addTwoSamplesAndRemoveOne() throws Exception {
        FdcServer.start();
        FcLogin.as();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddClothDirectActivity.class)
                .putExtra("group_role_group", "2").putExtra("group_role_id", "2")
                .putExtra("address_landmark", "轻纺交易园B区").putExtra("tag", "0");
        // One AddClothDirectActivity serves both samples, and each submit starts a new list
        // screen.
        AddClothDirectActivity add = Robolectric.buildActivity(AddClothDirectActivity.class, start).setup().get();

        SeekClothListqsActivity list = Robolectric.buildActivity(SeekClothListqsActivity.class,
                addSample(add, "B2601101", "200")).setup().get();
        Wait.until(() -> "已添加1块布料".equals(text(list, R.id.tv_add_number)));
        list.findViewById(R.id.tv_keep_on_add).performClick();
        // After this check the first list screen is not used again.
        assertEquals(500, shadowOf(list).getResultCode());

        Intent again = addSample(add, "B2601102", "350");
        SeekClothListqsActivity list2 = Robolectric.buildActivity(SeekClothListqsActivity.class, again).setup().get();
        Wait.until(() -> "已添加2块布料".equals(text(list2, R.id.tv_add_number)));
        RecyclerView rows = list2.findViewById(R.id.rv_seek_cloth_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // The delete icon opens a confirm dialog, and only its positive button carries out the
        // removal.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.i_iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count goes from 2 to 1 once the removal is done.
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("已添加1块布料", text(list2, R.id.tv_add_number));

        // the server keeps the one left
        SeekClothListqsActivity list3 = Robolectric.buildActivity(SeekClothListqsActivity.class, again).setup().get();
        Wait.until(() -> "已添加1块布料".equals(text(list3, R.id.tv_add_number)));
        list3.findViewById(R.id.tv_next_step).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        Intent next = shadowOf(list3).getNextStartedActivity();
        assertEquals(TakeBackStyleActivity.class.getName(), next.getComponent().getClassName());
        // "1" is the count left after the deletion.
        assertEquals("1", next.getStringExtra("clothsize"));
        // The ticket passed on is the fabric_sample_id extra that the list screen received.
        assertEquals(again.getStringExtra("fabric_sample_id"), next.getStringExtra("fabric_sample_ticket"));
    }

    /** Picks an image, fills the form and submits: answers the list screen it opens. */
    private static Intent addSample(AddClothDirectActivity add, String code, String metres) throws Exception {
        add.findViewById(R.id.iv_img).performClick();
        // The image click starts a chooser, and its intent is kept so that receiveResult answers
        // that same request.
        Intent chooser = shadowOf(add).getNextStartedActivity();
        File image = new File(add.getCacheDir(), code + ".png");
        // The picked image is a small file written to the cache directory, and its file Uri is
        // returned as the result data.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The form is filled only after the dialog shown while the image is handled has closed.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) add.findViewById(R.id.et_code)).setText(code);
        ((EditText) add.findViewById(R.id.et_color)).setText("藏青");
        ((EditText) add.findViewById(R.id.et_content)).setText("棉");
        ((EditText) add.findViewById(R.id.et_num)).setText(metres);
        add.findViewById(R.id.tv_submit).performClick();
        Intent[] next = new Intent[1];
        // Polls until the submit starts the next screen, storing that intent through the array.
        Wait.until(() -> (next[0] = shadowOf(add).getNextStartedActivity()) != null);
        assertEquals(SeekClothListqsActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Reads a view's text by id from an activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
