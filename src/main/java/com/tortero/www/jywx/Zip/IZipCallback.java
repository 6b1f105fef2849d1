package com.tortero.www.jywx.Zip;

public interface IZipCallback {
    /**
     * Called once before any entry, followed by onProgress per entry and onFinish once.
     */
    void onStart();

    /** Share of the archive's entries extracted so far, 0 to 100. */
    void onProgress(int percentDone);

    void onFinish(boolean success);
}
