package Iu4e28L.IL1Iii.IL1Iii

import text.codec.StringDecoder

/** Another name of the one string table, text.codec.StringDecoder. */
object oOooOu119oOooOu1051u119 {
    fun 肌緭(code: Long): String = StringDecoder.decode(code)
}
