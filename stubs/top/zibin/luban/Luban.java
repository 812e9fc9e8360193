// Stand-in for the image compressor, which no registry serves here. It runs on the calling thread:
// a source over the size limit that the filter lets through is scaled down and re-encoded as JPEG,
// any other is copied unchanged; the result is always a new file in the target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;

public class Luban {
    private static final int MAX_SIDE = 1280;

    /**
     * The context is ignored here; Luban uses it for a cache folder when no target folder is set,
     * while this stub's launch then fails on new File(null) and calls onError.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File source;
        /**
         * Defaults to 0 KB in this stub; Luban's default limit is 100 KB.
         */
        private int ignoreBy;
        private String targetDir;
        private Predicate<String> filter;
        private OnCompressListener listener;

        public Builder load(File source) {
            this.source = source;
            return this;
        }

        public Builder ignoreBy(int ignoreByKb) {
            this.ignoreBy = ignoreByKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(Predicate<String> filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            listener.onStart();
            File out;
            try {
                File dir = new File(targetDir);
                dir.mkdirs();
                if (source.length() > ignoreBy * 1024L && (filter == null || filter.test(source.getAbsolutePath()))) {
                    out = compress(File.createTempFile("luban_", ".jpg", dir));
                } else {
                    out = File.createTempFile("luban_", "_" + source.getName(), dir);
                    Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException | RuntimeException e) {
                listener.onError(e);
                return;
            }
            listener.onSuccess(out);
        }

        private File compress(File out) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                out.delete();
                throw new IOException("not an image: " + source);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }
    }
}
