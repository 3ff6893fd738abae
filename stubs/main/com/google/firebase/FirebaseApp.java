// Stand-in for the Firebase app start-up: the database stand-in in com.google.firebase.database needs none.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
