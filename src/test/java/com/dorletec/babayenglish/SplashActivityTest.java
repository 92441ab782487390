package com.dorletec.babayenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstLaunchShowsVersionStoresSettingsAndShowsPrivacyDialog() throws Exception {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        TextView version = activity.findViewById(R.id.txt_version);
        assertEquals("宝宝英语 V1.0", version.getText().toString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1", PreUtils.getString(activity, "isad", ""));
        assertEquals(3, PreUtils.getInt(activity, "servercount", 0));
    }
}
