// Stand-in for the Firebase Realtime Database client and its server: the whole database is the JSON
// file that the system property firebase.database names, and it is empty while the property is unset.
package com.google.firebase.database;

import android.net.Uri;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // New each call, unlike Firebase.
        return new FirebaseDatabase();
    }

    /** The node at the URL's path; the host is ignored. */
    public DatabaseReference getReferenceFromUrl(String url) {
        return new DatabaseReference(Uri.parse(url).getPathSegments());
    }
}
