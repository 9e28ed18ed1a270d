// Stand-in for okhttputils (com.zhy.http.okhttp): saves the response body to destFileDir/destFileName,
// reporting progress (0..1) on the main thread, and hands over the file.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress);

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength(), sum = 0;
        int shown = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                final float progress = total > 0 ? (float) sum / total : 0;
                // Posts progress only when its whole percent changes, where the library posts
                // after each buffer; with unknown length (total ≤ 0) it stays 0 and is posted
                // once.
                if ((int) (100 * progress) != shown) {
                    shown = (int) (100 * progress);
                    OkHttpUtils.deliver(() -> inProgress(progress));
                }
            }
        }
        return file;
    }
}
