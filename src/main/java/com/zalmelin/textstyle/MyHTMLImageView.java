package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

/**
 * Image view for &lt;img src="myfile://&lt;id&gt;"&gt;: the picture is stored in the module whose
 * entry the pane shows (lastDictParam), read there with getImageContent(id). Other sources are
 * left to the standard ImageView.
 */
public class MyHTMLImageView extends ImageView {
    public static final String MYFILE_PREFIX = "myfile://";

    MyBibleDictTextPane textPane;
    private URL imageURL;

    public MyHTMLImageView(MyBibleDictTextPane textPane, Element elem) {
        super(elem);
        this.textPane = textPane;
    }

    /**
     * The bytes are read once, on the calling (layout) thread; the returned URL only serves them to
     * the image loader. Null (no such file or module) shows the usual broken-image icon.
     */
    public URL getImageURL() {
        String src = (String) getElement().getAttributes().getAttribute(HTML.Attribute.SRC);
        if (src == null || !src.startsWith(MYFILE_PREFIX)) {
            return super.getImageURL();
        }
        if (imageURL == null) {
            try {
                final byte[] content = getImageContent(MyUtil.stringToInt(src.substring(MYFILE_PREFIX.length()).trim()));
                if (content == null) {
                    return null;
                }
                imageURL = new URL(null, src, new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) {
                        return new URLConnection(u) {
                            public void connect() {
                            }
                            public InputStream getInputStream() {
                                return new ByteArrayInputStream(content);
                            }
                        };
                    }
                });
            } catch (Throwable e) {
                MyUtil.errorLog(e);
            }
        }
        return imageURL;
    }

    byte[] getImageContent(int file_id) throws Throwable {
        MyDictDb dict = MyDbUtil.getDictDb(textPane.lastDictParam.dictType);
        if (dict instanceof MyDbSQL) {
            return ((MyDbSQL) dict).getImageContent(file_id);
        }
        if (dict instanceof MyDictDbFile) {
            return ((MyDictDbFile) dict).getImageContent(file_id);
        }
        return null;
    }
}
