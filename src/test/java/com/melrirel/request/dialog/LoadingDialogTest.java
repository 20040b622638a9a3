/*
 * Checks that LoadingDialogBuilder sets the message text and its visibility and the cancelable
 * flag. The second dialog shows that setShowMessage(false) hides the message view even when a
 * message was set, and that a builder that never calls setCancelable produces a dialog that cannot
 * be cancelled.
 */
package com.melrirel.request.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.melrirel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void buildsWithOrWithoutMessage() {
        LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(RuntimeEnvironment.getApplication())
                .setMessage("加载中").setCancelable(true).create();
        TextView message = dialog.findViewById(R.id.tv_load_dialog);
        assertEquals("加载中", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());

        dialog = new LoadingDialog.LoadingDialogBuilder(RuntimeEnvironment.getApplication())
                .setMessage("x").setShowMessage(false).create();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_load_dialog).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
