package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.feature.retail.CardSwiperLogger;

/**
 * The card-swipe prompt shown under manual card entry at checkout, for a headphone-jack card
 * swiper. The swiper's SDK is not part of this build and no swiper is attached here, so the reader
 * is reported as disconnected when asked to start and no swipe ever arrives (a swipe would be
 * posted as SwipedCardEvents.SwipedCardSuccessEvent). Checkout registers this view on the bus
 * while it is resumed.
 */
public class SwipeView extends LinearLayout {

    private final CardSwiperLogger logger = new CardSwiperLogger();
    private boolean readerStarted;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TextView prompt = new TextView(context);
        prompt.setText(R.string.swipe_card_prompt);
        addView(prompt);
    }

    public void startReader() {
        if (!readerStarted) {
            readerStarted = true;
            logger.logCardSwiperConnection(CardSwiperLogger.STATUS_DISCONNECTED, null, "No card swiper attached");
        }
    }

    public void stopReader() {
        readerStarted = false;
    }

    public void stop() {
        stopReader();
    }

    public void pause() {
    }

    public void resume() {
    }
}
