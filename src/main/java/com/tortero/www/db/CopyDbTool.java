package com.tortero.www.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyDbTool {
    /**
     * Copies an asset database into the app's database folder only on first run; an existing file
     * is never overwritten, even if the asset has changed.
     */
    public static void copyDataBase(String assetsDBName, Context context) throws IOException {
        // The asset opens before the exists check, so a missing asset throws even when the copy
        // would be skipped; both streams are closed however the copy ends.
        try (InputStream is = context.getAssets().open(assetsDBName)) {
            File databasePath = context.getDatabasePath(assetsDBName);
            if (!databasePath.exists()) {
                File parentFile = databasePath.getParentFile();
                // Creates the databases directory, which may not exist yet on a fresh install.
                parentFile.mkdirs();
                try (OutputStream os = new FileOutputStream(databasePath)) {
                    byte[] bytes = new byte[1024];
                    int len;
                    // read returns -1 at end of stream; copying stops at the first read that
                    // returns 0 or less.
                    while ((len = is.read(bytes)) > 0) {
                        os.write(bytes, 0, len);
                    }
                    os.flush();
                }
            }
        }
    }
}
