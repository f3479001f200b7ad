/*
 * Shows a statistics screen whose six day labels hold the dates one to six days back from the
 * moment the view is set up. initView sets the title bar, then fills day1 through day6 using
 * formatDate, which subtracts an offset from the current clock and formats the result.
 */
package com.gartazo.android.simple.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartazo.android.R
import com.gartazo.android.databinding.ActivityStatisticsBinding
import com.yzytmac.commonlib.BaseActivity
import com.yzytmac.commonlib.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import text.codec.StringDecoder

class StatisticsActivity : BaseActivity<ActivityStatisticsBinding, BaseViewModel>(R.layout.activity_statistics) {
    companion object Launcher{
        fun start(context: Context){
            val intent = Intent(context, StatisticsActivity::class.java)
            context.startActivity(intent)
        }
    }
    // Formats the date that lies the given number of milliseconds before now
    private fun formatDate(millisAgo :Long):String {
        // SimpleDateFormat.format accepts the Long as epoch milliseconds, and a new formatter is
        // built on each call.
        return SimpleDateFormat(StringDecoder.decode(-21852483210967L),Locale.CHINA).format(System.currentTimeMillis()-millisAgo)
    }
    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(dataBinding.titleBar,StringDecoder.decode(-21831008374487L))
        // Each offset is N days in milliseconds, so d1 = 1000*60*60*24 = 86,400,000 and d6 =
        // 518,400,000; the trailing L makes the last multiply a Long one.
        val d6 = 6000*60*60*24L
        val d5 = 5000*60*60*24L
        val d4 = 4000*60*60*24L
        val d3 = 3000*60*60*24L
        val d2 = 2000*60*60*24L
        val d1 = 1000*60*60*24L
        val date1 = formatDate(d1)
        val date2 = formatDate(d2)
        val date3= formatDate(d3)
        val date4 = formatDate(d4)
        val date5 = formatDate(d5)
        val date6 = formatDate(d6)
        dataBinding.day6.text = date6
        dataBinding.day5.text = date5
        dataBinding.day4.text = date4
        dataBinding.day3.text = date3
        dataBinding.day2.text = date2
        dataBinding.day1.text = date1

    }

}
