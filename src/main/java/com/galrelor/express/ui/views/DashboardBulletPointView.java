/*
 * Builds one bullet-point row for a dashboard dialog by inflating its binding into this layout.
 * The type chooses the bullet image, and the text is rendered as HTML.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewDashboardDialogBulletPointBinding;

public class DashboardBulletPointView extends RelativeLayout {

    public enum BulletPointType{
        DESCRIPTION, SESSIONTYPE
    }

    private Context mContext;
    private String mText;
    private BulletPointType mType;

    public DashboardBulletPointView(Context context, String text, BulletPointType type) {
        super(context);
        this.mContext = context;
        this.mText = text;
        this.mType = type;
        init();
    }

    private void init() {
        ViewDashboardDialogBulletPointBinding mBinding = ViewDashboardDialogBulletPointBinding.inflate(LayoutInflater.from(mContext), this, true);

        // DESCRIPTION gets the plain bullet. The enum's only other value, SESSIONTYPE, gets the
        // orange one.
        if(mType.equals(BulletPointType.DESCRIPTION)) {
            mBinding.bulletPoint.setImageDrawable(getResources().getDrawable(R.drawable.bullet_point_32));
        } else {
            mBinding.bulletPoint.setImageDrawable(getResources().getDrawable(R.drawable.orange_bullet_point_32));
        }

        if (mText.contains("(R)")) {
            // The registered sign is written as an HTML entity because Html.fromHtml decodes
            // entities. Any other markup in the text is interpreted the same way.
            mText = mText.replace("(R)", "&#174;");
        }
        mBinding.bulletText.setText(Html.fromHtml(mText));
    }

}
