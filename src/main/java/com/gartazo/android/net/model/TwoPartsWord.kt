/*
 * A two-part saying: the riddle half and its answer half.
 */
package com.gartazo.android.net.model

data class TwoPartsWord(val riddle: String = "", val answer: String = "")
