/*
 * Shows the survey prompt with two buttons. Either button records the popup as seen through
 * SurveyHelper and then closes it. The positive button also opens the survey link in the app
 * first.
 */
package org.torrolia.flagship.feature.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.koin.android.ext.android.inject
import org.torrolia.flagship.BaseActivity
import org.torrolia.flagship.R
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.databinding.ActivitySurveyPopupBinding
import org.torrolia.flagship.util.openUrlInApp

class SurveyPopupActivity : BaseActivity() {

    private lateinit var binding: ActivitySurveyPopupBinding
    private val prefs: Prefs by inject()

    companion object {
        fun intent(context: Context) = Intent(context, SurveyPopupActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.positiveButton.setOnClickListener {
            SurveyHelper.markSeen(prefs)
            openUrlInApp(getString(R.string.survey_url), this)
            finish()
        }

        binding.negativeButton.setOnClickListener {
            SurveyHelper.markSeen(prefs)
            finish()
        }
    }

    /**
     * Every call to finish, including those from both buttons, gets the fade-out exit animation,
     * matching the fade-in used by startFadeInActivity; overridePendingTransition takes effect
     * only when called right after super.finish().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.do_nothing, R.anim.activity_fade_out)
    }
}
