/*
 * Presents a list of kiosks in a list view, and each row shows the kiosk's name and an image for
 * whether it is available. getView recycles rows through a holder stored in the view tag, and it
 * inflates and binds a new row only when no recycled row is given.
 */
package com.syteren.android.kiosk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syteren.android.kiosk.model.PHKKiosk;
import com.callevik.R;

import java.util.List;

public class PHKKioskAdapter extends BaseAdapter {
    private Context ctxt;
    private List<PHKKiosk> mCollection;

    public PHKKioskAdapter(Context context, List<PHKKiosk> collection) {
        this.ctxt = context;
        this.mCollection = collection;
    }

    @Override public int getCount() {
        return mCollection.size();
    }

    @Override public Object getItem(int position) {
        return mCollection.get(position);
    }

    @Override public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KKKioskAdapterHolder holder;
        if(convertView != null) {
            holder = (KKKioskAdapterHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(ctxt).inflate(R.layout.phk_kiosk_adapter, parent, false);
            holder = new KKKioskAdapterHolder(convertView);
            convertView.setTag(holder);
        }

        PHKKiosk kiosk = mCollection.get(position);

        // A null kiosk leaves a recycled row showing its previous kiosk.
        if(kiosk != null) {
            holder.mTxtKioskName.setText(kiosk.getName());
            Resources res = ctxt.getResources();
            // Available kiosks get the not-busy drawable and any other kiosk gets the busy one.
            // The image is set again on every call, so recycled rows never keep a stale status.
            if(kiosk.isAvailable()) holder.mImgBusy.setImageDrawable(res.getDrawable(R.drawable.phk_drawable_not_busy));
            else holder.mImgBusy.setImageDrawable(res.getDrawable(R.drawable.phk_drawable_busy));
        }

        return convertView;
    }

    static class KKKioskAdapterHolder {
        ImageView mImgBusy;
        TextView mTxtKioskName;

        public KKKioskAdapterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
