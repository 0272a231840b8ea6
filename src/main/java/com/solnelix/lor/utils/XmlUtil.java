/*
 * Keeps two lists on external storage as small XML files: accompaniment styles in styles.xml under
 * recordDir, and ad entries in adinfos.xml under AppConfig.picDir. Each load method pull-parses
 * its file into a raw List of beans, starting a bean at the record's opening tag, filling fields
 * from named child tags and adding it at the closing tag; it returns null when the file is
 * missing. Each save method writes the tag layout the matching load reads, creating the folder
 * first, and does nothing when storage is not mounted. Write errors are printed and swallowed,
 * while load errors propagate.
 */
package com.solnelix.lor.utils;

import android.os.Environment;
import android.util.Xml;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.bean.AuthorBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
    /**
     * Computed once at class load from the external storage root, ending in a slash so file names
     * append directly.
     */
    public static final String recordDir = Environment.getExternalStorageDirectory() + "/solnelix/record/";

    public static List loadStyles() throws IOException,
            XmlPullParserException {
        // Stays null when the file is absent; otherwise START_DOCUMENT, the first event, sets an
        // empty list, so a file with no style elements yields an empty list.
        List list = null;
        File file = new File(recordDir + "styles.xml");
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            // The finally closes the stream even when parsing throws, and the exception still
            // reaches the caller.
            try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            AccompanyStyleBean style = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tags are matched by name alone, so an id or title tag is only valid
                        // after a style tag has opened the bean it fills.
                        if ("style".equals(parser.getName())) {
                            //读取每一个style标签中的数据
                            style = new AccompanyStyleBean();
                        }
                        if ("id".equals(parser.getName())) {
                            // nextText consumes the text and leaves the parser on the matching end
                            // tag, so the switch never handles the closing id or title tag.
                            style.setId(parser.nextText());
                        }
                        if ("title".equals(parser.getName())) {
                            style.setTitle(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A style is listed only at its closing tag, after all its children are
                        // read; the reference is then cleared for the next record.
                        if ("style".equals(parser.getName())) {
                            list.add(style);
                            style = null;
                        }
                        break;
                }
                event = parser.next();
            }
            } finally {
                fis.close();
            }
        }

        return list;
    }

    public static void saveStyles(List list) {
        // Returns without writing when external storage is unavailable; mkdirs creates every
        // missing folder in the record path.
        if (isStorageMounted()) {
            File file = new File(recordDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            return;
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream replaces any existing styles.xml.
            fos = new FileOutputStream(recordDir + "styles.xml");
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(fos, "UTF-8");
            // The true argument marks the declaration standalone.
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "styles");
            for (Iterator iter = list
                    .iterator(); iter.hasNext(); ) {
                // Every element must be an AccompanyStyleBean; otherwise the cast throws, the
                // catch below prints it, and the file is left with only what was written so far.
                AccompanyStyleBean accompanyStyle = (AccompanyStyleBean) iter.next();
                xml.startTag(null, "style");
                xml.startTag(null, "id");
                xml.text(accompanyStyle.getId());
                xml.endTag(null, "id");

                xml.startTag(null, "title");
                xml.text(accompanyStyle.getTitle());
                xml.endTag(null, "title");
                xml.endTag(null, "style");
            }
            xml.endTag(null, "styles");
            xml.endDocument();
            // When an exception skips this close, the finally block below closes the stream
            // instead.
            fos.flush();
            fos.close();
            LogUtil.logError("XmlUtil", "伴奏风格保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }

    public static List loadAdInfos() throws IOException,
            XmlPullParserException {
        List list = null;
        // picDir is joined with a leading slash here, while recordDir already ends in one.
        File file = new File(AppConfig.picDir + "/adinfos.xml");
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            AuthorBean authorBean = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("adinfo".equals(parser.getName())) {
                            //读取每一个adinfo标签中的数据
                            authorBean = new AuthorBean();
                        }
                        if ("imageLink".equals(parser.getName())) {
                            authorBean.setImageLink(parser.nextText());
                        }
                        if ("webLink".equals(parser.getName())) {
                            authorBean.setWebLink(parser.nextText());
                        }
                        // Numeric fields go through Integer.parseInt; text that does not parse
                        // leaves that field of the bean as it was and parsing continues.
                        if ("keeptime".equals(parser.getName())) {
                            try {
                                authorBean.setKeepTime(Integer.parseInt(parser.nextText()));
                            } catch (Exception e) {
                            }
                        }
                        if ("isShow".equals(parser.getName())) {
                            try {
                                authorBean.setIsShow(Integer.parseInt(parser.nextText()));
                            } catch (Exception e) {
                            }
                        }
                        if ("showInterval".equals(parser.getName())) {
                            try {
                                authorBean.setShowInterval(Integer.parseInt(parser.nextText()));
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("adinfo".equals(parser.getName())) {
                            // An ad entry is listed only at its closing tag, once all child fields
                            // are read.
                            list.add(authorBean);
                            authorBean = null;
                        }
                        break;
                }
                event = parser.next();
            }
            } finally {
                fis.close();
            }
        }
        return list;
    }

    public static void saveAdInfos(List list) {
        if (isStorageMounted()) {
            File file = new File(AppConfig.picDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(AppConfig.picDir + "/adinfos.xml");
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(fos, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "adinfos");
            for (Iterator iter = list
                    .iterator(); iter.hasNext(); ) {
                AuthorBean adInfo = (AuthorBean) iter.next();
                xml.startTag(null, "adinfo");
                xml.startTag(null, "imageLink");
                xml.text(adInfo.getImageLink());
                xml.endTag(null, "imageLink");

                xml.startTag(null, "webLink");
                xml.text(adInfo.getWebLink());
                xml.endTag(null, "webLink");

                // The numeric fields are written as decimal text via String.valueOf, matching the
                // parseInt reads in loadAdInfos.
                xml.startTag(null, "keeptime");
                xml.text(String.valueOf(adInfo.getKeepTime()));
                xml.endTag(null, "keeptime");

                xml.startTag(null, "isShow");
                xml.text(String.valueOf(adInfo.getIsShow()));
                xml.endTag(null, "isShow");
                xml.startTag(null, "showInterval");

                xml.text(String.valueOf(adInfo.getShowInterval()));
                xml.endTag(null, "showInterval");

                xml.endTag(null, "adinfo");
            }
            xml.endTag(null, "adinfos");
            xml.endDocument();
            fos.flush();
            fos.close();
            LogUtil.logError("XmlUtil", "伴奏风格保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as unavailable.
     */
    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
