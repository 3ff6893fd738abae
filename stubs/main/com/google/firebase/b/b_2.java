// Stand-in for a Firebase database error: the data could not be read or parsed.
package com.google.firebase.b;

public class b_2 {

    private final Exception cause;

    b_2(Exception cause) {
        this.cause = cause;
    }

    public Exception b() {
        return cause;
    }
}
