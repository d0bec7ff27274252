/*
 * Credit-card-shaped layout that shows a masked number, the last four digits, the name, the expiry
 * date and the CVV. On every measure pass it searches for the largest pixel text size at which the
 * masked number plus the last four fits the number container, less 5dp. It then applies that size
 * to all five text fields.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.galrelor.express.databinding.ViewBlankCreditCardBinding;
import com.galrelor.express.util.Utilities;

public class BlankCreditCardView extends PercentRelativeLayout {
    private ViewBlankCreditCardBinding binding;

    public BlankCreditCardView(Context context) {
        super(context);
        init(context);
    }

    public BlankCreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlankCreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binary search over 2 to 10000 px that stops once the gap is at most 2.5, then returns low
     * truncated to an int. The result is a size whose measured width stayed under the target. If
     * the container width is still 0, the target is negative, every probe is too wide, and the
     * result is 2.
     */
    private int findTextSize(){
        Paint textPaint = new Paint();
        String text = binding.creditCardHiddenNumbers.getText().toString() + binding.creditCardLastFour.getText().toString();
        int targetWidth = (int) (binding.creditCardNumberContainer.getWidth() - (Utilities.convertDpToPixel(5, getContext())));
        textPaint.set(binding.creditCardHiddenNumbers.getPaint());

        // Binary search for the largest text size that still fits the target width
        float low = 2.0f;
        float high = 10000.0f;
        while(high - low > 2.5f) {
            float mid = (high + low) / 2.0f;
            textPaint.setTextSize(mid);
            if (textPaint.measureText(text) >= targetWidth) {
                high = mid;
            } else {
                low = mid;
            }
        }
        return (int) low;
    }

    private void init(Context context){
        binding = ViewBlankCreditCardBinding.inflate(LayoutInflater.from(context), this);
    }

    private void measureText(){
        int textSize = findTextSize();
        binding.creditCardHiddenNumbers.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.creditCardLastFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.creditCardName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.creditCardExpDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.creditCardCvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth reflects the last completed layout, not this measure pass, so sizing uses the
        // previous width.
        measureText();
    }

    public void setCardNumber(String cardNumber){
        // Numbers of 15 characters or more drop their last four, which setLastFour shows
        // separately; for example, 16 characters keep the first 12. Shorter input is shown whole.
        if(cardNumber.length() >= 15){
            cardNumber = cardNumber.substring(0, cardNumber.length() - 4);
        }
        binding.creditCardHiddenNumbers.setText(cardNumber);
    }

    public void setCvv(String cvv){
        binding.creditCardCvv.setText(cvv);
    }

    public void setExpDate(String expDate){
        binding.creditCardExpDate.setText(expDate);
    }

    public void setFullName(String fullName){
        binding.creditCardName.setText(fullName);
    }

    public void setLastFour(String lastFour){
        binding.creditCardLastFour.setText(lastFour);
    }
}
