/*
 * Shows a card banner summarising a client's form counts. Each constructor inflates the binding;
 * setBanner reduces the count list to a banner type and sets the banner's visibility, header
 * colour, icon and text to match.
 */
package com.galrelor.express.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.galrelor.ixreza.domain.ClientFormCount
import com.galrelor.express.R
import com.galrelor.express.databinding.ViewClientFormBannerBinding

class ClientFormBannerView : CardView {

    /**
     * Nullable because it is assigned in initView after the superclass constructor; setBanner does
     * nothing while it is null.
     */
    private var binding: ViewClientFormBannerBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewClientFormBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBanner(countList: List<ClientFormCount>) {
        binding?.let {
            // Incomplete forms take priority: a list holding one count with 2 completed and
            // another with 1 incomplete gives INCOMPLETE.
            when (countList.toBannerType()) {
                // An empty list, or counts that are all zero, gives NONE, and the banner is
                // hidden.
                ClientFormBannerType.NONE -> it.bannerView.visibility = View.GONE
                ClientFormBannerType.INCOMPLETE -> {
                    it.bannerView.visibility = View.VISIBLE
                    it.bannerView.setAlertCardHeaderColor(R.color.leffingwell)
                    it.clientFormBannerIcon.setImageResource(R.drawable.ic_incomplete_forms)
                    it.clientFormBannerText.setText(R.string.incomplete_forms)
                }
                ClientFormBannerType.COMPLETE -> {
                    it.bannerView.visibility = View.VISIBLE
                    it.bannerView.setAlertCardHeaderColor(R.color.colorSuccess)
                    it.clientFormBannerIcon.setImageResource(R.drawable.ic_completed_forms)
                    it.clientFormBannerText.setText(R.string.completed_forms)
                }
            }
        }
    }
}
