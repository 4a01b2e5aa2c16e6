// Stand-in for Firebase's Kotlin entry object (Firebase in firebase-common-ktx): the receiver of
// the ktx helpers such as RemoteConfigKt.getRemoteConfig. It holds nothing.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
