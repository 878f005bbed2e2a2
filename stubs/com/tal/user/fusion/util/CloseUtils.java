// Stand-in for the TAL account SDK's CloseUtils (private SDK): closes each non-null stream, ignoring
// close errors.
package com.tal.user.fusion.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // nothing more to do for a stream that fails to close
                }
            }
        }
    }
}
