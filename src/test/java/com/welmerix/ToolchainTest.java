package com.welmerix;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build's R, resource apk and Robolectric set-up work together: a layout from res inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolchainTest {

    @Test
    public void layoutFromResInflates() {
        TextView toast = (TextView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.toast_textview, null);
        toast.setText(R.string.app_name);
        assertEquals("示例社服", toast.getText().toString());
    }
}
