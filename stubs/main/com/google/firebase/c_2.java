// Stand-in for the Firebase app start-up: the database stand-in in com.google.firebase.b needs none.
package com.google.firebase;

import android.content.Context;

public class c_2 {

    public static void a(Context context) {
    }
}
