// Stand-in for the Firebase Realtime Database client and its server: the whole database is the JSON
// file that the system property firebase.database names, and it is empty while the property is unset.
package com.google.firebase.b;

import android.net.Uri;

public class f_2 {

    public static f_2 a() {
        return new f_2();
    }

    /** The node at the URL's path; the host is ignored. */
    public d_2 a(String url) {
        return new d_2(Uri.parse(url).getPathSegments());
    }
}
