/*
 * Checks that the application built from the manifest is the one App.mInstance holds, that its
 * app_name resolves, and that ToastUtil.To shows its text as a toast.
 */
package com.example.haitao.fdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.example.haitao.fdc.utils.ToastUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appFromTheManifestServesTheGlobalContext() {
        assertSame(RuntimeEnvironment.getApplication(), App.mInstance);
        assertEquals("发财布", App.mInstance.getString(R.string.app_name));
        ToastUtil.To("已加入购物车");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }
}
