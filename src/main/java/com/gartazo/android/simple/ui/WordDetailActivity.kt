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

class WordDetailActivity: BaseActivity<ActivityWordDetailBinding, BaseViewModel>(R.layout.activity_word_detail) {
    companion object Launcher{
        /**
         * Callers pass one of the two; both default to null, and a null extra is still stored
         * under its key.
         */
        fun start(context: Context,word : Word? = null ,cc: ChineseChar? = null){
            val intent = Intent(context, WordDetailActivity::class.java)
            intent.putExtra(u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-21912612753111L),word)
            intent.putExtra(u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-21934087589591L),cc)
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

        // The as? casts give null if an extra is absent or of another type, so a bad intent shows
        // an empty screen rather than crashing.
        val word = intent.getSerializableExtra(
            u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-18893250744023L)
        ) as? Word
        val cc = intent.getSerializableExtra(
            u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-18914725580503L)
        ) as? ChineseChar

        // word takes precedence: also returns word itself, so the elvis branch runs only when word
        // is null. If both are null, neither the title nor the texts are set.
        word?.also {
            setupTitleBar(dataBinding.titleBar,u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19026394730199L))
            dataBinding.wordText.text = it.word
            dataBinding.explanationText.text = "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19047869566679L)}${it.explanation}"
        }?: cc?.also {
            setupTitleBar(dataBinding.titleBar,u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19159538716375L))
            dataBinding.wordText.text = it.word
            // Labelled fields are joined in a fixed order: traditional form, strokes, pinyin,
            // explanation, then more.
            dataBinding.explanationText.text = "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19181013552855L)}${it.traditional}" +
                    "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19202488389335L)}${it.strokes}" +
                    "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19223963225815L)}${it.pinyin}" +
                    "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19245438062295L)}${it.explanation}" +
                    "${u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9.u808cu7ded.u808cu7ded.IL1Iii.oOooOęoOooOၑę(-19266912898775L)}${it.more}"
        }
    }

}
