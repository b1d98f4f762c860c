/*
 * Formats strings for tracking as a quoted, comma-joined list: a and b give ["a","b"], and an
 * empty collection gives [].
 */
package com.garnolor.android.common.trackingkotlin

fun asTrackingCollection(prefix: String = "[", postfix: String = "]", elements: Collection<String>): String = elements.joinToString(separator = ",", prefix = prefix, postfix = postfix, transform = { "\"${it}\""})

fun asTrackingCollectionInBrackets(elements: Collection<String>) = asTrackingCollection(elements = elements)
