// Stand-in for an outside XML rule library that no registry serves: its checked exception for a
// document that is not well-formed XML.
package com.a.a;

public class d extends Exception {
    public d(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
