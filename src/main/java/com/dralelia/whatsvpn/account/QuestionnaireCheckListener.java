/*
 * Callback that receives whether a new questionnaire is waiting, or why the check failed.
 */
package com.dralelia.whatsvpn.account;

public interface QuestionnaireCheckListener {
	public void onResult(QuestionState state);
}
