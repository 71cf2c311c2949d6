/*
 * Checks the loading dialog that DialogUtils creates and dismisses, and DataUtil's helpers for
 * null-like strings, for moving between strings, bytes and streams, and for formatting byte
 * counts, under Robolectric. The helpers are expected to return null on a bad charset or a failed
 * read instead of throwing.
 */
package com.galrevik.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.galrevik.common.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void loadingDialogShowsMessageOrDefaultAndDismisses() {
        // dismissDialog takes no dialog, so DialogUtils holds the current one itself. Calling it
        // first clears any dialog left from before.
        DialogUtils.dismissDialog();
        Dialog dialog = DialogUtils.createLoadingDialog(RuntimeEnvironment.getApplication(), "稍等");
        assertEquals("稍等", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
        DialogUtils.dismissDialog();
        assertFalse(dialog.isShowing());
        // A second dismiss with nothing showing is expected not to throw.
        DialogUtils.dismissDialog();
        dialog = DialogUtils.createLoadingDialog(RuntimeEnvironment.getApplication(), "");
        // An empty message falls back to the default loading text.
        assertEquals("加载中……", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void nullStrings() {
        assertTrue(DataUtil.isNullString(null));
        assertTrue(DataUtil.isNullString(""));
        assertTrue(DataUtil.isNullString("null"));
        // Only the lowercase word "null" counts; "NULL" is a real value.
        assertFalse(DataUtil.isNullString("NULL"));
    }

    @Test
    public void streamBytesAndStringConversions() {
        InputStream in = DataUtil.string2InputStream("果 shop", "UTF-8");
        assertEquals("果 shop", DataUtil.inputStream2String(in, "UTF-8"));
        assertEquals("果 shop", DataUtil.outputStream2String(DataUtil.string2OutputStream("果 shop", "UTF-8"), "UTF-8"));
        byte[] bytes = {1, 2, 3};
        assertArrayEquals(bytes, DataUtil.inputStream2Bytes(DataUtil.bytes2InputStream(bytes)));
        assertArrayEquals(bytes, DataUtil.outputStream2Bytes(DataUtil.bytes2OutputStream(bytes)));
        // An unknown charset name, or "null" as the name below, gives null instead of an
        // exception.
        assertNull(DataUtil.string2InputStream("x", "no-such-charset"));
        assertNull(DataUtil.inputStream2String(DataUtil.bytes2InputStream(bytes), "null"));
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // The stream throws on its first read, and both readers turn that into null.
        assertNull(DataUtil.inputStream2Bytes(broken));
        assertNull(DataUtil.inputStream2String(broken, "UTF-8"));
    }

    @Test
    public void byteSizesInEachUnit() {
        // The US locale fixes the decimal point, so sizes read "1.500" and not "1,500".
        Locale.setDefault(Locale.US);
        assertEquals("shouldn't be less than zero!", DataUtil.byte2FitSize(-1));
        // 1023 is below 1024 and stays in bytes. 1536 / 1024 = 1.5 gives "1.500KB", 2 * 1048576 /
        // 1048576 = 2 gives MB, and 1073741824 = 1024^3 gives "1.000GB". A negative size returns a
        // message string.
        assertEquals("1023.000B", DataUtil.byte2FitSize(1023));
        assertEquals("1.500KB", DataUtil.byte2FitSize(1536));
        assertEquals("2.000MB", DataUtil.byte2FitSize(2 * 1048576));
        assertEquals("1.000GB", DataUtil.byte2FitSize(1073741824));
    }
}
