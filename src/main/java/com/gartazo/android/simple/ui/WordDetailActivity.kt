/*
 * Displays one dictionary entry, either a Word or a ChineseChar, passed in through Intent extras.
 * The Launcher writes both extras, possibly null, and initView reads them back. It prefers the
 * Word and falls back to the ChineseChar to fill the title bar, the main text and a composed
 * explanation.
 */
package com.gartazo.android.simple.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityWordDetailBinding
import com.gartazo.android.net.model.ChineseChar
import com.gartazo.android.net.model.Word
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel
import text.codec.StringDecoder

class WordDetailActivity: BaseActivity<ActivityWordDetailBinding, BaseViewModel>(R.layout.activity_word_detail) {
    companion object Launcher{
        /**
         * Both extras are always written, even when null; initView reads them with
         * getSerializableExtra, so its keys must agree with the ones used here.
         */
        fun start(context: Context,word : Word? = null ,cc: ChineseChar? = null){
            val intent = Intent(context, WordDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(-21912612753111L),word)
            intent.putExtra(StringDecoder.decode(-21934087589591L),cc)
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

        // as? turns a missing or differently typed extra into null rather than throwing.
        val word = intent.getSerializableExtra(
            StringDecoder.decode(-18893250744023L)
        ) as? Word
        val cc = intent.getSerializableExtra(
            StringDecoder.decode(-18914725580503L)
        ) as? ChineseChar

        word?.also {
            setupTitleBar(dataBinding.titleBar,StringDecoder.decode(-19026394730199L))
            dataBinding.wordText.text = it.word
            dataBinding.explanationText.text = "${StringDecoder.decode(-19047869566679L)}${it.explanation}"
        }?: cc?.also {
            setupTitleBar(dataBinding.titleBar,StringDecoder.decode(-19159538716375L))
            dataBinding.wordText.text = it.word
            dataBinding.explanationText.text = "${StringDecoder.decode(-19181013552855L)}${it.traditional}" +
                    "${StringDecoder.decode(-19202488389335L)}${it.strokes}" +
                    "${StringDecoder.decode(-19223963225815L)}${it.pinyin}" +
                    "${StringDecoder.decode(-19245438062295L)}${it.explanation}" +
                    "${StringDecoder.decode(-19266912898775L)}${it.more}"
        }
    }

}
