// Stand-in for an outside XML rule library that no registry serves: a rule, told of every
// element's start and end with the element's path, e.g. "/rss/channel/item/title".
package com.a.a.a;

import java.util.Map;

public abstract class b {
    /** An element starts; names are the document's own, prefixes included ("media:content"). */
    public abstract void a(String path, Map<String, String> attributes, Object target);

    /** An element ends, with the text that it holds directly. */
    public abstract void a(String path, String text, Object target);
}
