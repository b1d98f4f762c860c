@file:JvmName("ActivityStarts")

package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Starts the activity with the app's default transition. */
fun Activity.startActivityWithDefaultAnimation(intent: Intent) = DateUtils2.startActivityWithDefaultAnimation(this, intent)

/** Starts the activity with the given activity options, e.g. a custom transition. */
fun Activity.startActivityWithOptions(intent: Intent, options: Bundle?) = DateUtils2.startActivityWithBundle(this, intent, options)
