// Stand-in for Firebase's Kotlin entry point (the object the ktx extensions hang on).
package com.google.firebase.ktx

object Firebase
