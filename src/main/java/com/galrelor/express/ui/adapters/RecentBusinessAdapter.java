/*
 * Shows recently used Site entries as rows with a logo and a business name, using a view holder so
 * recycled rows skip the lookups by id. Logos load through the ImageRepository singleton, with
 * ic_camera passed in both drawable arguments.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

import java.util.List;

public class RecentBusinessAdapter extends BaseAdapter {
    /**
     * Static, so every instance reads the same list and each new adapter replaces it.
     */
    private static List<Site> siteList;
    private LayoutInflater mInflater;
    ImageRepository imageRepo;

    public RecentBusinessAdapter(Context context, List<Site> results) {
        siteList = results;
        mInflater = LayoutInflater.from(context);
        imageRepo = ImageRepository.getInstance();
    }

    public int getCount() {
        return siteList.size();
    }

    public Object getItem(int position) {
        return siteList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RecentBusinessViewHolder holder;

        // A fresh row is inflated and its holder stored as the tag; a recycled row's tag already
        // holds its holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_select_business_list_item, null);

            holder = new RecentBusinessViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.logoImage);
            holder.businessName = (TextView) convertView.findViewById(R.id.businessName);
            convertView.setTag(holder);
        } else {
            holder = (RecentBusinessViewHolder) convertView.getTag();
        }

        // Requested on every bind, recycled rows included, so the image view gets the logo for the
        // current position.
        imageRepo.requestUnversionedImage(holder.logoImage, siteList.get(position).getLogoURL(), false, R.drawable.ic_camera, R.drawable.ic_camera);
        holder.businessName.setText(siteList.get(position).getName());

        return convertView;
    }

    static class RecentBusinessViewHolder {
        ImageView logoImage;
        TextView businessName;
    }

}
