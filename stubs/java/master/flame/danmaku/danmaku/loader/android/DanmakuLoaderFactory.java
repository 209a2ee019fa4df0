// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

/** Makes loaders; the stand-in's loader reads the whole stream as UTF-8 text. */
public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    /**
     * Ignores the tag and makes a new text loader on each call, while the library returns a shared
     * loader chosen by tag and null for an unknown tag.
     */
    public static ILoader create(String tag) {
        return new TextLoader();
    }

    private static class TextLoader implements ILoader {
        private IDataSource<String> dataSource;

        @Override
        public IDataSource<?> getDataSource() {
            return dataSource;
        }

        @Override
        public void load(InputStream in) throws IllegalDataException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                final String text = new String(out.toByteArray(), "UTF-8");
                dataSource = new IDataSource<String>() {
                    @Override
                    public String data() {
                        return text;
                    }

                    @Override
                    public void release() {
                    }
                };
            } catch (IOException e) {
                throw new IllegalDataException(e);
            }
        }
    }
}
