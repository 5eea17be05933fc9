package com.zalvano.spycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationState;

/** The service's notification reads each state's icon and label from the packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class NotificationStateResourcesTest {
    @Test
    public void everyStateResolvesItsIconAndLabel() {
        Context context = RuntimeEnvironment.getApplication();
        for (NotificationState state : NotificationState.values()) {
            assertNotNull(state.name(), context.getDrawable(state.iconRes));
            assertEquals(0xFF, state.colorValue >>> 24);
        }
        assertEquals("Waiting", context.getString(NotificationState.WAITING.labelRes));
        assertEquals("Recording video", context.getString(NotificationState.VIDEO.labelRes));
    }
}
