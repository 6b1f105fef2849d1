/*
 * Unpacks a zip archive into a folder and reports start, per-entry progress and a final success
 * flag through an IZipCallback.
 */
package com.tortero.www.jywx.Zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipManager {

    /**
     * Extracts every entry of the archive into the folder, on the calling thread, reporting start,
     * progress by entry and whether all of it was extracted.
     */
    public static void unzip(String targetZipFilePath, String destinationFolderPath, IZipCallback callback) {
        callback.onStart();
        boolean success = true;
        try (ZipFile zipFile = new ZipFile(targetZipFilePath)) {
            // Counts every entry, directories included. Progress is only computed after an entry
            // is processed, so an empty archive never divides by zero.
            int total = zipFile.size();
            int done = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved under destinationFolderPath, so the archive's folder
                // layout is kept.
                File file = new File(destinationFolderPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Creates missing parent folders for files whose directory entry comes later
                    // or is absent.
                    file.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                // Integer percent after each entry: with 3 entries, the first gives 33 and the
                // third gives 100.
                callback.onProgress(++done * 100 / total);
            }
        } catch (IOException e) {
            // An I/O error stops extraction at the current entry; files already written stay in
            // place, and success becomes false.
            e.printStackTrace();
            success = false;
        }
        // Called exactly once, after the archive is closed, whether or not extraction succeeded.
        callback.onFinish(success);
    }
}
