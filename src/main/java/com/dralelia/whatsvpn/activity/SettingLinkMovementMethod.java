/*
 * Link handling for settings text views. It finds the clickable span under a touch, highlights it
 * on press and runs it on release. A URL containing @ is instead passed to the activity's
 * sendFeedbackEmail.
 */
package com.dralelia.whatsvpn.activity;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

class SettingLinkMovementMethod extends LinkMovementMethod {

    final SettingActivity activity;

    SettingLinkMovementMethod(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(TextView tv, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                // The touch point becomes a text coordinate by removing the total padding and
                // adding the scroll offset. For example, x=50 with 10 left padding and 5 scroll
                // gives 45.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                x += tv.getScrollX();
                y += tv.getScrollY();
                Layout layout = tv.getLayout();
                // The line comes from y, then the character offset in that line from x; a
                // zero-width span query at that offset finds the links covering it.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        boolean handled = false;
                        // e-mail links are handled by the activity instead of the span
                        if (link[0] instanceof URLSpan) {
                            URLSpan span = (URLSpan) link[0];
                            if (span.getURL() != null && span.getURL().contains("@")) {
                                activity.sendFeedbackEmail(span.getURL());
                                handled = true;
                            }
                        }
                        if (!handled) {
                            link[0].onClick(tv);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // On press, the link's text is selected as visual feedback.
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    // Returning here skips the super call for touches that land on a link.
                    return true;
                } else {
                    // Touches outside any link clear a leftover selection and then fall through to
                    // the default handling, as do all other actions such as moves.
                    Selection.removeSelection(buffer);
                }
        }

        return super.onTouchEvent(tv, buffer, event);
    }
}
