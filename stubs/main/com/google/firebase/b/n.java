// Stand-in for the Firebase value listener: it gets the node read, or the error that kept it from
// being read.
package com.google.firebase.b;

public interface n {

    void a(a_2 dataSnapshot);

    void a(b_2 databaseError);
}
