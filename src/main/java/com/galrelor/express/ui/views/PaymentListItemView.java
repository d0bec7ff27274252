/*
 * Shows one payment method as a label with an icon, an optional coloured balance, a loading
 * animation and a click callback. setPayment stores the method and picks between two paths. With
 * the displayable prefix it sets the full name, the icon and the click state. Otherwise it only
 * sets a shortened name and leaves the icon and click handling unchanged. A click passes the
 * currently stored method to the listener.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewPaymentListItemBinding;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public class PaymentListItemView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Method most recently passed to setPayment; onClick reports this object.
     */
    private ExpressPaymentMethod mPaymentItem;
    private ViewPaymentListItemBinding binding;
    private View rootView;
    private PaymentMethodClickListener paymentMethodClickListener;

    public interface PaymentMethodClickListener {
        void onPaymentMethodClick(ExpressPaymentMethod paymentItem);
    }

    public PaymentListItemView(Context context) {
        super(context);

        initView(context);
    }

    public PaymentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public PaymentListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public PaymentListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewPaymentListItemBinding.inflate(inflater, this, true);
    }

    private void setPaymentIcon(){
        Drawable paymentIcon = PaymentsUtils.getPaymentTypeIcon(mContext, mPaymentItem);
        binding.paymentTextView.setCompoundDrawablesWithIntrinsicBounds(paymentIcon, null, null, null);
    }

    /**
     * For account payments, a null method or balance counts as zero, and zero uses the positive
     * colour. The span colours the text from the end of the method's name to the end of the
     * displayed text, so a 7-character name inside 13 characters of text colours characters 7
     * through 12. The span is skipped when the method is null, and the plain text is then shown
     * without colour.
     */
    private void setPaymentName(boolean shortenedPrefixedName){
        CharSequence paymentMethodName = PaymentsUtils.getDisplayablePaymentMethodName(mContext, mPaymentItem, shortenedPrefixedName);

        if(mPaymentItem.getPaymentType().equals(ExpressPaymentMethod.PaymentType.ACCOUNT)) {
            BigDecimal balance = mPaymentItem.getPaymentMethod() != null && mPaymentItem.getPaymentMethod().getBalance() != null ?
                mPaymentItem.getPaymentMethod().getBalance() : new BigDecimal(0);
            int balanceResourceId = balance.compareTo(BigDecimal.ZERO) < 0 ? R.color.colorNegativeCurrency : R.color.colorPositiveCurrency;

            SpannableStringBuilder measurementBuilder = new SpannableStringBuilder(paymentMethodName);
            if (mPaymentItem.getPaymentMethod() != null) {
                measurementBuilder.setSpan(
                    new ForegroundColorSpan((ContextCompat.getColor(getContext(), balanceResourceId))),
                    mPaymentItem.getPaymentMethod().getName().length(), paymentMethodName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            }

            binding.paymentTextView.setText(measurementBuilder);
        } else {
            binding.paymentTextView.setText(paymentMethodName);
        }
    }

    @Override
    public void onClick(View view) {
        if (paymentMethodClickListener != null) {
            paymentMethodClickListener.onPaymentMethodClick(mPaymentItem);
        }
    }

    /**
     * Shows and plays the animation while loading; otherwise it hides the animation and cancels
     * it.
     */
    public void setLoading(boolean isLoading) {
        binding.paymentItemAnimation.setVisibility(isLoading ? VISIBLE : View.GONE);
        if (isLoading) {
            binding.paymentItemAnimation.playAnimation();
        } else {
            binding.paymentItemAnimation.cancelAnimation();
        }
    }

    public void setOnPaymentMethodClickListener(PaymentMethodClickListener click) {
        this.paymentMethodClickListener = click;
    }

    public void setPayment(@NotNull ExpressPaymentMethod paymentItem, boolean useDisplayablePrefix) {
        mPaymentItem = paymentItem;

        if(useDisplayablePrefix) {
            setPaymentName(false);
            setPaymentIcon();
            // Expired stored cards disable the layout and attach no listener in this call, so a
            // disabled row does not deliver clicks. Any other method enables the row and routes
            // clicks to onClick.
            if (mPaymentItem.getPaymentType().equals(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD) && mPaymentItem.isExpired()) {
                binding.paymentLayout.setEnabled(false);
            } else {
                binding.paymentLayout.setEnabled(true);
                binding.paymentLayout.setOnClickListener(this);
            }
        } else {
            // The shortened-name path skips the icon, the enabled state and the click listener, so
            // any earlier values stay on the view.
            setPaymentName(true);
        }
    }
}
