// Stand-in for the Firebase Kotlin extensions (not served by the registry): the entry object.
package com.google.firebase.ktx

object Firebase
