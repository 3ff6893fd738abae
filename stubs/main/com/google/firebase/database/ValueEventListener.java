// Stand-in for the Firebase value listener: it gets the node read, or the error that kept it from
// being read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
