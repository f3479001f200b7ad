package stringcodec.core.core

/** Another name of the one string table, text.codec.StringDecoder. */
object StringDecoder {
    fun decode(code: Long): String = text.codec.StringDecoder.decode(code)
}
