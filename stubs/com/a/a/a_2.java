// Stand-in for an outside XML rule library that no registry serves: a parser that reads a
// document with the platform's XmlPullParser and hands each element to every rule.
package com.a.a;

import com.a.a.a.b;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    /** The default factory that the parser uses. */
    public static XmlPullParserFactory a;

    static {
        try {
            a = XmlPullParserFactory.newInstance();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    private final b[] rules;
    private volatile boolean stopped;

    public a_2(b[] rules) {
        this.rules = rules;
    }

    /** Stops a running parse after the current element. */
    public void a() {
        stopped = true;
    }

    public void a(InputStream in, Object target) throws d, IOException {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<StringBuilder> texts = new ArrayList<>();
        paths.add("");
        try {
            XmlPullParser parser = a.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT && !stopped;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String path = paths.get(paths.size() - 1) + "/" + parser.getName();
                    paths.add(path);
                    texts.add(new StringBuilder());
                    HashMap<String, String> attributes = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    for (b rule : rules) {
                        rule.a(path, attributes, target);
                    }
                } else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
                    texts.get(texts.size() - 1).append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    String path = paths.remove(paths.size() - 1);
                    String text = texts.remove(texts.size() - 1).toString().trim();
                    for (b rule : rules) {
                        rule.a(path, text, target);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            throw new d(e);
        }
    }
}
