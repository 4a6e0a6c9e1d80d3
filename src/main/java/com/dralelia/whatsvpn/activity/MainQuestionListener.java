/*
 * Reacts to the questionnaire check. Only a hasNewQuestion state shows the notification dot and
 * asks the menu fragment to refresh its menu; any other state leaves the UI as it is.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.account.QuestionState;
import com.dralelia.whatsvpn.account.QuestionnaireCheckListener;

class MainQuestionListener implements QuestionnaireCheckListener {

    final MainActivity activity;

    MainQuestionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(QuestionState state) {
        if (state == QuestionState.hasNewQuestion) {
            activity.notificationDot.setVisibility(View.VISIBLE);
            activity.menuFragment.notifyMenuChanged();
        }
    }
}
