/*
 * Refetches the guest book entries when the questionnaire check reports hasNewQuestion; every
 * other state leaves the current entries as they are.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.QuestionState;
import com.dralelia.whatsvpn.account.QuestionnaireCheckListener;

class GuestBookUpdateListener implements QuestionnaireCheckListener {
    final GuestBookActivity activity;

    GuestBookUpdateListener(GuestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(QuestionState state) {
        if(state == QuestionState.hasNewQuestion) {
            this.activity.fetchEntries();
        }

    }
}
