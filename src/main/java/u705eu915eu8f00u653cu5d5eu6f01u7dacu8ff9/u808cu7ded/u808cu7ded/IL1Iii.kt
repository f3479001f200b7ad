package u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded

import text.codec.StringDecoder

/** Another name of the one string table, text.codec.StringDecoder. */
object IL1Iii {
    fun oOooOęoOooOၑę(code: Long): String = StringDecoder.decode(code)
}
